/*
 * Tests the report jobs reached from HomePageActivity. Creating a report goes through the New
 * popup into InitialAssetActivity, where basins are picked, a fix is taken and the report is
 * saved. Editing a stored report goes through the report dialog, which imports it back into the
 * forms. setUp gives every test user 7, master data and location. Saving writes a tbl_assets row,
 * exports the working database into a folder named after the report, and starts
 * MonitoringListActivity. Another test checks that old-version databases are rebuilt on open.
 */
package np.com.softwel.frmasm

import android.app.Activity
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Intent
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import np.com.softwel.frmasm.activities.HomePageActivity
import np.com.softwel.frmasm.activities.InitialAssetActivity
import np.com.softwel.frmasm.databases.ExternalDatabase
import np.com.softwel.frmasm.databases.InternalDatabase
import np.com.softwel.frmasm.databinding.ActivityInitialAssetBinding
import np.com.softwel.frmasm.models.AssetModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu

/** Jobs 4 and 13: new asset / contract reports from the home page, and editing / deleting a stored report. */
@RunWith(RobolectricTestRunner::class)
class ReportJobsTest {
    private val app get() = TestData.app

    @Before
    fun setUp() {
        // PreferenceDelegate is initialised before user_id is set. User 7 is the prefix of the
        // report name that storedReport looks up, and the master data fills the basin, asset and
        // contract spinners.
        PreferenceDelegate.init(app)
        PreferenceDelegate.user_id = "7"
        TestData.seedMasterData()
        TestData.grantLocation()
    }

    private fun home() = Robolectric.buildActivity(HomePageActivity::class.java).setup().get()

    /**
     * The root of the inflated layout, used to bind the view binding.
     */
    private fun rootOf(activity: Activity): View = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    /** Presses the positive button of the dialog shown last; its handler runs on the main looper. */
    private fun pressPositive() {
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestData.idle()
    }

    /**
     * Reads the text of the last alert, used for validation messages.
     */
    private fun message() = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()

    /** Home "New" -> popup item -> the InitialAssetActivity it starts. */
    private fun newReport(menuItem: Int): Pair<InitialAssetActivity, ActivityInitialAssetBinding> {
        val home = home()
        home.findViewById<View>(R.id.btn_new).performClick()
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(menuItem))
        val form = Robolectric.buildActivity(InitialAssetActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        return form to ActivityInitialAssetBinding.bind(rootOf(form))
    }

    /** Picks basin 1 and sub-basin 11, then takes a GPS fix. */
    private fun fillBasinAndFix(b: ActivityInitialAssetBinding) {
        // Idling after each selection runs the queued selection callbacks before the next step.
        b.spMainBasin.setSelection(1); TestData.idle()
        b.spSubBasin.setSelection(1); TestData.idle()
        b.btnLocation.performClick()
        TestData.sendFix()
    }

    /**
     * The report name joins user 7 with a time stamp. single() fails unless exactly one asset row
     * has that name.
     */
    private fun storedReport(): AssetModel = ExternalDatabase(app).getAsset("7_2026-01-02--10-25-30").single()

    @Test
    fun newAssetReportSavesRowExportsAndOpensMonitoringList() {
        val (form, b) = newReport(R.id.menu_asset)
        fillBasinAndFix(b)
        // The fix fills latitude and longitude to six decimals, as well as elevation, accuracy and
        // the date field.
        assertEquals("27.123457", b.tvLatitude.text.toString())
        assertEquals("87.765432", b.tvLongitude.text.toString())
        assertEquals("120.5", b.tvElevation.text.toString())
        assertEquals("4.5", b.tvAccuracy.text.toString())
        assertEquals("2026/01/02 10:25", b.tvDate.text.toString())
        // Index 2 of the asset spinner is stored as asset_name 102. The basins store 1 and 11, and
        // the asset menu gives report_type 1.
        b.spAssetName.setSelection(2); TestData.idle()
        b.btnAssetsSave.performClick()

        val row = storedReport()
        // 36 characters is the length of a standard UUID string.
        assertEquals(36, row.uuid.length)
        assertEquals(listOf("1", "11", "102", "1"), listOf(row.main_basin, row.sub_basin, row.asset_name, row.report_type))
        // Saving exports the working database into a folder named after the report.
        assertTrue(form.getFile("7_2026-01-02--10-25-30", "7_2026-01-02--10-25-30.db").isFile)
        assertEquals(MonitoringListActivity::class.java.name, shadowOf(form).nextStartedActivity.component!!.className)
        // An asset report leaves contract_id empty.
        assertEquals("", PreferenceDelegate.contract_id)
    }

    @Test
    fun newContractReportSavesContractAndListsContractSections() {
        // An EMP record left in the working database by the previous report.
        ExternalDatabase(app).insertDataInTable(ContentValues().apply { put("uuid", "OLD"); put("sub_uuid", "OLD_1") }, "tbl_emp")
        val (form, b) = newReport(R.id.menu_contract_emp)
        // The contract menu shows the contract row.
        assertEquals(View.VISIBLE, b.llContract.visibility)
        fillBasinAndFix(b)
        // Index 2 of the contract spinner is stored as contract 6 with its name, and the contract
        // menu gives report_type 2.
        b.spContract.setSelection(2); TestData.idle()
        b.btnAssetsSave.performClick()

        val row = storedReport()
        assertEquals(listOf("6", "Tamor River Training", "2"), listOf(row.contract_id, row.contract_name, row.report_type))
        // Starting a new report cleared the leftover EMP row from the working database, and the
        // export has none either.
        assertEquals(0, ExternalDatabase(app).getRowCount("tbl_emp"))
        SQLiteDatabase.openDatabase(form.getFile("7_2026-01-02--10-25-30", "7_2026-01-02--10-25-30.db").path, null, SQLiteDatabase.OPEN_READONLY).use {
            assertEquals(0L, DatabaseUtils.queryNumEntries(it, "tbl_emp"))
        }
        // The list for a contract report shows construction and EMP and hides condition, the
        // reverse of the asset report.
        val list = Robolectric.buildActivity(MonitoringListActivity::class.java, shadowOf(form).nextStartedActivity).setup().get()
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.btn_construction).visibility)
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.btn_emp).visibility)
        assertEquals(View.GONE, list.findViewById<View>(R.id.btn_condition).visibility)
    }

    @Test
    fun saveNeedsLocationThenSelection() {
        // Save checks the location first, then the asset selection. Neither failure writes a row
        // or starts an activity.
        val (form, b) = newReport(R.id.menu_asset)
        b.btnAssetsSave.performClick()
        assertEquals("Please set the location.", message())
        fillBasinAndFix(b)
        b.btnAssetsSave.performClick()
        assertEquals("Please select the asset name", message())
        assertEquals(0, ExternalDatabase(app).getRowCount("tbl_assets"))
        assertEquals(null, shadowOf(form).nextStartedActivity)
    }

    /** A report folder holding a real exported database, listed by the home page's report dialog. */
    private fun exportedReport(home: HomePageActivity, type: Int): String {
        val name = TestData.openReport(type)
        home.exportDB(name)
        ExternalDatabase(app).emptyAllTables()
        return name
    }

    /**
     * Uses the same manual layout pass as the other tests and returns the first listed report,
     * which here is the only one.
     */
    private fun reportRow(home: HomePageActivity): View {
        val rv: RecyclerView = home.tab_report_listview
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1000, 2000)
        return rv.findViewHolderForAdapterPosition(0)!!.itemView
    }

    @Test
    fun editReportImportsItAndOpensFormWithStoredSelection() {
        val home = home()
        val name = exportedReport(home, 2)
        // Set to 1 while the stored report is type 2, so the final check shows the saved type
        // comes from the imported row.
        PreferenceDelegate.report_type = 1 // the type last picked on the home page
        // Positive with no row chosen shows the prompt. A row click selects the report, and
        // positive then starts the form with edit 1 and the report name.
        home.findViewById<View>(R.id.btn_edit).performClick()
        pressPositive()
        assertEquals("Please select a report to edit.", message())

        home.findViewById<View>(R.id.btn_edit).performClick()
        reportRow(home).performClick()
        pressPositive()
        val intent: Intent = shadowOf(home).nextStartedActivity
        assertEquals(1, intent.getIntExtra("edit", 0))
        assertEquals(name, intent.getStringExtra("substringed_db_name"))
        val form = Robolectric.buildActivity(InitialAssetActivity::class.java, intent).setup().get()
        val b = ActivityInitialAssetBinding.bind(rootOf(form))
        // Idling lets the form's spinners take their stored selections.
        TestData.idle()
        // Entries are shown as id--name; the contract spinner shows contract 5 from the imported
        // report.
        assertEquals("1--Koshi", b.spMainBasin.selectedItem)
        assertEquals("11--Tamor", b.spSubBasin.selectedItem)
        assertEquals("5--FRM-01--Tamor Embankment Works", b.spContract.selectedItem)
        assertEquals(View.VISIBLE, b.llContract.visibility)

        b.btnAssetsSave.performClick()
        assertEquals(MonitoringListActivity::class.java.name, shadowOf(form).nextStartedActivity.component!!.className)
        assertEquals("2", ExternalDatabase(app).getAsset(name).single().report_type)
    }

    /** Master and report databases left by older versions (as an old report's file brings in) are rebuilt. */
    @Test
    fun databasesOfOlderVersionsAreRebuilt() {
        // Each database is replaced by an old-version file holding only a stub tbl_assets. Opening
        // it through InternalDatabase or ExternalDatabase then leaves empty, usable tables.
        app.deleteDatabase("frmasm_in.db")
        // Version 1 is set for the internal file and 4 for the external one, through the version
        // property.
        for ((name, version) in listOf("frmasm_in.db" to 1, ExternalDatabase.DATABASE_NAME to 4)) {
            val old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(name), null)
            old.execSQL("CREATE TABLE tbl_assets(a_id INTEGER)"); old.version = version; old.close()
        }
        assertTrue(InternalDatabase(app).getCategory().isEmpty())
        assertEquals(0, ExternalDatabase(app).getRowCount(ExternalDatabase.TABLE_EMP))

        // a row with the default empty sub_uuid counts as the first record of its report
        ExternalDatabase(app).insertDataInTable(ContentValues().apply { put("uuid", "U1") }, ExternalDatabase.TABLE_FLOOD)
        // fetchLastId gives 1 for the single row whose sub_uuid is empty.
        assertEquals(1, ExternalDatabase(app).fetchLastId(ExternalDatabase.TABLE_FLOOD, "U1", "f_id"))
    }

    @Test
    fun longPressDeletesReportFolder() {
        val home = home()
        val name = exportedReport(home, 1)
        home.findViewById<View>(R.id.btn_edit).performClick()
        // A long press followed by positive deletes the report's folder.
        reportRow(home).performLongClick()
        pressPositive()
        assertFalse(home.getFileFolder(name).exists())
    }
}
