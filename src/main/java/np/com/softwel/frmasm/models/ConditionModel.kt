/*
 * Holder for one condition observation of an asset, keyed by uuid and sub_uuid, with position,
 * ratings, notes, cost details and two described photos.
 */
package np.com.softwel.frmasm.models

class ConditionModel {
    var ac_id: Int = 0
    var uuid: String = ""
    var sub_uuid: String = ""
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var elevation: Double = 0.0
    var visit_date: String = ""
    var location_name: String = ""
    var condition: String = ""
    var extent: String = ""
    var urgency: String = ""
    var severity: String = ""
    var obs_note: String = ""
    var action_req: String = ""
    /**
     * Photos default to an empty byte array rather than null.
     */
    var photo1: ByteArray = "".toByteArray()
    var photo1_desc: String = ""
    var photo2: ByteArray = "".toByteArray()
    var photo2_desc: String = ""
    var chainage: String = ""
    var rcost: String = ""
    var affect_length: String = ""
    var damage_reason: String = ""
}
