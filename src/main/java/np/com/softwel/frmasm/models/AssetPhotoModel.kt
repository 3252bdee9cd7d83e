/*
 * Holder for one stored file of a record, with its note, type and raw bytes.
 */
package np.com.softwel.frmasm.models

class AssetPhotoModel {
    var ap_id: Int = 0
    var uuid: String = ""
    var sub_uuid: String = ""
    var file_name: String = ""
    var file_note: String = ""
    var file_type: String = ""
    var blob_file: ByteArray = "".toByteArray()
}
