/*
 * Forwards a view click to one of four static ConditionActivity handlers, picked by the action
 * code fixed at construction, so one listener class can serve several views.
 */
package np.com.softwel.frmasm.activities;

import android.view.View;

public final class ConditionClickListener implements View.OnClickListener {
    public final int action;
    public final ConditionActivity activity;
    public ConditionClickListener(ConditionActivity activity,int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                ConditionActivity.onPhoto1Click(activity,v);
                break;
            case 1:
                ConditionActivity.onPhoto2Click(activity,v);
                break;
            case 2:
                ConditionActivity.onLocationClick(activity,v);
                break;
            // Codes other than 0, 1 and 2, negatives included, reach the save handler.
            default:
                ConditionActivity.onSaveClick(activity,v);
        }
    }
}
