/*
 * Forwards a view click to one of four static FloodActivity handlers, picked by the action code
 * fixed at construction, with the activity passed along as the target instance.
 */
package np.com.softwel.frmasm.activities;

import android.view.View;

public final class FloodClickListener implements View.OnClickListener {
    public final int action;
    public final FloodActivity activity;

    public FloodClickListener(FloodActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                FloodActivity.onPhoto1Click(activity, v);
                break;
            case 1:
                FloodActivity.onPhoto2Click(activity, v);
                break;
            case 2:
                FloodActivity.onLocationClick(activity, v);
                break;
            // Any code outside 0 to 2 reaches the save handler.
            default:
                FloodActivity.onSaveClick(activity, v);
        }
    }
}
