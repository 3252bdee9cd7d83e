/*
 * Holds one failure record as mutable fields with zero or empty defaults, so an instance can be
 * created blank and filled field by field.
 */
package np.com.softwel.frmasm.models

class FailureModel {
    var elevation: Double = 0.0
    var fa_id: Int = 0
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var uuid: String = ""
    var sub_uuid: String = ""
    var visit_date: String = ""
    var chainage: String = ""
    var fail_date: String = ""
    var fail_reason: String = ""
    var other_fail_reason: String = ""
    var fail_detail: String = ""
    var remarks: String = ""
    /**
     * Photos start as zero-length byte arrays, so photo fields are never null.
     */
    var photo1: ByteArray = "".toByteArray()
    var photo1_desc: String = ""
    var photo2: ByteArray = "".toByteArray()
    var photo2_desc: String = ""

}
