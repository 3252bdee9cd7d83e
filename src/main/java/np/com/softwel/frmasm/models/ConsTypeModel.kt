/*
 * Holder pairing a numeric id with a type label.
 */
package np.com.softwel.frmasm.models

class ConsTypeModel {
    var id: Int = 0
    var type: String = ""
}
