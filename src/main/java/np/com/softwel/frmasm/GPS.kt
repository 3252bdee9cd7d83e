/*
 * Wraps the platform LocationManager to pass GPS fixes to an IGPSActivity, whose locationChanged
 * receives each new Location through the inner listener. Only the two-argument constructor obtains
 * the manager and listener and starts updates. resumeGPS registers them again and stopGPS removes
 * them, and isRunning records whether updates are registered so that stopGPS acts only once.
 */
package np.com.softwel.frmasm

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.ContextCompat
import np.com.softwel.tanahuhydropowerproject.IGPSActivity

class GPS(val context: Context) {
    var main: IGPSActivity? = null
    private var mlocManager: LocationManager? = null
    private var mlocListener: LocationListener? = null

    var isRunning = false
        private set

    constructor(context: Context, main: IGPSActivity?) : this(context) {
        this.main = main
        // main must be an Activity or null, since it is cast to one to look up the location
        // service.
        mlocManager = (main as Activity?)?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        mlocListener = MyLocationListener()
        // Updates start only if fine or coarse location is granted; otherwise the constructor
        // returns with isRunning still false.
        if (
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) !=
            PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) !=
            PackageManager.PERMISSION_GRANTED) {
            return
        }
        // Asks for GPS fixes at most every 1000 ms and only after moving at least 1 metre.
        mlocManager?.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1f, mlocListener!!)
        isRunning = true
    }

    fun resumeGPS() {
        if (
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) !=
            PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) !=
            PackageManager.PERMISSION_GRANTED) {
            return
        }
        // Resuming sets both limits to 0, so every fix is delivered, unlike the constructor's 1000
        // ms and 1 metre.
        mlocManager?.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0f, mlocListener!!)
        isRunning = true
    }

    fun stopGPS() {
        if (isRunning) {
            mlocManager?.removeUpdates(mlocListener!!)
            isRunning = false
        }
    }

    inner class MyLocationListener : LocationListener {
        private val TAG = MyLocationListener::class.java.simpleName
        override fun onLocationChanged(loc: Location) {
            main?.locationChanged(loc)
        }

        override fun onProviderDisabled(provider: String) {
            Toast.makeText(context,"-> Go to Settings\n-> Search Location\n-> Switch on the Location toggle button to enable GPS.",Toast.LENGTH_SHORT).show()
        }

        override fun onProviderEnabled(provider: String) {}
        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}
    }
}
