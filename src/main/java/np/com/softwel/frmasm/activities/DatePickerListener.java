/*
 * Passes a picked date to FailureActivity or FloodActivity depending on the action code, casting
 * the stored owner to the activity that code expects.
 */
package np.com.softwel.frmasm.activities;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import np.com.softwel.frmasm.CommonActivity;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {

    public final int action;
    public final Object owner;

    public DatePickerListener(CommonActivity owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int date) {
        switch (action) {
            case 0:
                FailureActivity.onDatePicked((FailureActivity) owner, view, year, month, date);
                break;
            // Any code but 0 casts owner to FloodActivity, so a different owner throws
            // ClassCastException when a date is set.
            default:
                FloodActivity.onDateSet((FloodActivity) owner, view, year, month, date);
        }
    }
}
