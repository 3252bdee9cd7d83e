/*
 * Holds a report's name and date as two strings, both empty by default.
 */
package np.com.softwel.frmasm.models

class ReportListviewModel {
    var report_name: String = ""
    var report_date: String = ""
}
