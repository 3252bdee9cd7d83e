package np.com.softwel.frmasm.activities

import android.content.Context
import android.view.OrientationEventListener

/**
 * Turns the sensor's device angle into one of four screen orientations and tells the listener
 * each time that orientation changes.
 */
class OrientationManager(context: Context, rate: Int, private val listener: OrientationListener?) :
    OrientationEventListener(context, rate) {

    enum class ScreenOrientation { PORTRAIT, REVERSED_PORTRAIT, LANDSCAPE, REVERSED_LANDSCAPE }

    interface OrientationListener {
        fun onOrientationChange(screenOrientation: ScreenOrientation?)
    }

    /**
     * Stays null until the first known angle arrives.
     */
    var screenOrientation: ScreenOrientation? = null
        private set

    override fun onOrientationChanged(orientation: Int) {
        // An unknown angle, as when the device lies flat, keeps the last orientation.
        if (orientation == ORIENTATION_UNKNOWN) return
        // The angle is how far the device is turned clockwise from its natural portrait position.
        val current = when (orientation) {
            in 60 until 140 -> ScreenOrientation.REVERSED_LANDSCAPE
            in 140 until 220 -> ScreenOrientation.REVERSED_PORTRAIT
            in 220 until 300 -> ScreenOrientation.LANDSCAPE
            else -> ScreenOrientation.PORTRAIT
        }
        // Reports only changes, not every sensor tick. The first known reading always reports,
        // because the field starts null.
        if (current != screenOrientation) {
            screenOrientation = current
            listener?.onOrientationChange(current)
        }
    }
}
