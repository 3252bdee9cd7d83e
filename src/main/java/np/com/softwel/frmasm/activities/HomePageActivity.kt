/*
 * Runs the home screen: it logs a user in against a remote API, downloads lookup tables into the
 * local InternalDatabase, and lets the user pick a saved report folder to edit or upload. Every
 * network action first runs CheckConnectivity. CheckConnectivity reads the shared connection code
 * (1 login, 2 fetch, 3 upload) and then starts GetUserDetail, GetFetchData or PostUploadFile;
 * GetFetchData chains into GetFetchEmpData on success. These tasks share one ProgressDialog in
 * pDialog, which CheckConnectivity creates, and they pass text to their onPostExecute through the
 * shared message field. Report folders are split into not-uploaded and uploaded tabs by a leading
 * underscore, which renameDbName adds after a successful upload.
 */
package np.com.softwel.frmasm.activities

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.LocalActivityManager
import android.app.ProgressDialog
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.TabHost
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import np.com.softwel.frmasm.CommonActivity
import np.com.softwel.frmasm.DialogChoiceListener
import np.com.softwel.frmasm.JSONParser
import np.com.softwel.frmasm.MonitoringIndexedDialogListener
import np.com.softwel.frmasm.PreferenceDelegate
import np.com.softwel.frmasm.R
import np.com.softwel.frmasm.SimpleListAdapter
import np.com.softwel.frmasm.databases.InternalDatabase
import np.com.softwel.frmasm.databinding.ActivityHomePageBinding
import np.com.softwel.frmasm.models.ReportListviewModel
import org.apache.http.entity.ContentType
import org.apache.http.entity.mime.MultipartEntityBuilder
import org.json.JSONException

/**
 * Helpers called unqualified here, such as alertMessage, getFile, getFileFolder, listOfFolders,
 * importDBFromSdCard and isOnline, are not declared in this class.
 */
class HomePageActivity : CommonActivity() {

    private lateinit var binding: ActivityHomePageBinding
    /**
     * Created on first access; the only uses are inside the doInBackground of GetFetchData and
     * GetFetchEmpData, so the database object is built on a background thread.
     */
    private val sqlt_in by lazy { InternalDatabase(applicationContext) }
    /**
     * Assigned each time the login dialog is built in onOptionsItemSelected; onLoginClick and
     * GetUserDetail read them, so they require that dialog to have been opened first.
     */
    private lateinit var tv_error: TextView
    private lateinit var username: EditText
    private lateinit var password: EditText
    /**
     * The login dialog; GetUserDetail.onPostExecute checks isShowing on it before closing it or
     * writing an error into tv_error.
     */
    private lateinit var alertDialog: AlertDialog

    /**
     * Refilled from listOfFolders on every tabLoadListViewData call.
     */
    private lateinit var list_folder: ArrayList<String>

    /**
     * Report folders whose names do not start with "_", shown in the "Not Uploaded" tab; rebuilt
     * by tabLoadListViewData.
     */
    lateinit var tabListData: ArrayList<ReportListviewModel>
    lateinit var tab_report_listview: RecyclerView
    /**
     * editReport and uploadReport do nothing useful while this is 0, and tabForReport resets it to
     * 0 each time the report dialog opens.
     */
    var item_slected_flag = 0 //0 is unselected, 1 is selected

    /**
     * Report folders whose names start with "_", shown in the "Uploaded" tab.
     */
    lateinit var UtabListData: ArrayList<ReportListviewModel>
    lateinit var u_tab_report_listview: RecyclerView
    /**
     * The report picker dialog built by tabForReport.
     */
    lateinit var alertDialog_tab: AlertDialog

    private var user_flag = 0
    /**
     * Assigned only when the login response has result true, and read in onPostExecute only on
     * that same branch, so the lateinit is always set before it is read.
     */
    private lateinit var user_id: String
    /**
     * Set to 1, together with the stored preference, once both fetch requests have succeeded.
     */
    private var synced_from_server_flag = 0
    /**
     * Shared by all tasks: each doInBackground first resets it to "", then fills it on the
     * background thread, and the matching onPostExecute shows it.
     */
    private lateinit var message: String

    /**
     * Created only in CheckConnectivity.onPreExecute; the other tasks dereference it with !!, so
     * they must only be started after a CheckConnectivity run.
     */
    private var pDialog: ProgressDialog? = null

    /**
     * Shared preference store; onCreate calls init on it before any handler can read or write it.
     */
    private var pref = PreferenceDelegate

    /**
     * CheckConnectivity.onPostExecute reads this to choose the next task, so every caller sets it
     * before calling CheckConnectivity().execute().
     */
    private var connection = 0 //0 for nothing, 1 for user authentication, 2 for fetching data, 3 for uploading file
    /**
     * The credentials typed into the login dialog; they are copied into pref only after the server
     * accepts them.
     */
    private var __username = ""
    private var __password = ""

    /**
     * If this were null, the ?. calls below would yield null and be reported as "No response from
     * server".
     */
    var jsonParser: JSONParser? = JSONParser() //JSON Parser class to communicate with APIs
    /**
     * Name of the selected report folder; editReport, PostUploadFile and renameDbName read it, so
     * it must be set before any of them runs or the lateinit access throws.
     */
    lateinit var _report: String
    /**
     * -1 means no row is highlighted; bindDataToRow colours the row whose position equals this,
     * and the edit, upload and cancel paths reset it to -1.
     */
    var selectedPosition: Int = -1

    /**
     * Each endpoint receives a multipart form through jsonParser.makePostHttpRequest. The user
     * check sends Email and Password, both fetches send Email, and the sync call sends Username
     * plus the DbFile binary.
     */
    private val url_check_user = "https://asset-sync.example/api/fetchdata/checkuser"
    private val url_fetch_data = "https://asset-sync.example/api/fetchdata/fetchdata"
    private val url_fetch_emp_data = "https://asset-sync.example/api/fetchdata/fetchEmpData"
    private val url_call_api = "https://asset-sync.example/api/Service/AssetSync"


    /**
     * Inflates the view binding, sets up preferences, and attaches the four main buttons.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomePageBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // Must run before any click handler touches pref.
        pref.init(applicationContext)

        // All four buttons share one listener class and are told apart by the integer code; the
        // login dialog buttons use codes 0 and 1.
        binding.btnNew.setOnClickListener(HomePageClickListener(this, 2))
        binding.btnSync.setOnClickListener(HomePageClickListener(this, 3))
        binding.btnEdit.setOnClickListener(HomePageClickListener(this, 4))
        binding.btnUpload.setOnClickListener(HomePageClickListener(this, 5))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_menu, menu)
        // Returning true makes the inflated menu visible.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        return when (item.itemId) {
            // Builds a new login dialog on every selection, prefilled with the stored credentials.
            // onLoginClick clears those credentials, so they are non-empty only after a successful
            // login.
            R.id.action_login -> {
                val inflater: LayoutInflater = LayoutInflater.from(this)
                val subView: View = inflater.inflate(R.layout.user_detail, null)
                val builder_user_detail = AlertDialog.Builder(this)
                builder_user_detail.setView(subView)
                // With cancelable off, back presses and outside taps do not close it; only the
                // Cancel button or a successful login does.
                builder_user_detail.setCancelable(false)

                // Stored in fields so onLoginClick and GetUserDetail can read the inputs and write
                // errors after this method has returned.
                tv_error = subView.findViewById(R.id.tv_error)
                username = subView.findViewById(R.id.username)
                password = subView.findViewById(R.id.password)
                val btnCancel = subView.findViewById<Button>(R.id.btn_login_cancel)
                val btnLogin = subView.findViewById<Button>(R.id.btn_login)

                val username_str = pref.username
                val password_str = pref.password
                username.setText(username_str)
                password.setText(password_str)
                btnLogin.setOnClickListener(HomePageClickListener(this, 0))

                // Kept in the alertDialog field so onLoginCancelClick and
                // GetUserDetail.onPostExecute can close it.
                alertDialog = builder_user_detail.create()
                btnCancel.setOnClickListener(HomePageClickListener(this, 1))
                alertDialog.show()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Clears the stored credentials first, so a failed or abandoned attempt leaves none saved,
     * then validates the input and starts the connectivity check with code 1.
     */
    private fun onLoginClick() {
        tv_error.text = ""
        pref.username = ""
        pref.password = ""

        // Trimming with it <= ' ' strips spaces and control characters at both ends; for example "
        // bob\n" becomes "bob".
        val username_str: String = username.text.toString().trim { it <= ' ' }
        val password_str: String = password.text.toString().trim { it <= ' ' }
        // Input made only of whitespace trims to "" and takes the error branch, so no request is
        // sent.
        if (username_str != "" && password_str != "") {
            __username = username_str
            __password = password_str
            connection = 1
            CheckConnectivity().execute()

        } else {
            user_flag = 0
            pref.user_flag = 0
            tv_error.text = "Username or Password is Empty"
        }
    }

    private fun onLoginCancelClick() {
        alertDialog.cancel()
    }

    /**
     * Code 2 leads CheckConnectivity to start GetFetchData, which then chains to GetFetchEmpData.
     */
    private fun onSyncClick() {
        connection = 2
        CheckConnectivity().execute()
    }

    /**
     * ID 1 gives the report dialog an "EDIT" positive button; onUploadClick passes 0, which gives
     * "SYNC".
     */
    private fun onEditClick() {
        tabForReport(1)
    }

    private fun onUploadClick() {
        tabForReport(0)
    }

    /**
     * Shows a progress dialog, then on a background thread probes the network with an HTTP
     * request, and finally starts the task chosen by connection or reports no connection.
     */
    @SuppressLint("StaticFieldLeak")
    inner class CheckConnectivity : AsyncTask<String, String, Boolean>() {
        override fun doInBackground(vararg params: String): Boolean {
            // Every network the ConnectivityManager reports is checked in order; only connected
            // entries named WIFI or MOBILE are probed.
            val connMgr = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = connMgr.allNetworkInfo
            for (infos in info) {
                if (infos.typeName.equals("WIFI", ignoreCase = true))
                    if (infos.isConnected) {
                        try {
                            val url = URL("http://www.google.com.np")
                            val conn = url.openConnection() as HttpURLConnection
                            // Waits at most 15000 ms for the connection to open.
                            conn.connectTimeout = 15000
                            conn.connect()
                            val responseCode = conn.responseCode
                            conn.disconnect()

                            // Any other status, such as a redirect, falls back to isOnline(); if
                            // that is false too, the loop moves on to the next network.
                            if (responseCode == 200) {
                                return true
                            } else if (isOnline()) {
                                return true
                            }
                        } catch (e: MalformedURLException) {
                            e.printStackTrace()
                            return false
                        } catch (e: IOException) {
                            e.printStackTrace()
                            return false

                        }

                    }


                // Same probe as the WIFI branch, applied to a connected mobile network.
                if (infos.typeName.equals("MOBILE", ignoreCase = true))
                    if (infos.isConnected) {
                        try {
                            val url = URL("http://www.google.com.np")
                            val conn = url.openConnection() as HttpURLConnection
                            conn.connectTimeout = 15000
                            conn.connect()
                            val responseCode = conn.responseCode
                            conn.disconnect()

                            if (responseCode == 200) {
                                return true
                            } else if (isOnline()) {
                                return true
                            }
                        } catch (e: MalformedURLException) {
                            e.printStackTrace()
                            return false

                        } catch (e: IOException) {
                            e.printStackTrace()
                            return false
                        }
                    }
            }
            // Reached when no WIFI or MOBILE network is connected, or every probe gave a non-200
            // status and isOnline() was false.
            return false
        }

        /**
         * On success the progress dialog is left open so the next task can reuse it; on failure it
         * is dismissed here.
         */
        override fun onPostExecute(s: Boolean) {
            super.onPostExecute(s)
            if (s) {
                if (connection == 1)
                    GetUserDetail().execute()
                if (connection == 2)
                    GetFetchData().execute()
                if (connection == 3)
                    PostUploadFile().execute()
            } else {
                pDialog!!.dismiss()
                alertMessage(this@HomePageActivity, "No Internet Connection!")
            }
        }

        override fun onPreExecute() {
            super.onPreExecute()
            // A new non-cancelable dialog is made for each check, so the user cannot dismiss it
            // while the tasks run.
            pDialog = ProgressDialog(this@HomePageActivity)
            pDialog!!.setMessage("Checking Connection.....")
            pDialog!!.isIndeterminate = false
            pDialog!!.setCancelable(false)
            pDialog!!.show()
        }
    }

    /**
     * Posts the typed credentials to the user-check endpoint and returns the server's boolean
     * result, with message set to what the user should see.
     */
    @SuppressLint("StaticFieldLeak")
    inner class GetUserDetail : AsyncTask<String, String, Boolean>() {

        override fun onPreExecute() {
            super.onPreExecute()
            // Reuses the dialog that CheckConnectivity showed and only changes its text.
            pDialog!!.setMessage("Checking user....")
            pDialog!!.progress = 0
            super.onPreExecute()
        }

        override fun doInBackground(vararg param: String?): Boolean? {
            // Reset so the fallback at the end can tell whether any branch set a message.
            message = ""
            val builder = MultipartEntityBuilder.create()
            builder.addTextBody("Email", __username)
            builder.addTextBody("Password", __password)

            val jObj = jsonParser?.makePostHttpRequest(url_check_user, applicationContext, builder)
            if (jObj != null) {
                Log.i("check_user", "Data: $jObj")
                try {
                    // Throws JSONException if "result" is missing or is not a boolean; the catch
                    // below then makes the exception text the message and the task returns false.
                    val result = jObj.getBoolean("result")
                    if (result) {

                        // A successful response without UserID stores "0" as the user id.
                        if (jObj.has("UserID")) {
                            user_id = jObj.get("UserID").toString()
                        } else {
                            user_id = "0"
                        }
                        if (jObj.has("message")) {
                            message = jObj.get("message").toString()
                        } else {
                            message = "Login Successful"
                        }
                    } else {
                        if (jObj.has("message")) {
                            message = jObj.get("message").toString()
                            // A present but empty server message is replaced, so the dialog never
                            // shows blank error text.
                            if (message == "") {
                                message = "Could not Login. Please try again!"
                            }
                        } else {
                            message = "Could not Login. Please try again!"
                        }
                    }
                    // Returning here skips the "Something went wrong" fallback, which only applies
                    // after a JSONException or a null response.
                    return result

                } catch (e: JSONException) {
                    e.printStackTrace()
                    // A null exception message becomes the text "null", which is not empty, so the
                    // fallback below does not replace it.
                    message = e.message.toString()

                }
            } else {
                message = "No response from server"
            }
            if (message.isEmpty()) {
                message = "Something went wrong"
            }
            return false
        }

        /**
         * Success saves the credentials and user id to pref, closes the login dialog and shows the
         * server message. Failure clears the stored credentials and puts the message into the
         * still-open dialog's error text.
         */
        override fun onPostExecute(result: Boolean?) {
            super.onPostExecute(result)
            if (result == true) {
                pref.username = __username
                pref.password = __password
                pref.user_id = user_id
                pDialog!!.dismiss()
                // The login dialog is not cancelable, so it is normally still showing when the
                // response arrives.
                if (alertDialog.isShowing) {
                    alertDialog.dismiss()
                }
                alertMessage(this@HomePageActivity, message)
                Toast.makeText(applicationContext, "Login Successfully", Toast.LENGTH_LONG).show()
            } else {
                pref.username = ""
                pref.password = ""
                if (alertDialog.isShowing) {
                    tv_error.text = message
                }
                pDialog!!.dismiss()
                // The snackbar is anchored to the sync button view of the main layout.
                Snackbar.make(binding.btnSync, "Login failed", Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Posts the stored username and, for each of the arrays "assets", "basin", "subbasin" and
     * "constype", replaces the matching local table with the returned rows.
     */
    @SuppressLint("StaticFieldLeak")
    inner class GetFetchData : AsyncTask<String, String, Boolean>() {

        override fun onPreExecute() {
            super.onPreExecute()
            // Only changes the text of the dialog CheckConnectivity left open.
            pDialog!!.setMessage("Fetching data.....")
        }

        /**
         * A missing array key makes getJSONArray throw, which returns false. Tables already
         * replaced before that point keep their new rows.
         */
        override fun doInBackground(vararg params: String?): Boolean? {
            message = ""
            try {
                val builder = MultipartEntityBuilder.create()
                // Uses the email saved by the last successful login, not the text in the login
                // dialog.
                builder.addTextBody("Email", pref.username)
                val jObj = jsonParser?.makePostHttpRequest(url_fetch_data, applicationContext, builder)
                if (jObj != null) {
                    var jsonarray = jObj.getJSONArray("assets")
                    // An empty array leaves the existing table untouched, because emptyTable is
                    // only called when rows arrived.
                    if (jsonarray.length() != 0) {
                        // Sized to the array length, and every slot is filled in the loop, so no
                        // null entries reach insertData.
                        val valuesSet = arrayOfNulls<ContentValues>(jsonarray.length())

                        for (i in 0 until jsonarray.length()) {
                            val obj = jsonarray.getJSONObject(i)
                            // getString also accepts numeric JSON values and returns them as text,
                            // so an id of 7 is stored as "7"; a missing key throws JSONException.
                            val a_id = obj.getString("id").trim()
                            val m_basin_id = obj.getString("m_basin_id").trim()
                            val s_basin_id = obj.getString("s_basin_id").trim()
                            val project_id = obj.getString("project_id").trim()
                            val a_name = obj.getString("a_name").trim()
                            val values = ContentValues()
                            values.put("a_id", a_id)
                            values.put("m_basin_id", m_basin_id)
                            values.put("s_basin_id", s_basin_id)
                            values.put("project_id", project_id)
                            values.put("a_name", a_name)

                            valuesSet[i] = values
                        }
                        // The table is emptied only after every row has parsed, so a parse error
                        // in the loop leaves the old rows in place.
                        sqlt_in.emptyTable("tbl_assets")
                        sqlt_in.insertData(
                            valuesSet,
                            "tbl_assets",
                            arrayOf("a_id", "m_basin_id", "s_basin_id", "project_id", "a_name")
                        )
                    }
                    // The same variable is reused for each array in turn.
                    jsonarray = jObj.getJSONArray("basin")
                    if (jsonarray.length() != 0) {
                        val valuesSet = arrayOfNulls<ContentValues>(jsonarray.length())

                        for (i in 0 until jsonarray.length()) {
                            val obj = jsonarray.getJSONObject(i)
                            val b_id = obj.getString("id").trim()
                            val basin_name = obj.getString("basin_name").trim()
                            val values = ContentValues()
                            values.put("b_id", b_id)
                            values.put("basin_name", basin_name)

                            valuesSet[i] = values
                        }
                        sqlt_in.emptyTable("tbl_basin")
                        sqlt_in.insertData(
                            valuesSet,
                            "tbl_basin",
                            arrayOf("b_id", "basin_name")
                        )
                    }
                    // Sub-basins keep their parent basin id in mbasin_id and also store priority.
                    jsonarray = jObj.getJSONArray("subbasin")
                    if (jsonarray.length() != 0) {
                        val valuesSet = arrayOfNulls<ContentValues>(jsonarray.length())

                        for (i in 0 until jsonarray.length()) {
                            val obj = jsonarray.getJSONObject(i)
                            val s_id = obj.getString("id").trim()
                            val sub_basin = obj.getString("sub_basin").trim()
                            val mbasin_id = obj.getString("mbasin_id").trim()
                            val priority = obj.getString("priority").trim()

                            val values = ContentValues()
                            values.put("s_id", s_id)
                            values.put("sub_basin", sub_basin)
                            values.put("mbasin_id", mbasin_id)
                            values.put("priority", priority)

                            valuesSet[i] = values
                        }
                        sqlt_in.emptyTable("tbl_sub_basin")
                        sqlt_in.insertData(
                            valuesSet,
                            "tbl_sub_basin",
                            arrayOf("s_id", "sub_basin", "mbasin_id", "priority")
                        )
                    }

                    // Server keys "ConsId" and "Type" are stored in the columns id and type.
                    jsonarray = jObj.getJSONArray("constype")
                    if (jsonarray.length() != 0) {
                        val valuesSet = arrayOfNulls<ContentValues>(jsonarray.length())

                        for (i in 0 until jsonarray.length()) {
                            val obj = jsonarray.getJSONObject(i)
                            val id = obj.getString("ConsId").trim()
                            val type = obj.getString("Type").trim()

                            val values = ContentValues()
                            values.put("id", id)
                            values.put("type", type)

                            valuesSet[i] = values
                        }
                        sqlt_in.emptyTable("tbl_construction_type")
                        sqlt_in.insertData(
                            valuesSet,
                            "tbl_construction_type",
                            arrayOf("id", "type")
                        )
                    }

                    // Returns true only after all four arrays have been handled.
                    return true

                } else {
                    message = "No response from the server"
                }
            } catch (e: JSONException) {
                message = "Error: $e"
                e.printStackTrace()
            }
            return false
        }

        /**
         * After completing background task
         */
        override fun onPostExecute(result: Boolean?) {
            // On success the second request starts at once to fetch employment data; on failure
            // the message is shown as a toast.
            pDialog!!.dismiss()

            if (result == true) {
                GetFetchEmpData().execute()
            } else {
                Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
            }
        }

    }

    /**
     * Second half of the sync. It posts the same email and replaces tbl_contract, tbl_category,
     * tbl_sub_category, tbl_emp_items and tbl_contract_emp from the arrays "ContractData",
     * "Category", "SubCategory", "EmpItems" and "EmpContract".
     */
    @SuppressLint("StaticFieldLeak")
    inner class GetFetchEmpData : AsyncTask<String, String, Boolean>() {

        override fun onPreExecute() {
            super.onPreExecute()
            pDialog!!.setMessage("Fetching data.....")
        }

        override fun doInBackground(vararg params: String?): Boolean? {
            // Reset so onPostExecute can put in the default success text when nothing else was
            // set.
            message = ""
            try {
                val builder = MultipartEntityBuilder.create()
                builder.addTextBody("Email", pref.username)
                val jObj =
                    jsonParser?.makePostHttpRequest(url_fetch_emp_data, applicationContext, builder)
                if (jObj != null) {
                    // Rows keep their server ids and names; each table is only replaced when its
                    // array is non-empty.
                    var jsonarray = jObj.getJSONArray("ContractData")
                    if (jsonarray.length() != 0) {
                        val valuesSet = arrayOfNulls<ContentValues>(jsonarray.length())

                        for (i in 0 until jsonarray.length()) {
                            val obj = jsonarray.getJSONObject(i)
                            val id = obj.getString("id").trim()
                            val m_basin_id = obj.getString("m_basin_id").trim()
                            val s_basin_id = obj.getString("s_basin_id").trim()
                            val contract_code = obj.getString("contract_code").trim()
                            val contract_name = obj.getString("contract_name").trim()
                            val values = ContentValues()
                            values.put("id", id)
                            values.put("m_basin_id", m_basin_id)
                            values.put("s_basin_id", s_basin_id)
                            values.put("contract_code", contract_code)
                            values.put("contract_name", contract_name)

                            valuesSet[i] = values
                        }
                        sqlt_in.emptyTable("tbl_contract")
                        sqlt_in.insertData(
                            valuesSet,
                            "tbl_contract",
                            arrayOf(
                                "id",
                                "m_basin_id",
                                "s_basin_id",
                                "contract_code",
                                "contract_name"
                            )
                        )
                    }

                    // Server keys here are capitalised and renamed to local columns, for example
                    // "Id" becomes c_id and "Category" becomes category.
                    jsonarray = jObj.getJSONArray("Category")
                    if (jsonarray.length() != 0) {
                        val valuesSet = arrayOfNulls<ContentValues>(jsonarray.length())

                        for (i in 0 until jsonarray.length()) {
                            val obj = jsonarray.getJSONObject(i)
                            val c_id = obj.getString("Id").trim()
                            val category = obj.getString("Category").trim()
                            val values = ContentValues()
                            values.put("c_id", c_id)
                            values.put("category", category)

                            valuesSet[i] = values
                        }
                        sqlt_in.emptyTable("tbl_category")
                        sqlt_in.insertData(
                            valuesSet,
                            "tbl_category",
                            arrayOf("c_id", "category")
                        )
                    }

                    // Each sub-category row keeps its parent's id in category_id.
                    jsonarray = jObj.getJSONArray("SubCategory")
                    if (jsonarray.length() != 0) {
                        val valuesSet = arrayOfNulls<ContentValues>(jsonarray.length())

                        for (i in 0 until jsonarray.length()) {
                            val obj = jsonarray.getJSONObject(i)
                            val sc_id = obj.getString("Id").trim()
                            val category_id = obj.getString("CategoryId").trim()
                            val sub_category = obj.getString("Subcategory").trim()
                            val values = ContentValues()
                            values.put("sc_id", sc_id)
                            values.put("category_id", category_id)
                            values.put("sub_category", sub_category)

                            valuesSet[i] = values
                        }
                        sqlt_in.emptyTable("tbl_sub_category")
                        sqlt_in.insertData(
                            valuesSet,
                            "tbl_sub_category",
                            arrayOf("sc_id", "category_id", "sub_category")
                        )
                    }

                    // Items point to both levels of the category tree through category_id and
                    // sub_category_id.
                    jsonarray = jObj.getJSONArray("EmpItems")
                    if (jsonarray.length() != 0) {
                        val valuesSet = arrayOfNulls<ContentValues>(jsonarray.length())

                        for (i in 0 until jsonarray.length()) {
                            val obj = jsonarray.getJSONObject(i)
                            val i_id = obj.getString("Id").trim()
                            val category_id = obj.getString("CategoryId").trim()
                            val sub_category_id = obj.getString("SubcategoryId").trim()
                            val emp_items = obj.getString("EmpItems").trim()

                            val values = ContentValues()
                            values.put("i_id", i_id)
                            values.put("category_id", category_id)
                            values.put("sub_category_id", sub_category_id)
                            values.put("emp_items", emp_items)

                            valuesSet[i] = values
                        }
                        sqlt_in.emptyTable("tbl_emp_items")
                        sqlt_in.insertData(
                            valuesSet,
                            "tbl_emp_items",
                            arrayOf("i_id", "category_id", "sub_category_id", "emp_items")
                        )
                    }

                    // Each row links a contract to a category, sub-category and item, and stores
                    // emp_comp as text.
                    jsonarray = jObj.getJSONArray("EmpContract")
                    if (jsonarray.length() != 0) {
                        val valuesSet = arrayOfNulls<ContentValues>(jsonarray.length())

                        for (i in 0 until jsonarray.length()) {
                            val obj = jsonarray.getJSONObject(i)
                            val e_id = obj.getString("Id").trim()
                            val contract_id = obj.getString("ContractId").trim()
                            val category_id = obj.getString("CategoryId").trim()
                            val sub_category_id = obj.getString("SubcategoryId").trim()
                            val emp_item_id = obj.getString("EmpItemId").trim()
                            val emp_comp = obj.getString("EmpComp").trim()

                            val values = ContentValues()
                            values.put("e_id", e_id)
                            values.put("contract_id", contract_id)
                            values.put("category_id", category_id)
                            values.put("sub_category_id", sub_category_id)
                            values.put("emp_item_id", emp_item_id)
                            values.put("emp_comp", emp_comp)

                            valuesSet[i] = values
                        }
                        sqlt_in.emptyTable("tbl_contract_emp")
                        sqlt_in.insertData(
                            valuesSet,
                            "tbl_contract_emp",
                            arrayOf(
                                "e_id",
                                "contract_id",
                                "category_id",
                                "sub_category_id",
                                "emp_item_id",
                                "emp_comp"
                            )
                        )
                    }

                    // Returning true here is the only way the synced flag gets set in
                    // onPostExecute.
                    return true

                } else {
                    message = "No response from the server"
                }
            } catch (e: JSONException) {
                message = "Error: $e"
                e.printStackTrace()
            }
            return false
        }

        /**
         * After completing background task
         */
        override fun onPostExecute(result: Boolean?) {
            // The success path leaves message as "", so the default "Fetched Successfully!" is
            // shown.
            pDialog!!.dismiss()

            if (result == true) {
                synced_from_server_flag = 1
                pref.synced_from_server_flag = 1
                if (message == "") {
                    message = "Fetched Successfully!"
                }
                alertMessage(this@HomePageActivity, message)
            } else {
                Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
            }
        }

    }

    /**
     * Sends the selected report's database file together with the stored username. It returns 1
     * when the server's result is true and 0 otherwise, with message set in both cases.
     */
    @SuppressLint("StaticFieldLeak")
    inner class PostUploadFile : AsyncTask<String, String, Int>() {

        override fun onPreExecute() {
            super.onPreExecute()
            // Changes the shared dialog from CheckConnectivity to a horizontal bar starting at 0.
            pDialog!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            pDialog!!.setMessage("Uploading file....")
            pDialog!!.progress = 0

            super.onPreExecute()
        }

        override fun doInBackground(vararg param: String?): Int {
            message = ""
            val builder = MultipartEntityBuilder.create()
            // The file is expected inside the report's own folder and named after it, so folder R
            // gives R.db.
            val file = getFile(_report, "$_report.db")
            builder.addTextBody("Username", pref.username)
            // The file is sent as the multipart part "DbFile", using its own file name.
            builder.addBinaryBody(
                "DbFile",
                file,
                ContentType.MULTIPART_FORM_DATA,
                file.name
            )

            val jObj = jsonParser?.makePostHttpRequest(url_call_api, applicationContext, builder)
            if (jObj != null) {
                Log.i("get_sync_data", "Data: $jObj")
                try {
                    // A missing or non-boolean "result" throws, is caught below and returns 0 with
                    // the exception text as the message.
                    val result = jObj.getBoolean("result")

                    if (result) {
                        if (jObj.has("message")) {
                            message = jObj.get("message").toString()
                        } else {
                            message = "Uploaded Successfully"
                        }
                        // 1 tells onPostExecute to rename the folder as uploaded; the server's
                        // message, or the default, is kept for the alert.
                        return 1
                    } else {
                        if (jObj.has("message")) {
                            message = jObj.get("message").toString()
                            // A JSON null message reads back as the text "null", so it is swapped
                            // for readable failure text.
                            if (message == "null") {
                                message = "Upload Failed. Something went wrong."
                            }
                        } else {
                            message = "Upload Failed"
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    message = e.message.toString()
                }

            } else {
                message = "No response from server"
            }
            // Only reached on failure; an empty exception message is replaced with a generic one.
            if (message.isEmpty()) {
                message = "Something went wrong"
            }
            return 0
        }

        /**
         * progress[0] must be a decimal integer string, or parseInt throws NumberFormatException.
         */
        override fun onProgressUpdate(vararg progress: String?) {
            // Setting progress percentage
            pDialog!!.progress = Integer.parseInt(progress[0]!!)
        }

        override fun onPostExecute(result: Int?) {
            super.onPostExecute(result)
            if (result == 1) {
                // Adds the "_" prefix to the folder and file, so the next tabLoadListViewData
                // lists this report under "Uploaded".
                renameDbName()
                pDialog!!.dismiss()
                alertMessage(this@HomePageActivity, message)
                Toast.makeText(applicationContext, "Uploaded Successfully", Toast.LENGTH_LONG)
                    .show()
            } else {
                pDialog!!.dismiss()
                alertMessage(this@HomePageActivity, message)
                Toast.makeText(applicationContext, "Upload failed", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Needs a selected report. It opens InitialAssetActivity in edit mode only if the report
     * folder exists and importDBFromSdCard returns true; otherwise nothing happens and no message
     * is shown.
     */
    private fun editReport() {

        if (item_slected_flag == 0) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("Warning!!!!")
            builder.setIcon(android.R.drawable.ic_dialog_alert)
            builder.setMessage("Please select a report to edit.")
            builder.setPositiveButton("OK", DialogChoiceListener.editWarningOk)
            builder.show()
        } else if (item_slected_flag == 1) {
            if (getFileFolder(_report).exists()) {

                if (importDBFromSdCard(_report)) {
                    var imported_db_name = _report
                    // For "_R" this sets pref.uploaded to 1 and passes "R" as substringed_db_name,
                    // while db_name keeps "_R". A name without the prefix gives uploaded 0 and the
                    // same name twice.
                    val firstLetterString = _report.substring(0, 1)
                    if (firstLetterString == "_") {
                        pref.uploaded = 1
                        imported_db_name = _report.substring(1)
                    } else
                        pref.uploaded = 0

                    val edit_i = Intent(this, InitialAssetActivity::class.java)
                    edit_i.putExtra("db_name", _report)
                    edit_i.putExtra("substringed_db_name", imported_db_name)
                    edit_i.putExtra("edit", 1)
                    // The home screen is finished before the edit screen starts, so going back
                    // does not return to it.
                    finish()
                    startActivity(edit_i)
                    selectedPosition = -1

                }
            }
        }
    }

    /**
     * Casts the adapter to SimpleListAdapter, so the adapters set in tabForReport must be of that
     * type or this throws. It then replaces the items and redraws the whole list.
     */
    private fun reloadData(
        recyclerview: RecyclerView,
        list_folders: ArrayList<ReportListviewModel>
    ) {
        val adapter = recyclerview.adapter as SimpleListAdapter
        adapter.setItems(list_folders)
        adapter.notifyDataSetChanged()
    }

    private fun onFilterClick(v: View) {
        showFilterPopup(v)
    }

    /**
     * Both menu choices store the report type in pref (1 for assets, 2 for contract items) and
     * then replace this screen with InitialAssetActivity.
     */
    private fun showFilterPopup(v: View) {
        val popup = PopupMenu(this, v)
        // Inflating the Popup using xml file
        popup.inflate(R.menu.popup_filters)

        // registering popup with OnMenuItemClickListener
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_asset -> {
                    pref.report_type = 1
                    val intent = Intent(this, InitialAssetActivity::class.java)
                    finish()
                    startActivity(intent)
                    // Returning true marks the item as handled; the else branch returns false for
                    // any other item.
                    true
                }
                R.id.menu_contract_emp -> {
                    pref.report_type = 2
                    val intent = Intent(this, InitialAssetActivity::class.java)
                    finish()
                    startActivity(intent)
                    true
                }
                else -> false
            }
        }
        popup.show()
    }

    /**
     * For report R it renames folder R to _R, then renames the file inside from R.db to _R.db.
     * Names that already start with "_" are left alone, so repeating the call is harmless.
     */
    fun renameDbName() {
        if (!_report.startsWith("_")) {
            val dbFile = getFileFolder(_report)
            val dbFilenew = getFileFolder("_$_report")
            if (dbFile.exists()) { //Only rename if file exists
                // The inner file is renamed only if the folder rename succeeded; the result of the
                // file rename is not checked.
                if (dbFile.renameTo(dbFilenew)) {
                    val file = getFile("_$_report/", "$_report.db")
                    val newfile = getFile("_$_report/", "_$_report.db")

                    if (dbFilenew.exists()) {
                        file.renameTo(newfile)
                    }
                }
            }
        }
    }

    /**
     * Builds a dialog with "Not Uploaded" and "Uploaded" tabs of report folders. The positive
     * button is labelled "EDIT" for ID 1 and "SYNC" otherwise, and the companion's
     * onTabPositiveClick branches on the same ID.
     */
    fun tabForReport(ID: Int) {
        var uploadText = ""
        if (ID == 1) {
            uploadText = "EDIT"
        } else {
            uploadText = "SYNC"
        }
        // get the layout inflater
        val inflater = LayoutInflater.from(this)
        // TabHost.setup needs a LocalActivityManager; the tabs here show views by id, not
        // activities.
        val mLocalActivityManager = LocalActivityManager(this, true)
        val subView: View = inflater.inflate(R.layout.tab_layout_for_sync, null)
        val builder = AlertDialog.Builder(this)
        builder.setView(subView)
        tab_report_listview = subView.findViewById(R.id.tab_report_listview)
        u_tab_report_listview = subView.findViewById(R.id.u_tab_report_listview)

        // Only the not-uploaded list's adapter receives the ID.
        tab_report_listview.adapter = TabForReportDeleteAdapter(this, ID)
        // Must run before the reloadData calls, because it creates the tabListData and
        // UtabListData lists that they read.
        tabLoadListViewData()
        tab_report_listview.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        tab_report_listview.layoutManager = LinearLayoutManager(this)
        // The list's layout manager is set before its items are loaded.
        reloadData(tab_report_listview, tabListData)

        u_tab_report_listview.adapter = TabForReportAdapter(this)
        u_tab_report_listview.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        u_tab_report_listview.layoutManager = LinearLayoutManager(this)
        reloadData(u_tab_report_listview, UtabListData)

        // Clears any selection left from a previous dialog, so pressing EDIT or SYNC without
        // choosing a row gets the warning.
        item_slected_flag = 0
        // Setup
        val mTabHost = subView.findViewById<TabHost>(R.id.report_tabhost)
        mTabHost.setup(mLocalActivityManager)
        // Tab1
        val spec1 = mTabHost.newTabSpec("Not Uploaded")
        // Each tab's content is a RecyclerView that already exists inside subView, found by id.
        spec1.setContent(R.id.tab_report_listview)
        spec1.setIndicator("Not Uploaded")
        mTabHost.addTab(spec1)

        //Tab2
        val spec2 = mTabHost.newTabSpec("Uploaded")
        spec2.setContent(R.id.u_tab_report_listview)
        spec2.setIndicator("Uploaded")
        mTabHost.addTab(spec2)


        // Add action buttons

        builder.setCancelable(false).setPositiveButton(uploadText, MonitoringIndexedDialogListener(ID, this))
            .setNegativeButton("CANCEL", DialogClickListener(this, 2))
        // Created with cancelable off, so only its buttons close it.
        alertDialog_tab = builder.create()
        alertDialog_tab.show()

    }

    /**
     * Closes the report dialog and clears the row highlight.
     */
    private fun onTabCancelClick(dialog_name: DialogInterface, id: Int) {
        dialog_name.cancel()
        selectedPosition = -1
    }

    /**
     * Builds both tab lists from listOfFolders, keeping its order, and skips names of 18
     * characters or fewer. A 19-character name is kept: it goes to UtabListData if it starts with
     * "_", and to tabListData otherwise.
     */
    fun tabLoadListViewData() {
        tabListData = ArrayList()
        UtabListData = ArrayList()
        tabListData.clear()
        UtabListData.clear()
        list_folder = listOfFolders()
        for (r_name in list_folder) {
            // Because of the length check, substring(0, 1) below always has a character to read.
            if (r_name.length > 18) {
                val tab_model = ReportListviewModel()
                tab_model.report_name = r_name
                val firstLetterString = r_name.substring(0, 1)
                if (firstLetterString == "_") {
                    UtabListData.add(tab_model)
                } else {
                    val firstLetterString2 = r_name.substring(0, 1)
                    //REPORT NAME THAT DO NOT CONTAINS "_" IN THE FIRST LETTER
                    if (firstLetterString2 != "_") {
                        tabListData.add(tab_model)
                    }
                }
            }
        }
    }

    /**
     * The hidden backup field keeps the full folder name, and the visible name drops one leading
     * "_", so "_R" shows as "R". Only the row at selectedPosition is highlighted, which keeps one
     * selection at a time.
     */
    fun bindDataToRow(row: View, data: ReportListviewModel, position: Int) {

        val report: TextView = row.findViewById(R.id.report_name)
        val backupreport: TextView = row.findViewById(R.id.backup_report_name)
        backupreport.text = data.report_name
        // Throws if report_name is empty; rows built by tabLoadListViewData always have more than
        // 18 characters.
        val firstLetterString = data.report_name.substring(0, 1)
        if (firstLetterString == "_") {
            report.text = data.report_name.substring(1)
        } else {
            report.text = data.report_name

        }
        // item selection. only one item can be selected once


        if (selectedPosition == position) {
            row.setBackgroundColor(resources.getColor(androidx.appcompat.R.color.material_deep_teal_200))
        } else {
            row.setBackgroundColor(resources.getColor(android.R.color.white))
        }
    }

    /**
     * Needs a selected report, then asks for confirmation. The OK and Cancel buttons use
     * DialogClickListener codes 0 and 1; code 2 is the report dialog's cancel.
     */
    fun uploadReport() {
        if (item_slected_flag == 0) {
            alertMessage(this, "Please select a report to upload.")
            return
        }
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setTitle("Alert!!!")
        alertDialogBuilder.setMessage("Are you sure you want to Upload project to server?\nIt may take some time to Upload.")
        alertDialogBuilder.setPositiveButton("OK", DialogClickListener(this, 0))
        alertDialogBuilder.setNegativeButton("Cancel", DialogClickListener(this, 1))

        alertDialogBuilder.show()

    }

    /**
     * Static wrappers that take the activity as a parameter and forward to its private handlers;
     * most of them ignore the view or which argument.
     */
    companion object {
        @JvmStatic fun onLoginClick(activity: HomePageActivity, v: View) = activity.onLoginClick()
        @JvmStatic fun onLoginCancelClick(activity: HomePageActivity, v: View) = activity.onLoginCancelClick()
        @JvmStatic fun onFilterClick(activity: HomePageActivity, v: View) = activity.onFilterClick(v)
        @JvmStatic fun onConnectionCheckClick(activity: HomePageActivity, v: View) = activity.onSyncClick()
        @JvmStatic fun onEditTabClick(activity: HomePageActivity, v: View) = activity.onEditClick()
        @JvmStatic fun onSyncTabClick(activity: HomePageActivity, v: View) = activity.onUploadClick()
        @JvmStatic fun onTabCancelClick(activity: HomePageActivity, dialog: DialogInterface, which: Int) = activity.onTabCancelClick(dialog, which)
        /**
         * Closes the warning shown by editReport when no report is selected.
         */
        @JvmStatic fun onEditWarningOkClick(dialog: DialogInterface, which: Int) = dialog.dismiss()

        /**
         * activity.run lets the bare editReport and uploadReport calls resolve on the given
         * activity: ID 1 edits, anything else uploads.
         */
        @JvmStatic
        fun onTabPositiveClick(ID: Int, activity: HomePageActivity, dialog: DialogInterface, which: Int) = activity.run {
            if (ID == 1) {
                editReport()
            } else {
                uploadReport()
            }
        }

        /**
         * Sets code 3 before the check, so CheckConnectivity continues with PostUploadFile. The
         * highlight is cleared at once, while _report still holds the chosen name for the upload.
         */
        @JvmStatic
        fun onUploadConfirmClick(activity: HomePageActivity, dialog: DialogInterface, which: Int) = activity.run {
            connection = 3
            CheckConnectivity().execute()
            selectedPosition = -1
        }

        @JvmStatic
        fun onUploadCancelClick(activity: HomePageActivity, dialog: DialogInterface, which: Int) = activity.run {
            dialog.dismiss()
            selectedPosition = -1
        }
    }
}
