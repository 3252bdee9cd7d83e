/*
 * Forwards a view click to one of six static EmpActivity handlers, picked by the action code fixed
 * at construction.
 */
package np.com.softwel.frmasm.activities;

import android.view.View;

public final class EmpClickListener implements View.OnClickListener {
    public final int action;
    public final EmpActivity activity;

    public EmpClickListener(EmpActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            // Unlike the other click listeners, code 0 here is save, and the location handler is
            // the fallback for every code from 5 upward or below 0.
            case 0:
                EmpActivity.onSaveClicked(activity, v);
                break;
            case 1:
                EmpActivity.onPhoto1Clicked(activity, v);
                break;
            case 2:
                EmpActivity.onPhoto2Clicked(activity, v);
                break;
            case 3:
                EmpActivity.onPhoto3Clicked(activity, v);
                break;
            case 4:
                EmpActivity.onVideoClicked(activity, v);
                break;
            default:
                EmpActivity.onLocationClicked(activity, v);
        }
    }
}
