/*
 * Plain mutable holder with no logic: every field starts at zero, an empty string or an empty byte
 * array, and callers set and read the fields directly.
 */
package np.com.softwel.frmasm.models

class ConstructionModel {
    var co_id: Int = 0
    var uuid: String = ""
    var sub_uuid: String = ""
    var obs_item: String = ""
    var location: String = ""
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var elevation: Double = 0.0
    var visit_date: String = ""
    var obs_note: String = ""
    var rating: String = ""
    /**
     * Media bytes start as a zero-length array, never null.
     */
    var photo1: ByteArray = "".toByteArray()
    var photo1_desc: String = ""
    var photo2: ByteArray = "".toByteArray()
    var photo2_desc: String = ""
    var photo3: ByteArray = "".toByteArray()
    var photo3_desc: String = ""
    var photo4: ByteArray = "".toByteArray()
    var photo4_desc: String = ""
    var video1: ByteArray = "".toByteArray()
    var video1_desc: String = ""
}
