/*
 * Drives each monitoring form under Robolectric as a user would: open it, press the location
 * button and deliver a fix, pick spinner items, type text, choose dates through the real date
 * dialog, then save. Each new-and-edit test reads the stored row back through ExternalDatabase,
 * reopens the form with the edit extras, checks that the fields were refilled, changes one value
 * and saves again. It then checks that the uuid still has a single row holding the change. Every
 * test calls TestData first, before any form opens.
 */
package np.com.softwel.frmasm

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import np.com.softwel.frmasm.activities.ConditionActivity
import np.com.softwel.frmasm.activities.ConstructionActivity
import np.com.softwel.frmasm.activities.EmpActivity
import np.com.softwel.frmasm.activities.FailureActivity
import np.com.softwel.frmasm.activities.FloodActivity
import np.com.softwel.frmasm.activities.InitialAssetActivity
import np.com.softwel.frmasm.databases.ExternalDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** Jobs 6-10: each monitoring form creates its record, returns to the list, and edits it in place. */
@RunWith(RobolectricTestRunner::class)
class FormsTest {
    /**
     * A custom getter, so every use opens a new ExternalDatabase on the test application.
     */
    private val db get() = ExternalDatabase(TestData.app)

    /**
     * Without subUuid the form starts a new record. With it, the 'edit' and 'sub_uuid' extras make
     * the form load that record, as FailureActivity reads them in onCreate. setup() carries the
     * activity through create, start and resume.
     */
    private fun <T : Activity> open(form: Class<T>, subUuid: String? = null): T {
        val intent = Intent(TestData.app, form)
        if (subUuid != null) intent.putExtra("edit", 1).putExtra("sub_uuid", subUuid)
        return Robolectric.buildActivity(form, intent).setup().get()
    }

    /**
     * Shorthands for typing into, and reading back, an EditText or a Spinner's selected item.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.shown(id: Int) = findViewById<EditText>(id).text.toString()
    private fun Activity.shownItem(id: Int) = findViewById<Spinner>(id).selectedItem.toString()

    private fun Activity.pick(id: Int, item: String) {
        val spinner = findViewById<Spinner>(id)
        // first throws when no item matches, so a misspelt item fails the test here instead of
        // saving a wrong choice.
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it).toString() == item })
        TestData.idle()
    }

    /**
     * Presses the form's location button, delivers a fix and checks that the latitude is shown
     * rounded to six places.
     */
    private fun Activity.locate() {
        findViewById<View>(R.id.fab_location).performClick()
        TestData.sendFix()
        assertEquals("27.123457", shown(R.id.et_latitude))
    }

    /** Touches the date field, picks 14 July 2025 in the date picker. */
    private fun Activity.pickDate(id: Int) {
        val t = SystemClock.uptimeMillis()
        // FailureActivity's onDateFieldTouch opens the picker only on ACTION_DOWN, so a single
        // down event is enough.
        findViewById<EditText>(id).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Month 6 is zero-based, so the field must show month 7.
        dialog.updateDate(2025, 6, 14)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestData.idle()
        assertEquals("2025/7/14", shown(id))
    }

    /**
     * A save counts only if the form started MonitoringListActivity and finished itself, which is
     * the success path of saveDetails.
     */
    private fun Activity.save(button: Int) {
        findViewById<View>(button).performClick()
        TestData.idle()
        assertEquals(MonitoringListActivity::class.java.name, shadowOf(this).nextStartedActivity.component!!.className)
        assertTrue(isFinishing)
    }

    @Test
    fun constructionNewAndEdit() {
        TestData.seedMasterData(); TestData.openReport(2); TestData.grantLocation()
        open(ConstructionActivity::class.java).apply {
            locate(); pick(R.id.sp_obs_item, "2--Spur"); pick(R.id.sp_rating, "4")
            type(R.id.et_location, "Km 3"); type(R.id.et_obs_note, "Toe scoured"); save(R.id.btn_construction_save)
        }
        // single() fails if the save left no row or more than one; 'U1_1' is the first sub_uuid
        // for uuid 'U1'.
        val row = db.getConstruction("sub_uuid='U1_1'").single()
        // The latitude comes back as the double parsed from the shown text.
        assertEquals(listOf("2--Spur", "4", "Km 3", "Toe scoured", 27.123457), listOf(row.obs_item, row.rating, row.location, row.obs_note, row.latitude))
        open(ConstructionActivity::class.java, "U1_1").apply {
            assertEquals(listOf("2--Spur", "4", "Km 3"), listOf(shownItem(R.id.sp_obs_item), shownItem(R.id.sp_rating), shown(R.id.et_location)))
            pick(R.id.sp_rating, "2"); save(R.id.btn_construction_save)
        }
        // Querying by uuid checks that the edit updated the row rather than adding a second one.
        val rows = db.getConstruction("uuid='U1'")
        assertEquals(listOf("U1_1", "2", "2--Spur"), listOf(rows.single().sub_uuid, rows[0].rating, rows[0].obs_item))
    }

    @Test
    fun conditionNewAndEdit() {
        TestData.openReport(1); TestData.grantLocation()
        open(ConditionActivity::class.java).apply {
            locate(); pick(R.id.sp_condition, "Poor"); pick(R.id.sp_extent, "Major"); pick(R.id.sp_urgency, "High"); pick(R.id.sp_severity, "Medium")
            type(R.id.et_chainage, "1+200"); type(R.id.et_rcost, "2500"); type(R.id.et_affected_length, "40"); type(R.id.et_damage_reason, "Scour")
            save(R.id.btn_condition_save)
        }
        // A local function, re-run after each save, that turns each row into a list of column
        // strings in SELECT order.
        fun stored() = db.readableDatabase.rawQuery("SELECT sub_uuid, condition, extent, urgency, severity, chainage, rcost, affect_length, damage_reason FROM tbl_asset_condition", null)
            .use { c -> List(c.count) { c.moveToPosition(it); List(c.columnCount) { i -> c.getString(i) } } }
        // Comparing the whole table catches an extra row as well as a wrong value.
        assertEquals(listOf(listOf("U1_1", "Poor", "Major", "High", "Medium", "1+200", "2500", "40", "Scour")), stored())
        open(ConditionActivity::class.java, "U1_1").apply {
            assertEquals(listOf("Poor", "1+200", "2500", "40", "Scour"),
                listOf(shownItem(R.id.sp_condition), shown(R.id.et_chainage), shown(R.id.et_rcost), shown(R.id.et_affected_length), shown(R.id.et_damage_reason)))
            pick(R.id.sp_condition, "Damaged"); save(R.id.btn_condition_save)
        }
        // Only condition changes; all other columns must survive the edit.
        assertEquals(listOf(listOf("U1_1", "Damaged", "Major", "High", "Medium", "1+200", "2500", "40", "Scour")), stored())
    }

    @Test
    fun floodNewAndEdit() {
        TestData.openReport(1); TestData.grantLocation()
        open(FloodActivity::class.java).apply {
            locate(); pickDate(R.id.et_flood_date); pick(R.id.sp_flood_ef, "Inundation")
            type(R.id.et_human_loss, "2"); type(R.id.et_crop_loss, "15"); save(R.id.btn_flood_save)
        }
        val row = db.getFlood("sub_uuid='U1_1'").single()
        // animal_loss was never typed, yet the test expects it stored as '0'.
        assertEquals(listOf("2025/7/14", "Inundation", "2", "15", "0"), listOf(row.high_flood_date, row.flood_effect, row.human_loss, row.crop_loss, row.animal_loss))
        open(FloodActivity::class.java, "U1_1").apply {
            assertEquals(listOf("2025/7/14", "Inundation", "2", "15"),
                listOf(shown(R.id.et_flood_date), shownItem(R.id.sp_flood_ef), shown(R.id.et_human_loss), shown(R.id.et_crop_loss)))
            type(R.id.et_human_loss, "3"); save(R.id.btn_flood_save)
        }
        val rows = db.getFlood("uuid='U1'")
        // The latitude from the first save must still be present after the edit.
        assertEquals(listOf("U1_1", "3", "2025/7/14", 27.123457), listOf(rows.single().sub_uuid, rows[0].human_loss, rows[0].high_flood_date, rows[0].latitude))
    }

    @Test
    fun failureNewAndEdit() {
        TestData.openReport(1); TestData.grantLocation()
        open(FailureActivity::class.java).apply {
            locate(); pickDate(R.id.et_fail_date); pick(R.id.sp_reason, "Piping")
            type(R.id.et_fail_det, "Seepage under the dyke"); save(R.id.btn_failure_save)
        }
        // Reads back through getFailure, the same loader FailureActivity uses in setItemValues.
        val row = db.getFailure("sub_uuid='U1_1'").single()
        assertEquals(listOf("2025/7/14", "Piping", "Seepage under the dyke"), listOf(row.fail_date, row.fail_reason, row.fail_detail))
        // Reopening with 'U1_1' runs setItemValues, which must refill the date, the reason spinner
        // and the detail.
        open(FailureActivity::class.java, "U1_1").apply {
            assertEquals(listOf("2025/7/14", "Piping", "Seepage under the dyke"),
                listOf(shown(R.id.et_fail_date), shownItem(R.id.sp_reason), shown(R.id.et_fail_det)))
            pick(R.id.sp_reason, "Overtopping"); save(R.id.btn_failure_save)
        }
        val rows = db.getFailure("uuid='U1'")
        // The date from the first save remains after only the reason changed.
        assertEquals(listOf("U1_1", "Overtopping", "2025/7/14"), listOf(rows.single().sub_uuid, rows[0].fail_reason, rows[0].fail_date))
    }

    @Test
    fun empNewAndEdit() {
        TestData.seedMasterData(); TestData.openReport(2); TestData.grantLocation()
        open(EmpActivity::class.java).apply {
            // The category and sub-category choices must narrow the EMP item list to exactly these
            // entries.
            locate(); pick(R.id.sp_category, "1--Physical"); pick(R.id.sp_sub_category, "1--Soil Erosion")
            assertEquals(listOf("0--Select", "1--Bio-engineering", "2--Spoil disposal"),
                findViewById<Spinner>(R.id.sp_emp_item).let { s -> List(s.count) { s.getItemAtPosition(it).toString() } })
            pick(R.id.sp_emp_item, "2--Spoil disposal"); pick(R.id.sp_emp_comp, "2--Partly"); pick(R.id.sp_emp_rating, "3")
            type(R.id.et_emp_obs, "Spoil heaped on bank"); save(R.id.btn_emp_save)
        }
        val row = db.getEmpData("sub_uuid='U1_1'").single()
        // The row is expected to hold contract_emp_id '2' and emp_comp 'Partly', without the '2--'
        // shown in the spinner.
        assertEquals(listOf("5", "2", "Partly", "3", "Spoil heaped on bank"), listOf(row.contract_id, row.contract_emp_id, row.emp_comp, row.emp_rating, row.emp_obs))
        open(EmpActivity::class.java, "U1_1").apply {
            // An extra idle runs before the spinners are read, because their item lists depend on
            // earlier choices.
            TestData.idle()
            assertEquals(listOf("1--Physical", "1--Soil Erosion", "2--Spoil disposal", "2--Partly", "3"),
                listOf(shownItem(R.id.sp_category), shownItem(R.id.sp_sub_category), shownItem(R.id.sp_emp_item), shownItem(R.id.sp_emp_comp), shownItem(R.id.sp_emp_rating)))
            pick(R.id.sp_emp_rating, "5"); save(R.id.btn_emp_save)
        }
        val rows = db.getEmpData("uuid='U1'")
        assertEquals(listOf("U1_1", "5", "2", "Partly"), listOf(rows.single().sub_uuid, rows[0].emp_rating, rows[0].contract_emp_id, rows[0].emp_comp))
    }

    /** Under a locale with a decimal comma, a fix still fills each form's position as a plain number. */
    @Test
    @Config(qualifiers = "de-rDE")
    fun locationUnderADecimalCommaLocale() {
        // The qualifier sets a German locale, which uses a decimal comma; every form must still
        // show '27.123457'.
        TestData.seedMasterData(); TestData.openReport(2); TestData.grantLocation()
        listOf(ConstructionActivity::class.java, ConditionActivity::class.java, FloodActivity::class.java,
            FailureActivity::class.java, EmpActivity::class.java).forEach { open(it).locate() }
        // InitialAssetActivity uses its own button and a text view for latitude, so it is checked
        // separately.
        open(InitialAssetActivity::class.java).apply {
            findViewById<View>(R.id.btn_location).performClick()
            TestData.sendFix()
            assertEquals("27.123457", shown(R.id.tv_latitude))
        }
    }

    /** Condition, flood and failure refuse to save without a GPS position. */
    @Test
    fun saveWithoutLocationIsRefused() {
        // Location is granted but no fix is delivered, so the latitude field stays empty.
        TestData.openReport(1); TestData.grantLocation()
        listOf(ConditionActivity::class.java to R.id.btn_condition_save, FloodActivity::class.java to R.id.btn_flood_save,
            FailureActivity::class.java to R.id.btn_failure_save).forEach { (form, button) ->
            val activity = open(form)
            activity.findViewById<View>(button).performClick()
            TestData.idle()
            val alert = ShadowAlertDialog.getLatestAlertDialog()
            // The form's class name is the assertion message, naming the form that failed.
            assertEquals(form.simpleName, "Please set the gps location.", shadowOf(alert).message.toString())
            alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // Dismissing the alert must not start the list screen.
            assertNull(shadowOf(activity).nextStartedActivity)
        }
        // None of the three forms may have written a row for 'U1', not even a partial one.
        assertEquals(listOf(0, 0, 0), listOf("tbl_asset_condition", "tbl_flood", "tbl_failure").map { db.getRowCountFromValue(it, "uuid", "U1") })
    }
}
