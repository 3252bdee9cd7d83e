/*
 * Mutable holder of an integer id and four strings, all initially empty.
 */
package np.com.softwel.frmasm.models

class ContractModel {
    var id: Int = 0
    var m_basin_id: String = ""
    var s_basin_id: String = ""
    var contract_code: String = ""
    var contract_name: String = ""
}
