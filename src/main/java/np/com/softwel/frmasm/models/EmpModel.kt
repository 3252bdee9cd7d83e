/*
 * Plain mutable holder with no logic: text fields start empty, the id and three coordinate doubles
 * start at zero, and callers assign each field directly.
 */
package np.com.softwel.frmasm.models

class EmpModel {
    var e_id: Int = 0
    var uuid: String = ""
    var sub_uuid: String = ""
    var contract_id: String = ""
    var contract_emp_id: String = ""
    var visit_date: String = ""
    var emp_comp: String = ""
    var emp_obs: String = ""
    var emp_rating: String = ""
    var emp_remark: String = ""
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var elevation: Double = 0.0
    /**
     * Each media field starts as a zero-length byte array, never null, beside its description.
     */
    var photo1: ByteArray = "".toByteArray()
    var photo1_desc: String = ""
    var photo2: ByteArray = "".toByteArray()
    var photo2_desc: String = ""
    var photo3: ByteArray = "".toByteArray()
    var photo3_desc: String = ""
    var video1: ByteArray = "".toByteArray()
    var video1_desc: String = ""
}
