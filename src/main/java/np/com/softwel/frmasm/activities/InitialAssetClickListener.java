/*
 * Forwards a view click to one of three static InitialAssetActivity handlers, picked by the action
 * code fixed at construction.
 */
package np.com.softwel.frmasm.activities;

import android.view.View;

public final class InitialAssetClickListener implements View.OnClickListener {

    public final int action;
    public final InitialAssetActivity activity;

    public InitialAssetClickListener(InitialAssetActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }


    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                InitialAssetActivity.onMonitorButtonClick(activity, v);
                break;
            case 1:
                InitialAssetActivity.onLocationButtonClick(activity, v);
                break;
            // Every code other than 0 and 1 reaches the save handler, with the activity passed
            // along so the static handler acts on this instance.
            default:
                InitialAssetActivity.onSaveButtonClick(activity, v);
        }
    }
}
