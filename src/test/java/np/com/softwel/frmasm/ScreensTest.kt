/*
 * Opens MonitoringActivity and MenuActivity with Robolectric and checks the text on screen. The
 * drawer test moves between sections through the navigation menu and reads each section's text,
 * the toolbar title and the FAB's snackbar. The menu test reads the text views of a fixed scroll
 * layout.
 */
package np.com.softwel.frmasm

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import np.com.softwel.frmasm.activities.MenuActivity
import np.com.softwel.frmasm.activities.MonitoringActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 15: the drawer screen and the menu screen open and show their content. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    @Test
    fun monitoringDrawerShowsEachSectionAndTheFabItsSnackbar() {
        val activity = Robolectric.buildActivity(MonitoringActivity::class.java).setup().get()
        // Looks ids up in the current view tree, so it finds views of whichever section is shown
        // at the time.
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        assertEquals("Construction", activity.supportActionBar!!.title)
        assertEquals("This is the construction monitoring screen", text(R.id.text_home))

        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        val menu = activity.findViewById<NavigationView>(R.id.nav_view).menu
        // Each pass opens the drawer, picks the item and idles so navigation runs. It then checks
        // the section text, the checked item and that the drawer has closed.
        for ((item, view, shown) in listOf(
            Triple(R.id.nav_flood, R.id.text_gallery, "flood"), Triple(R.id.nav_condition, R.id.text_slideshow, "condition"))) {
            drawer.openDrawer(GravityCompat.START)
            TestData.idle()
            menu.performIdentifierAction(item, 0)
            TestData.idle()
            assertEquals("This is the $shown monitoring screen", text(view))
            assertTrue(menu.findItem(item).isChecked)
            assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        }
        // The title follows the last chosen section, condition.
        assertEquals("Condition", activity.supportActionBar!!.title)

        activity.findViewById<View>(R.id.fab).performClick()
        TestData.idle()
        // The snackbar's text view is found by the Material library's snackbar_text id.
        assertEquals("Replace with your own action", text(com.google.android.material.R.id.snackbar_text))
    }

    @Test
    fun menuScreenShowsItsLayout() {
        val activity = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        // Assumes a ScrollView root wrapping a LinearLayout whose children are all TextViews; any
        // other child makes the cast fail. Exactly two lines are expected: the app name, then
        // "Menu".
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ScrollView
        val lines = root.getChildAt(0) as LinearLayout
        val texts = (0 until lines.childCount).map { (lines.getChildAt(it) as TextView).text.toString() }
        assertEquals(listOf(activity.getString(R.string.app_name), "Menu"), texts)
    }
}
