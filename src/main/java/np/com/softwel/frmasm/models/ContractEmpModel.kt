/*
 * Mutable holder of an integer and five strings, defaulting to zero and empty.
 */
package np.com.softwel.frmasm.models

class ContractEmpModel {
    var e_id: Int = 0
    var contract_id: String = ""
    var category_id: String = ""
    var sub_category: String = ""
    var emp_item_id: String = ""
    var emp_comp: String = ""
}
