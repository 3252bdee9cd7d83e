package np.com.softwel.frmasm

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Checks the permissions the app needs and asks for the missing ones with REQUEST_CODE; the
 * activity gets the answer in onRequestPermissionsResult.
 */
class PermissionUtils {

    /**
     * Sets all_permission_allowed to whether every permission is already granted; otherwise asks
     * for the missing ones, first explaining why when the system says a rationale should be shown.
     */
    fun hasSelfPermission(activity: Activity, permissions: Array<String>) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        // Shared flag, set on each call. It is true only when everything was already granted;
        // grants from the request do not update it here.
        all_permission_allowed = missing.isEmpty()
        if (all_permission_allowed) return
        // The system asks for a rationale after an earlier denial without "don't ask again". The
        // explanation comes first, then OK makes the request.
        if (missing.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) {
            AlertDialog.Builder(activity)
                .setMessage("The app needs access to the camera, location, microphone, phone state and storage to record surveys.")
                .setCancelable(false)
                .setPositiveButton("OK", PermissionDialogListener(activity, missing, 0))
                .show()
        } else {
            // Only the permissions not yet granted are requested.
            ActivityCompat.requestPermissions(activity, missing.toTypedArray(), REQUEST_CODE)
        }
    }

    companion object {
        /**
         * onRequestPermissionsResult must check this code to know the answer is for these
         * permissions.
         */
        const val REQUEST_CODE = 124
        var all_permission_allowed = false

        @JvmStatic
        fun onPermissionDialogClick(context: Context, permissions: List<*>, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            // The context must be an Activity, or the cast throws. The items are turned back into
            // permission strings with toString.
            ActivityCompat.requestPermissions(context as Activity, permissions.map { it.toString() }.toTypedArray(), REQUEST_CODE)
        }
    }
}
