/*
 * Holder pairing a category's numeric id with its text.
 */
package np.com.softwel.frmasm.models

class CategoryModel {
    var c_id: Int = 0
    var category: String = ""
}
