/*
 * Forwards a dialog button press to a static handler on HomePageActivity or MultiSpinner, picked
 * by the action code. The owner is held as Object so both kinds of owner can share this class.
 */
package np.com.softwel.frmasm.activities;

import android.content.DialogInterface;

import np.com.softwel.frmasm.MultiSpinner;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object owner;

    public DialogClickListener(Object owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                HomePageActivity.onUploadConfirmClick((HomePageActivity) owner, dialog, which);
                break;
            case 1:
                HomePageActivity.onUploadCancelClick((HomePageActivity) owner, dialog, which);
                break;
            case 2:
                HomePageActivity.onTabCancelClick((HomePageActivity) owner, dialog, which);
                break;
            // Codes other than 0 to 2 treat owner as a MultiSpinner, and the cast throws
            // ClassCastException for any other owner.
            default:
                MultiSpinner.onPositiveClick((MultiSpinner) owner, dialog, which);
        }
    }
}
