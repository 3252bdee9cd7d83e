/*
 * Forwards a view click to one of six static HomePageActivity handlers, picked by the action code
 * fixed at construction, so several views on that activity share one listener class.
 */
package np.com.softwel.frmasm.activities;

import android.view.View;

public final class HomePageClickListener implements View.OnClickListener {

    public final int action;
    public final HomePageActivity activity;

    public HomePageClickListener(HomePageActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                HomePageActivity.onLoginClick(activity, v);
                break;
            case 1:
                HomePageActivity.onLoginCancelClick(activity, v);
                break;
            case 2:
                HomePageActivity.onFilterClick(activity, v);
                break;
            case 3:
                HomePageActivity.onConnectionCheckClick(activity, v);
                break;
            case 4:
                HomePageActivity.onEditTabClick(activity, v);
                break;
            // Codes 5 and up, and any negative code, reach the sync-tab handler, so a wrong code
            // starts a sync instead of raising an error.
            default:
                HomePageActivity.onSyncTabClick(activity, v);
        }
    }
}
