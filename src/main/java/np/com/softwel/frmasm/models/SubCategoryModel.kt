/*
 * Pairs a sub_category name with a category_id string, with sc_id defaulting to zero.
 */
package np.com.softwel.frmasm.models

class SubCategoryModel {
    var sc_id: Int = 0
    var category_id: String = ""
    var sub_category: String = ""
}
