package np.com.softwel.frmasm

import android.app.AlertDialog
import android.app.ProgressDialog
import android.database.DatabaseUtils
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.nio.file.Files
import np.com.softwel.frmasm.activities.HomePageActivity
import np.com.softwel.frmasm.databases.InternalDatabase
import org.apache.http.entity.mime.MultipartEntityBuilder
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers
import org.robolectric.shadows.ShadowToast

/** Login, Sync master data and Upload report, from the home page, against the stand-in in stubs/. */
@RunWith(RobolectricTestRunner::class)
class SyncJobsTest {
    companion object {
        private lateinit var server: Process
        private val uploads: File = Files.createTempDirectory("uploads").toFile()

        /** The stand-in on 127.0.0.1:80 and :443; the hosts file points the app's host names there. */
        @BeforeClass @JvmStatic
        fun startServer() {
            val java = ProcessHandle.current().info().command().get()
            server = ProcessBuilder(java, "stubs/SyncServer.java", "80", "stubs/sync-data.txt", uploads.path).inheritIO().start()
            repeat(200) {
                try {
                    Socket("127.0.0.1", 443).close(); return // opened after port 80
                } catch (e: java.io.IOException) {
                    Thread.sleep(100)
                }
            }
            error("stand-in did not start")
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.destroy()
    }

    /** The phone is on Wi-Fi, named as a device names it (the app looks for "WIFI" or "MOBILE"). */
    private fun home(): HomePageActivity {
        val cm = TestData.app.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI")
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi)
        return Robolectric.buildActivity(HomePageActivity::class.java).setup().get()
    }

    /** Runs the main looper until the app's background tasks have answered. */
    private fun waitFor(done: () -> Boolean) {
        repeat(300) {
            TestData.idle()
            if (done()) return
            Thread.sleep(50)
        }
        error("timed out")
    }

    private fun login(user: String, password: String): AlertDialog {
        val activity = home()
        shadowOf(activity).clickMenuItem(R.id.action_login)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<EditText>(R.id.username).setText(user)
        dialog.findViewById<EditText>(R.id.password).setText(password)
        dialog.findViewById<Button>(R.id.btn_login).performClick()
        return dialog
    }

    @Test
    fun loginStoresTheUserOfTheServer() {
        val dialog = login("surveyor@example.org", "field123")
        waitFor { !dialog.isShowing }
        assertEquals("surveyor@example.org", PreferenceDelegate.username)
        assertEquals("field123", PreferenceDelegate.password)
        assertEquals("7", PreferenceDelegate.user_id)
    }

    @Test
    fun loginRefusalsShowWhy() {
        val empty = login("surveyor@example.org", " ")
        assertEquals("Username or Password is Empty", empty.findViewById<TextView>(R.id.tv_error).text.toString())

        val wrong = login("surveyor@example.org", "nope")
        waitFor { wrong.findViewById<TextView>(R.id.tv_error).text.isNotEmpty() }
        assertEquals("Wrong password for surveyor@example.org", wrong.findViewById<TextView>(R.id.tv_error).text.toString())
        assertTrue(wrong.isShowing)
        assertEquals("", PreferenceDelegate.username)
    }

    private fun sync(user: String): HomePageActivity {
        val activity = home()
        PreferenceDelegate.username = user
        activity.findViewById<Button>(R.id.btn_sync).performClick()
        return activity
    }

    private fun count(table: String) = DatabaseUtils.queryNumEntries(InternalDatabase(TestData.app).readableDatabase, table).toInt()

    @Test
    fun syncFillsTheMasterDataTables() {
        sync("surveyor@example.org")
        waitFor { ShadowAlertDialog.getLatestAlertDialog() !is ProgressDialog }
        assertEquals("Fetched Successfully!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        val expected = mapOf("tbl_assets" to 5, "tbl_basin" to 2, "tbl_sub_basin" to 4, "tbl_construction_type" to 3,
            "tbl_contract" to 4, "tbl_category" to 3, "tbl_sub_category" to 4, "tbl_emp_items" to 5, "tbl_contract_emp" to 4)
        expected.forEach { (table, rows) -> assertEquals(table, rows, count(table)) }
        assertEquals("Tamor", InternalDatabase(TestData.app).getSubBasin("1")[0].sub_basin)
        assertEquals(listOf("1", "1", "2", "4"), InternalDatabase(TestData.app).getEmpItem().map { it.sub_category })
    }

    @Test
    fun syncForAnUnknownUserStoresNothing() {
        sync("nobody@example.org")
        waitFor { ShadowToast.getLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().contains("No value for assets"))
        assertEquals(0, count("tbl_basin"))
    }

    /** Opens the upload dialog, selects the first not-uploaded report and confirms. */
    private fun upload(user: String): Pair<HomePageActivity, String> {
        val activity = home()
        val report = TestData.openReport(1)
        activity.exportDB(report)
        PreferenceDelegate.username = user
        activity.findViewById<Button>(R.id.btn_upload).performClick()
        val tabs = ShadowAlertDialog.getLatestAlertDialog()
        val list = tabs.findViewById<RecyclerView>(R.id.tab_report_listview)
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        tabs.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestData.idle()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestData.idle()
        return activity to report
    }

    @Test
    fun uploadSendsTheReportAndMarksItUploaded() {
        val (activity, report) = upload("surveyor@example.org")
        waitFor { activity.getFileFolder("_$report").exists() }
        val sent = File(uploads, "surveyor@example.org/$report.db")
        assertTrue(sent.readBytes().contentEquals(activity.getFile("_$report", "_$report.db").readBytes()))
        activity.tabLoadListViewData()
        assertEquals(listOf("_$report"), activity.UtabListData.map { it.report_name })
        assertTrue(activity.tabListData.isEmpty())
    }

    @Test
    fun uploadWithoutASelectedReportAsksForOne() {
        val activity = home()
        activity.exportDB(TestData.openReport(1))
        activity.findViewById<Button>(R.id.btn_upload).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestData.idle()
        assertEquals("Please select a report to upload.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }

    /** A reply cut off midway (the connection drops) gives no result, not the previous call's. */
    @Test
    fun aReplyCutOffGivesNoResult() {
        val cut = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        cut.createContext("/") { ex ->
            ex.requestBody.readAllBytes()
            ex.sendResponseHeaders(200, 500)
            ex.responseBody.write("{\"result\":".toByteArray())
            ex.close()
        }
        cut.start()
        val parser = JSONParser()
        val login = MultipartEntityBuilder.create().addTextBody("Email", "surveyor@example.org").addTextBody("Password", "field123")
        assertTrue(parser.makePostHttpRequest("https://asset-sync.example/api/fetchdata/checkuser", TestData.app, login)!!.getBoolean("result"))
        assertNull(parser.makePostHttpRequest("http://localhost:${cut.address.port}/", TestData.app, MultipartEntityBuilder.create()))
        cut.stop(0)
    }

    @Test
    fun uploadForAnUnknownUserIsRefused() {
        val (activity, report) = upload("nobody@example.org")
        waitFor { ShadowAlertDialog.getLatestAlertDialog() !is ProgressDialog }
        assertEquals("Unknown user nobody@example.org", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        assertFalse(activity.getFileFolder("_$report").exists())
        assertTrue(activity.getFileFolder(report).exists())
    }
}
