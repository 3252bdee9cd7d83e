/*
 * Binds report rows for HomePageActivity and records which row the user taps. Each row takes its
 * contents from activity.bindDataToRow and gets a click listener that calls selectReportRow.
 * selectReportRow writes the tapped position, the report name read from the row's
 * backup_report_name view, and a selected flag into the activity, then redraws the list.
 */
package np.com.softwel.frmasm.activities

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import np.com.softwel.frmasm.R
import np.com.softwel.frmasm.SimpleListAdapter
import np.com.softwel.frmasm.models.ReportListviewModel

class TabForReportAdapter(private val activity: HomePageActivity) :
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
    }

    companion object {
        @JvmStatic
        fun selectReportRow(
            activity: HomePageActivity,
            position: Int,
            adapter: TabForReportAdapter,
            viewHolder: RecyclerView.ViewHolder,
            view: View
        ) {
            activity.selectedPosition = position
            // Rebinds every visible row so each can be redrawn against the new selectedPosition.
            adapter.notifyDataSetChanged()
            // The name comes from the row's backup_report_name view, not from the bound data
            // model.
            val report_name = viewHolder.itemView.findViewById<TextView>(R.id.backup_report_name)
            activity._report =
                report_name.text.toString() // setting the report name obtained from the selected row
            activity.item_slected_flag = 1
        }
    }
}
