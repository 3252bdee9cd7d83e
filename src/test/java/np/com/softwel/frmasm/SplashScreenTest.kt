/*
 * Launches the activity the manifest declares as MAIN/LAUNCHER with a chosen set of granted
 * permissions. When all nine are granted, the splash starts HomePageActivity after two seconds on
 * the main looper and finishes. When CAMERA is left out, the splash requests permissions with code
 * 124, and a denied result finishes it without opening the home page.
 */
package np.com.softwel.frmasm

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import java.time.Duration
import np.com.softwel.frmasm.activities.HomePageActivity
import np.com.softwel.frmasm.activities.SplashScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 1: the launcher activity of the manifest asks the permissions and opens the home page. */
@RunWith(RobolectricTestRunner::class)
class SplashScreenTest {
    /**
     * The order matters: the denied test grants only the first eight, which leaves CAMERA
     * ungranted.
     */
    private val permissions = arrayOf(
        Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_NETWORK_STATE,
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.CAMERA
    )

    /** Starts the activity the manifest declares as MAIN/LAUNCHER. */
    private fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        // Fails if the manifest declares no launcher activity or a different one.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashScreen::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SplashScreen::class.java, intent).setup().get()
    }

    @Test
    fun allGrantedOpensHomePageAfterTwoSeconds() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)
        val splash = launch()
        // At 1900 ms nothing has started yet. Another 100 ms reaches two seconds, and the home
        // page starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
        assertNull(shadowOf(splash).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(HomePageActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun oneDeniedFinishesSplash() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions.copyOfRange(0, 8))
        val splash = launch()
        val request = shadowOf(splash).lastRequestedPermission
        assertEquals(124, request.requestCode)
        assertTrue(request.requestedPermissions.contains(Manifest.permission.CAMERA))
        // The denial is delivered directly as the system would. Idling three seconds then goes
        // past the two-second delay.
        splash.onRequestPermissionsResult(124, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(splash.isFinishing)
        // Drains every started intent; none of them may target the home page.
        val started = generateSequence { shadowOf(splash).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(HomePageActivity::class.java.name !in started)
    }
}
