/*
 * Shows a splash layout, checks a fixed set of runtime permissions through PermissionUtils, and
 * opens HomePageActivity after a two-second delay. onCreate calls hasSelfPermission and then reads
 * the shared static flag PermissionUtils.all_permission_allowed. If the flag is set, it schedules
 * the move; if not, it only shows a toast. onRequestPermissionsResult handles
 * PermissionUtils.REQUEST_CODE by merging the grant results into a map and setting the same flag.
 * It then either schedules the move or finishes the activity. openHomePage starts the home page
 * and finishes the splash, so Back does not return here.
 */
package np.com.softwel.frmasm.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import np.com.softwel.frmasm.PermissionUtils
import np.com.softwel.frmasm.R

class SplashScreen : AppCompatActivity() {
    /**
     * Both pref and editor stay null until openHomePage assigns them.
     */
    var pref: SharedPreferences? = null
    var editor: SharedPreferences.Editor? = null
    private val SPLASH_DISPLAY_LENGTH: Long = 2000 // 2 seconds
    /**
     * Name of the private SharedPreferences file opened in openHomePage.
     */
    private val CRS_PREF: String =
        "cr_pref"          //this is the name of shared preference

    companion object {
        /**
         * Takes the splash instance explicitly because the companion has no access to an instance
         * of its own.
         */
        fun openHomePage(ss: SplashScreen) {
            ss.pref = ss.getSharedPreferences(ss.CRS_PREF, Context.MODE_PRIVATE)
            ss.editor = ss.pref!!.edit()
            ss.editor!!.apply()
            val intent = Intent(ss, HomePageActivity::class.java)
            ss.startActivity(intent)
            // Finishing removes the splash from the back stack after the home page starts.
            ss.finish()
        }
    }

    @SuppressLint("CommitPrefEdits")
    fun navigateTonextActivity() {
        // The no-argument Handler binds to the calling thread's Looper, here the main thread, so
        // openHomePage runs there after 2000 ms.
        Handler().postDelayed(
            { openHomePage(this) },
            SPLASH_DISPLAY_LENGTH
        )

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)

        val permissionUtils = PermissionUtils()

        // The return value is not used; the branch below decides from the static flag instead.
        permissionUtils.hasSelfPermission(this, PERMISSIONS_ARRAY)
        if (PermissionUtils.all_permission_allowed) {
            //permissions accepted
            navigateTonextActivity()

            Toast.makeText(this, "All permissions granted successfully.", Toast.LENGTH_SHORT)
                .show()
        } else {
            //permissions denied
            Toast.makeText(this, "All permissions has not been granted.", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Although it is declared after onCreate, this property initializer runs during construction,
     * so the array is filled before onCreate uses it.
     */
    var PERMISSIONS_ARRAY = arrayOf(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.ACCESS_NETWORK_STATE,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.INTERNET,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.CAMERA
    )

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only PermissionUtils.REQUEST_CODE is handled here; any other code is passed on
        // to super.
        if (requestCode == PermissionUtils.REQUEST_CODE) {
            // Each key is seeded with 0, which equals PackageManager.PERMISSION_GRANTED, so a
            // permission missing from the callback's arrays counts as granted in the check below.
            val perms = HashMap<String, Int>()
            // Initial
            perms[Manifest.permission.RECORD_AUDIO] = 0
            perms[Manifest.permission.ACCESS_COARSE_LOCATION] = 0
            perms[Manifest.permission.ACCESS_FINE_LOCATION] = 0
            perms[Manifest.permission.ACCESS_NETWORK_STATE] = 0
            perms[Manifest.permission.INTERNET] = 0
            perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] = 0
            perms[Manifest.permission.READ_EXTERNAL_STORAGE] = 0
            perms[Manifest.permission.READ_PHONE_STATE] = 0
            perms[Manifest.permission.CAMERA] = 0

            // Fill with results
            for (i in permissions.indices) perms[permissions[i]] = grantResults[i]


            // All nine must be granted. For example, if CAMERA comes back as PERMISSION_DENIED
            // (-1), the condition fails and the else branch runs.
            if (perms[Manifest.permission.ACCESS_NETWORK_STATE] == PackageManager.PERMISSION_GRANTED
                && perms[Manifest.permission.RECORD_AUDIO] == PackageManager.PERMISSION_GRANTED
                && perms[Manifest.permission.ACCESS_COARSE_LOCATION] == PackageManager.PERMISSION_GRANTED
                && perms[Manifest.permission.ACCESS_FINE_LOCATION] == PackageManager.PERMISSION_GRANTED
                && perms[Manifest.permission.INTERNET] == PackageManager.PERMISSION_GRANTED
                && perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED
                && perms[Manifest.permission.READ_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED
                && perms[Manifest.permission.READ_PHONE_STATE] == PackageManager.PERMISSION_GRANTED
                && perms[Manifest.permission.CAMERA] == PackageManager.PERMISSION_GRANTED
            ) {
                // This static flag is shared, so other code reading PermissionUtils sees the
                // result of this request.
                PermissionUtils.all_permission_allowed = true
                //permissions accepted
                navigateTonextActivity()
                Toast.makeText(this, "All permission accepted", Toast.LENGTH_SHORT).show()

            } else {
                PermissionUtils.all_permission_allowed = false
                // Any single denial closes the splash without opening the home page.
                finish()

                //permissions denied
                Toast.makeText(this, "Some Permission is Denied", Toast.LENGTH_SHORT).show()
            }
        } else {
            // Results for other request codes go to the default handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }



}
