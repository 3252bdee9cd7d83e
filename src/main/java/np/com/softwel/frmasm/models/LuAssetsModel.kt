/*
 * Holds one asset's coordinates, name and basin and project ids as mutable fields.
 */
package np.com.softwel.frmasm.models

class LuAssetsModel {
    var a_id: Int = 0
    var elevation: Double = 0.0
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var m_basin_id: String = ""
    var s_basin_id: String = ""
    var project_id: String = ""
    var a_name: String = ""
}
