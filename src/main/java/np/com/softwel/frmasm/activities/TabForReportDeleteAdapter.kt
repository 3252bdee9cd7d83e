/*
 * Binds and selects report rows like the plain report adapter. When mode is 1, a long press also
 * asks before deleting a report's folder. The long press stores the name from backup_report_name
 * in activity._report and shows a dialog that uses the text from report_name. Delete calls
 * deleteReport, which resolves the folder through activity.getFileFolder(activity._report),
 * deletes its direct children and then the folder, and reports the outcome in a toast. Because
 * deleteReport reads activity._report when the button is pressed, the field must still hold the
 * long-pressed row's name at that moment.
 */
package np.com.softwel.frmasm.activities

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import np.com.softwel.frmasm.R
import np.com.softwel.frmasm.SimpleListAdapter
import np.com.softwel.frmasm.models.ReportListviewModel

class TabForReportDeleteAdapter(private val activity: HomePageActivity, private val mode : Int) :
    SimpleListAdapter(R.layout.layout_upload_report_listview_row) {
    override fun onBindData(position: Int, viewHolder: RecyclerView.ViewHolder, data: Any) {
        //set up textview
        activity.bindDataToRow(viewHolder.itemView, data as ReportListviewModel, position)

        //set up click listener on the listview item, to select a row
        viewHolder.itemView.setOnClickListener { view ->
            selectReportRow(
                activity,
                position,
                this,
                viewHolder,
                view
            )
        }
        // In any other mode, rows get tap selection only.
        if (this.mode == 1) {
            //set up deleting particular report
            viewHolder.itemView.setOnLongClickListener {
                val report_name = viewHolder.itemView.findViewById<TextView>(R.id.backup_report_name)
                val nam_report = viewHolder.itemView.findViewById<TextView>(R.id.report_name)
                // Set before the dialog opens, because deleteReport later resolves the folder from
                // this field.
                activity._report = report_name.text.toString()
                val nam_report_temp = nam_report.text.toString()
                activity.item_slected_flag = 1

                val builder = AlertDialog.Builder(activity)
                builder.setTitle("Alert!!!")
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setMessage("Are you sure you want to delete the report $nam_report_temp? \nNOTE: Deleting the report " +
                            "erases all files related to it.")
                    .setPositiveButton("Delete") { dialog, which ->
                        deleteReport(activity, nam_report_temp, dialog, which)
                    }
                    .setNegativeButton("Cancel") { dialog, which ->
                        dismissDialog(dialog, which)
                    }

                builder.show()

                //returning false means the long click listener does not swallow the touch-event-
                // that is the click listener will still be triggered
                false
            }
        }

    }

    companion object {
        @JvmStatic
        fun deleteReport(
            activity: HomePageActivity,
            nam_report_temp: String,
            dialog: DialogInterface,
            which: Int
        ) {
            //here, delete a specific report folder, doing such by using the global var '_report'...which is set when a row is selected,
            val path_dir: File = activity.getFileFolder(activity._report)
            // Only direct children are removed. File.delete returns false for a subdirectory that
            // is not empty, and those results are ignored here.
            if (path_dir.isDirectory) {
                val children = path_dir.list()
                for (i in children.indices) {
                    File(path_dir, children[i]).delete()

                }
            }
            // Returns false if the folder still has contents or does not exist, which selects the
            // failure toast.
            val del_result = path_dir.delete()
            // The activity's alertDialog_tab is closed if it is showing, whatever the delete
            // result.
            if (activity.alertDialog_tab.isShowing) activity.alertDialog_tab.dismiss()
            if (del_result) {
                Toast.makeText(
                    activity,
                    "Deleted " + nam_report_temp + " successfully",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(
                    activity,
                    "Failed to Delete $nam_report_temp.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        @JvmStatic

        fun dismissDialog(dialog: DialogInterface, which: Int) {
            // Cancel only closes the confirmation dialog; activity._report and the selection flag
            // stay as the long press left them.
            dialog.dismiss()
        }

        @JvmStatic

        fun selectReportRow(
            activity: HomePageActivity,
            position: Int,
            adapter: TabForReportDeleteAdapter,
            viewHolder: RecyclerView.ViewHolder,
            view: View
        ) {
            // Same selection steps as TabForReportAdapter.selectReportRow, but for this adapter
            // type.
            activity.selectedPosition = position
            adapter.notifyDataSetChanged()
            val report_name = viewHolder.itemView.findViewById<TextView>(R.id.backup_report_name)
            activity._report =
                report_name.text.toString() // setting the report name obtained from the selected row
            activity.item_slected_flag = 1
        }


    }
}
