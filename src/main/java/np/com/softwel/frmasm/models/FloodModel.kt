/*
 * Holds one flood observation as mutable fields, so an instance can be created blank and filled
 * field by field.
 */
package np.com.softwel.frmasm.models

class FloodModel {
    var elevation: Double = 0.0
    var f_id: Int = 0
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var uuid: String = ""
    var sub_uuid: String = ""
    var visit_date: String = ""
    var chainage: String = ""
    var high_flood_date: String = ""
    var flood_effect: String = ""
    /**
     * Duration and loss fields are strings that default to "0" rather than empty, unlike the other
     * text fields.
     */
    var flood_duration: String = "0"
    var human_loss: String = "0"
    var animal_loss: String = "0"
    var land_erosion: String = "0"
    var crop_loss: String = "0"
    var extent: String = ""
    var urgency: String = ""
    var severity: String = ""
    var obs_note: String = ""
    var action_req: String = ""
    /**
     * Photos start as zero-length byte arrays, so these non-null fields never hold null.
     */
    var photo1: ByteArray = "".toByteArray()
    var photo1_desc: String = ""
    var photo2: ByteArray = "".toByteArray()
    var photo2_desc: String = ""
    var location_name: String = ""

}
