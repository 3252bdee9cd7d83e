/*
 * Plain holder for one asset record: its identity, location, visit date, basin, asset and contract
 * details, and a nullable report type.
 */
package np.com.softwel.frmasm.models

class AssetModel {
    var a_id: Int = 0
    var username: String = ""
    var uuid: String = ""
    var db_name: String = ""
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var elevation: Double = 0.0
    var visit_date: String = ""
    var main_basin: String = ""
    var sub_basin: String = ""
    var asset_name: String = ""
    var contract_id: String = ""
    var contract_name: String = ""
    var report_type: String? = "0"
}
