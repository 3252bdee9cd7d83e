/*
 * Forwards a click on a report row to the static selectReportRow of one of two adapter classes. It
 * passes the activity, the row position, the adapter and the row's view holder, all captured when
 * the listener was built.
 */
package np.com.softwel.frmasm.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import np.com.softwel.frmasm.SimpleListAdapter;

public final class ReportTabClickListener implements View.OnClickListener {

    /**
     * Stored as Object and cast per action: code 0 expects a TabForReportDeleteAdapter, any
     * other code a TabForReportAdapter; a mismatch throws ClassCastException on click.
     */
    public final Object adapter;
    public final HomePageActivity activity;
    public final int action;
    /**
     * Fixed at construction, so it keeps the row's position from when the listener was made even
     * if rows are later inserted or removed.
     */
    public final int position;
    public final RecyclerView.ViewHolder holder;

    public ReportTabClickListener(HomePageActivity activity, final int position, SimpleListAdapter adapter, RecyclerView.ViewHolder holder, int action) {
        this.activity = activity;
        this.action = action;
        this.position = position;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                TabForReportDeleteAdapter.selectReportRow(activity, position, (TabForReportDeleteAdapter) adapter, holder, v);
                break;
            default:
                TabForReportAdapter.selectReportRow(activity, position, (TabForReportAdapter) adapter, holder, v);
        }
    }
}
