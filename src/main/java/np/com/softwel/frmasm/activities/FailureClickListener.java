/*
 * Forwards a view click to one of four static FailureActivity handlers, picked by the action code
 * fixed at construction, with the activity passed along as the target instance.
 */
package np.com.softwel.frmasm.activities;

import android.view.View;

public final class FailureClickListener implements View.OnClickListener {

    public final int action;
    public final FailureActivity activity;

    public FailureClickListener(FailureActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                FailureActivity.onPhoto1Click(activity, v);
                break;
            case 1:
                FailureActivity.onPhoto2Click(activity, v);
                break;
            case 2:
                FailureActivity.onLocationClick(activity, v);
                break;
            // Any code outside 0 to 2 reaches the save handler.
            default:
                FailureActivity.onSaveClick(activity, v);
        }
    }
}
