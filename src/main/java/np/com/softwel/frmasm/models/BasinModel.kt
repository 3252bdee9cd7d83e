/*
 * Holder pairing a basin's numeric id with its name.
 */
package np.com.softwel.frmasm.models

class BasinModel {
    var b_id: Int = 0
    var basin_name: String = ""
}
