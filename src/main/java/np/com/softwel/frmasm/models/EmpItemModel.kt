/*
 * Mutable holder of an integer and three strings, initially zero or empty.
 */
package np.com.softwel.frmasm.models

class EmpItemModel {
    var i_id: Int = 0
    var category_id: String = ""
    var sub_category_id: String = ""
    var emp_items: String = ""
}
