/*
 * Holds a sub-basin's coordinates, name, mbasin_id and priority as mutable fields with zero or
 * empty defaults.
 */
package np.com.softwel.frmasm.models

class SubBasinModel {
    var elevation: Double = 0.0
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var s_id: Int = 0
    var sub_basin: String = ""
    var mbasin_id: String = ""
    var priority: String = ""
}
