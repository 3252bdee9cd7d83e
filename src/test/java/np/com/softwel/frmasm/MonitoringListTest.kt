/*
 * Drives the monitoring list screen for a report opened by TestData.openReport. Each test inserts
 * rows into the working ExternalDatabase, builds the activity, clicks section buttons, and lays
 * out the RecyclerView or GridView by hand so that their children exist. It then checks the rows
 * shown and the intents started for adding or editing. It also checks that deletes and new photos
 * reach both the working database and the report's exported copy, which exportedCount reads back
 * from the external files folder.
 */
package np.com.softwel.frmasm

import android.app.Activity
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import np.com.softwel.frmasm.activities.ConditionActivity
import np.com.softwel.frmasm.databases.ExternalDatabase
import np.com.softwel.frmasm.databinding.ActivityMonitoringListBinding
import np.com.softwel.frmasm.databinding.CustomListItemLayoutBinding
import np.com.softwel.frmasm.databinding.GridviewSingleLayoutBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Job 5: the monitoring list of the open report, its rows and the geotagged asset photos. */
@RunWith(RobolectricTestRunner::class)
class MonitoringListTest {
    /**
     * Read on each access, so it always follows TestData's current application.
     */
    private val app get() = TestData.app

    /**
     * Builds and sets up the list, then runs pending main looper work. The first child of the
     * content view is bound so tests reach views through the generated binding.
     */
    private fun open(): Pair<MonitoringListActivity, ActivityMonitoringListBinding> {
        val list = Robolectric.buildActivity(MonitoringListActivity::class.java).setup().get()
        TestData.idle()
        return list to ActivityMonitoringListBinding.bind(list.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    /**
     * Robolectric does not lay views out by itself. This fixed 1000 by 2000 pass makes the
     * RecyclerView create view holders and the GridView add children; without it
     * findViewHolderForAdapterPosition returns null.
     */
    private fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1000, 2000)
    }

    /**
     * Opens name/name.db inside the external files folder read only, counts the table's rows, and
     * closes the database after counting. A missing file makes openDatabase throw, which fails the
     * test.
     */
    private fun exportedCount(name: String, table: String): Long {
        val db = SQLiteDatabase.openDatabase(TestData.app.getExternalFilesDir(null)!!.resolve("$name/$name.db").path, null, SQLiteDatabase.OPEN_READONLY)
        return DatabaseUtils.queryNumEntries(db, table).also { db.close() }
    }

    @Test
    fun assetReportListsConditionRowsOpensEditorAndDeletes() {
        // Report type 1: with it, the asserted visibilities show the condition, flood, failure and
        // asset photo sections, while construction and EMP stay hidden.
        val name = TestData.openReport(1)
        // Inserts two condition rows under uuid U1 with sub_uuids U1_1 and U1_2. The list shows
        // serial number, condition and place, so row 1 reads "1 Good Km 2".
        for ((n, condition, place) in listOf(Triple(1, "Good", "Km 2"), Triple(2, "Poor", "Km 5"))) {
            val cv = ContentValues()
            cv.put("uuid", "U1"); cv.put("sub_uuid", "U1_$n"); cv.put("condition", condition); cv.put("location_name", place)
            ExternalDatabase(app).insertDataInTable(cv, "tbl_asset_condition")
        }
        val (list, b) = open()
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE),
            listOf(b.btnConstruction, b.btnEmp, b.btnCondition, b.btnFlood, b.btnFailure, b.btnAssetPhoto).map { it.visibility })
        // Selecting the condition section fills the RecyclerView, and the layout pass after it
        // creates the two row holders.
        b.btnCondition.performClick()
        layout(b.rvMonitoring)
        val rows = (0..1).map { CustomListItemLayoutBinding.bind(b.rvMonitoring.findViewHolderForAdapterPosition(it)!!.itemView) }
        assertEquals(listOf("1 Good Km 2", "2 Poor Km 5"), rows.map { "${it.tvSn.text} ${it.tvTitle.text}" })

        // Adding starts ConditionActivity with edit 0. Editing the second row sends edit 1
        // together with that row's sub_uuid U1_2.
        b.fabAddMonitoring.performClick()
        val add = shadowOf(list).nextStartedActivity
        assertEquals(ConditionActivity::class.java.name, add.component!!.className)
        assertEquals(0, add.getIntExtra("edit", 0))
        rows[1].ivEdit.performClick()
        val edit = shadowOf(list).nextStartedActivity
        assertEquals(ConditionActivity::class.java.name, edit.component!!.className)
        assertEquals(listOf<Any?>(1, "U1_2"), listOf(edit.getIntExtra("edit", 0), edit.getStringExtra("sub_uuid")))

        // Delete asks for confirmation. After the positive button and idling, U1_1 is gone from
        // the working table, the export and the adapter, leaving one row in each.
        rows[0].ivDelete.performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestData.idle()
        assertEquals(listOf("U1_2"), ExternalDatabase(app).getCondition("uuid='U1'").map { it.sub_uuid })
        assertEquals(1L, exportedCount(name, "tbl_asset_condition"))
        assertEquals(1, b.rvMonitoring.adapter!!.itemCount)
    }

    @Test
    fun assetPhotoWithCaptionAndFixIsStoredAndShownInGrid() {
        val name = TestData.openReport(1)
        TestData.grantLocation()
        // Registers an activity that resolves ACTION_IMAGE_CAPTURE so the screen can start a
        // capture for result. Nothing runs it; the test answers in its place.
        val camera = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.camera"; this.name = "Camera" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera)
        val (list, b) = open()
        b.btnAssetPhoto.performClick()
        // With no fix yet, adding a photo only shows the location alert.
        b.fabAddMonitoring.performClick()
        assertEquals("Please set the location.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())

        b.etCaption.setText("North wall")
        // fabLocation2 asks for location, and sendFix delivers the fix whose coordinates and time
        // the stored row carries.
        b.fabLocation2.performClick()
        TestData.sendFix()
        b.fabAddMonitoring.performClick()
        // The capture result carries no data. The activity reads the picture from asset_photo.jpg
        // in the folder named by getFile(""), so the test writes a 40 by 30 JPEG there before
        // sending RESULT_OK.
        val capture = shadowOf(list).nextStartedActivityForResult.intent
        list.getFile("", "asset_photo.jpg").outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(list).receiveResult(capture, Activity.RESULT_OK, Intent())

        val db = ExternalDatabase(app).readableDatabase
        // Expects one row: sub_uuid U1_1, the caption stored as file_note, and the fix's latitude,
        // longitude and time.
        assertEquals("U1_1|North wall|27.123457|87.765432|2026/01/02 10:25",
            DatabaseUtils.stringForQuery(db, "SELECT sub_uuid||'|'||file_note||'|'||latitude||'|'||longitude||'|'||photo_date FROM tbl_asset_photo", null))
        db.close()
        assertEquals(1L, exportedCount(name, "tbl_asset_photo"))
        // After layout, the grid's first child shows the stored caption.
        layout(b.gvImage)
        assertEquals("North wall", GridviewSingleLayoutBinding.bind(b.gvImage.getChildAt(0)).tvCaption.text.toString())
    }
}
