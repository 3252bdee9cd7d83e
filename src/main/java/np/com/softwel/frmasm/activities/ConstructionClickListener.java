/*
 * Forwards a view click to one of seven static ConstructionActivity handlers, picked by the action
 * code fixed at construction. The activity reference is passed along so each static handler knows
 * which instance to act on.
 */
package np.com.softwel.frmasm.activities;

import android.view.View;

public final class ConstructionClickListener implements View.OnClickListener {
    public final int action;
    public final ConstructionActivity activity;

    public ConstructionClickListener(ConstructionActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                ConstructionActivity.onLocationClick(activity, v);
                break;
            case 1:
                ConstructionActivity.onPhoto1Click(activity, v);
                break;
            case 2:
                ConstructionActivity.onPhoto2Click(activity, v);
                break;
            case 3:
                ConstructionActivity.onPhoto3Click(activity, v);
                break;
            case 4:
                ConstructionActivity.onPhoto4Click(activity, v);
                break;
            case 5:
                ConstructionActivity.onVideoClick(activity, v);
                break;
            // Every code outside 0 to 5 lands here, so an unassigned or mistyped code saves
            // instead of failing.
            default:
                ConstructionActivity.onSaveClick(activity, v);
        }
    }
}
