/*
 * Runs the screen that starts or edits one site visit record: the user takes a GPS fix, picks a
 * main basin and a sub-basin, then picks an asset (report type 1) or a contract (any other type),
 * and saves. The spinners cascade, with every list read from the internal lookup database: a
 * main-basin choice loads its sub-basins, and a sub-basin choice loads assets or contracts. Saving
 * writes a single row of tbl_assets in the external database, stores the identifiers in
 * preferences, exports the database and opens MonitoringListActivity. In edit mode the form is
 * filled from the stored row; in new mode the tables are cleared first and a fresh uuid is made.
 */
package np.com.softwel.frmasm.activities

import android.content.ContentValues
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import np.com.softwel.frmasm.CommonActivity
import np.com.softwel.frmasm.GPS
import np.com.softwel.frmasm.MonitoringListActivity
import np.com.softwel.frmasm.PreferenceDelegate
import np.com.softwel.frmasm.R
import np.com.softwel.frmasm.databases.ExternalDatabase
import np.com.softwel.frmasm.databases.InternalDatabase
import np.com.softwel.frmasm.databinding.ActivityInitialAssetBinding
import np.com.softwel.frmasm.models.AssetModel
import np.com.softwel.frmasm.models.BasinModel
import np.com.softwel.frmasm.models.ContractModel
import np.com.softwel.frmasm.models.LuAssetsModel
import np.com.softwel.frmasm.models.SubBasinModel
import np.com.softwel.tanahuhydropowerproject.IGPSActivity

class InitialAssetActivity : CommonActivity(), IGPSActivity {
    private lateinit var binding: ActivityInitialAssetBinding
    /**
     * 0 creates a new record and 1 edits the stored one; it is read from the intent "edit" extra.
     */
    var edit: Int = 0
    private var gps: GPS? = null
    private var back_flag = 0
    /**
     * Set to 1 by the location button and cleared after the first fix, so each press fills the
     * fields from one fix only.
     */
    private var locationFlag = 0
    lateinit var dateTime: String
    lateinit var gpsTime: Date
    var report_type: Int = 0
    // db objects
    private val sqlt_in: InternalDatabase by lazy { InternalDatabase(applicationContext) }
    private val sqlt: ExternalDatabase by lazy { ExternalDatabase(applicationContext) }

    /**
     * Holds the id part of the selected spinner item; the prev_ copies let the selection listeners
     * skip reloading a child list when the id has not changed.
     */
    private var main_basin = ""
    private var prev_main_basin = ""
    private var sub_basin = ""
    private var prev_sub_basin = ""
    var uuid: String =""
    var db_name: String =""
    var substringed_db_name: String =""
    var user_id: String =""

    // preferences
    private val pref: PreferenceDelegate.Companion = PreferenceDelegate
    //for database table
    private var tableName: String = "tbl_assets"
    /**
     * Rows read back for edit mode; only element 0 is used.
     */
    private var ini_data: ArrayList<AssetModel> = arrayListOf()

    private fun onMonitorButtonClick(view: View) {
        val intent = Intent(this, MonitoringListActivity::class.java)
        startActivity(intent)
    }

    private fun onLocationButtonClick(view: View) {
        binding.gpsProgressBar.visibility = View.VISIBLE
        gps = GPS(this, this)
        locationFlag = 1
    }

    private fun onSaveButtonClick(view: View) {
        if (binding.tvLatitude.text.toString() == "") {
            alertMessage(this, "Please set the location.")
        } else if (getSpinnerValue(if (report_type == 2) binding.spContract else binding.spAssetName) == "") {
            alertMessage(this, "Please select the asset name")
        } else {
            saveDetails()
        }
    }

    private fun setItemValues() {
        // The row is found by substringed_db_name, which comes from the intent in edit mode.
        ini_data = sqlt.getAsset(substringed_db_name)
        if (ini_data.size > 0) {
            uuid = ini_data[0].uuid
            // On edit, the report type stored with the record replaces the one from preferences.
            // It decides which list, asset or contract, gets loaded and shown.
            report_type = ini_data[0].report_type?.toInt() ?: 0
            binding.llAsset.visibility = if (report_type == 1) View.VISIBLE else View.GONE
            binding.llContract.visibility = if (report_type == 1) View.GONE else View.VISIBLE
            setEditTextValue(binding.tvLatitude, ini_data[0].latitude.toString())
            setEditTextValue(binding.tvLongitude, ini_data[0].longitude.toString())
            setEditTextValue(binding.tvElevation, ini_data[0].elevation.toString())
            setEditTextValue(binding.tvDate, ini_data[0].visit_date)
            setSpinnerContain(binding.spMainBasin, ini_data[0].main_basin)
            // Setting prev_main_basin after the load means the later selection callback sees the
            // same id and does not reload the sub-basin list, which would replace the restored
            // selection.
            loadSubBasin(ini_data[0].main_basin)
            prev_main_basin = ini_data[0].main_basin
            setSpinnerContain(binding.spSubBasin, ini_data[0].sub_basin)
            if (report_type == 1) {
                loadAssetName(ini_data[0].main_basin, ini_data[0].sub_basin)
            } else {
                loadContract(ini_data[0].main_basin, ini_data[0].sub_basin)
            }
            // Same guard for the sub-basin listener, so the asset or contract list just loaded
            // keeps the selection restored below.
            prev_sub_basin = ini_data[0].sub_basin
            setSpinnerContain(binding.spAssetName, ini_data[0].asset_name)
            setSpinnerContain(binding.spContract, ini_data[0].contract_id)
        }
    }

    fun calculate() {
        val ac = 99
        val latRad: Double = Math.cos(getEditTextValue(binding.tvLatitude, 1).toDouble())

        val lon: Double = ac * latRad
        val onetwenty_abs: Double = Math.abs(lon)
    }

    /**
     * Upper-case random UUID, for example "3F2A...-..." in the 36-character 8-4-4-4-12 form.
     */
    fun generateUuid(): String {
        return UUID.randomUUID().toString().uppercase()
    }

    /**
     * Items take the form "id--name", and a "0--Select" placeholder is put first when rows exist.
     * An empty result gives the single item "0--No Data", so a selection with id "0" means nothing
     * real was picked.
     */
    fun loadAssetName(main_basin: String, sub_basin: String) {
        val assetModels: ArrayList<LuAssetsModel> =
            sqlt_in.getAssetName(main_basin, sub_basin)
        val assetItems = java.util.ArrayList<String>()

        if (assetModels.size != 0) {
            assetItems.add("0--Select")
            for (model in assetModels) {
                assetItems.add("${model.a_id}--${model.a_name}")
            }
        } else {
            assetItems.add("0--No Data")
        }
        val adapter = ArrayAdapter(
            this,
            R.layout.custom_spinner, assetItems
        )
        adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown)
        binding.spAssetName.adapter = adapter
    }

    /**
     * Contract items have three parts, "id--code--name". saveDetails reads index 0 and index 2, so
     * "7--C12--Bridge works" stores contract_id "7" and contract_name "Bridge works".
     */
    fun loadContract(main_basin: String, sub_basin: String) {
        val contractModels: ArrayList<ContractModel> = sqlt_in.getContract(main_basin, sub_basin)
        val contractItems = java.util.ArrayList<String>()

        if (contractModels.size != 0) {
            contractItems.add("0--0--Select")
            for (model in contractModels) {
                contractItems.add("${model.id}--${model.contract_code}--${model.contract_name}")
            }
        } else {
            contractItems.add("0--0--No Data")
        }
        val adapter = ArrayAdapter(
            this,
            R.layout.custom_spinner, contractItems
        )

        adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown)
        binding.spContract.adapter = adapter
    }

    fun loadMainBasin() {
        val basinModels: ArrayList<BasinModel> = sqlt_in.getMainBasin()
        val basins = java.util.ArrayList<String>()

        if (basinModels.size != 0) {
            basins.add("0--Select")
            for (model in basinModels) {
                basins.add("${model.b_id}--${model.basin_name}")
            }
        } else {
            basins.add("0--No Data")
        }
        val adapter = ArrayAdapter(
            this,
            R.layout.custom_spinner, basins
        )
        adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown)
        binding.spMainBasin.adapter = adapter
    }

    fun loadSubBasin(main_basin: String) {
        val subBasinModels: ArrayList<SubBasinModel> = sqlt_in.getSubBasin(main_basin)
        val subBasins = java.util.ArrayList<String>()

        if (subBasinModels.size != 0) {
            subBasins.add("0--Select")
            for (model in subBasinModels) {
                subBasins.add("${model.s_id}--${model.sub_basin}")
            }
        } else {
            subBasins.add("0--No Data")
        }
        val adapter = ArrayAdapter(
            this,
            R.layout.custom_spinner, subBasins
        )
        adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown)
        binding.spSubBasin.adapter = adapter
    }

    /**
     * gpsTime is updated on every fix, but the fields are filled only while locationFlag is 1.
     */
    override fun locationChanged(location: Location) {
        gpsTime = Date(location.time)
        if (locationFlag == 1) {
            // Locale.ROOT keeps the decimal point a dot whatever the device locale, and the
            // pattern keeps at most six decimals: 27.7172453 becomes "27.717245".
            binding.tvLatitude.setText(DecimalFormat("##.######", DecimalFormatSymbols(Locale.ROOT)).format(location.latitude).toDouble().toString())
            binding.tvLongitude.setText(DecimalFormat("##.######", DecimalFormatSymbols(Locale.ROOT)).format(location.longitude).toDouble().toString())
            binding.tvElevation.setText(DecimalFormat("##.######", DecimalFormatSymbols(Locale.ROOT)).format(location.altitude).toDouble().toString())
            val accuracy: Float = location.accuracy
            // Accuracy keeps three decimals, so 4.56789 becomes "4.568".
            binding.tvAccuracy.setText(
                DecimalFormat("##.###", DecimalFormatSymbols(Locale.ROOT)).format(accuracy).toFloat().toString())
            // The fix time is shown in a fixed GMT+5:45 offset, not the device time zone.
            val format = SimpleDateFormat("yyyy/MM/dd HH:mm")
            format.timeZone = TimeZone.getTimeZone("GMT+5:45")
            dateTime = format.format(gpsTime)
            binding.tvDate.setText(dateTime)
            locationFlag = 0
            binding.gpsProgressBar.visibility = View.GONE
        }
    }

    /**
     * The first press only shows a toast. The second sends the task to the background without
     * finishing the activity and re-arms the toast.
     */
    override fun onBackPressed() {
        if (back_flag == 0) {
            Toast.makeText(this, "Press Again to exit", Toast.LENGTH_LONG).show()
            back_flag = 1
        } else if (back_flag == 1) {
            moveTaskToBack(true)
            back_flag = 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInitialAssetBinding.inflate(layoutInflater)
        val view: View = binding.root
        setContentView(view)

        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The preference delegate must be initialised before uuid and report_type are read from
        // it.
        pref.init(applicationContext)
        uuid = pref.uuid
        report_type = pref.report_type

        edit = intent?.getIntExtra("edit", 0) ?: 0
        db_name = intent?.getStringExtra("db_name") ?: ""
        substringed_db_name = intent?.getStringExtra("substringed_db_name") ?: ""
        // report_type from preferences picks which block is shown; in edit mode setItemValues may
        // replace it with the stored value.
        if (report_type == 1) {
            binding.llAsset.visibility = View.VISIBLE
            binding.llContract.visibility = View.GONE
        } else {
            binding.llAsset.visibility = View.GONE
            binding.llContract.visibility = View.VISIBLE
        }

        // A new record starts by emptying every table of the external database, and it gets its
        // own uuid instead of the one in preferences.
        if (edit == 0) {
            sqlt.emptyAllTables()
            uuid = generateUuid()
        }

        loadMainBasin()

        binding.btnAssetsSave.setOnClickListener { onMonitorButtonClick(it) }

        // Spinner items are "id--label"; the id part is kept as the selection
        binding.spMainBasin.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapter: AdapterView<*>?,
                value: View?, pos: Int, id: Long
            ) {
                // The id is the text before the first "--", so the placeholder gives "0".
                main_basin = binding.spMainBasin.selectedItem.toString().split("--")[0]
                if (prev_main_basin != main_basin) {
                    prev_main_basin = main_basin
                    loadSubBasin(main_basin)
                }
            }

            override fun onNothingSelected(adapter: AdapterView<*>?) {}
        }

        binding.spSubBasin.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapter: AdapterView<*>?,
                value: View?, pos: Int, id: Long
            ) {
                sub_basin = binding.spSubBasin.selectedItem.toString().split("--")[0]
                if (prev_sub_basin != sub_basin) {
                    prev_sub_basin = sub_basin
                    // Report type 1 loads assets; any other value loads contracts.
                    if (report_type == 1) {
                        loadAssetName(main_basin,sub_basin)
                    } else {
                        loadContract(main_basin,sub_basin)
                    }
                }
            }

            override fun onNothingSelected(adapter: AdapterView<*>?) {}
        }

        binding.btnLocation.setOnClickListener { onLocationButtonClick(it) }
        binding.btnAssetsSave.setOnClickListener { onSaveButtonClick(it) }

        // This runs after the listeners are attached, so the restored prev_ values are in place
        // before the spinners report their selections.
        if (edit == 1) {
            setItemValues()
        }

    }

    /**
     * GPS exists only after the location button has been pressed; it is resumed here if it was
     * stopped in onStop.
     */
    override fun onResume() {
        super.onResume()

        if (gps != null) {
            if (!gps!!.isRunning) {
                gps!!.resumeGPS()
            }
        }
    }

    override fun onStop() {
        super.onStop()

        if (gps != null) {
            gps!!.stopGPS()
        }
    }

    /**
     * The home page is started and this activity is finished, rather than going back through the
     * stack.
     */
    override fun onSupportNavigateUp(): Boolean {
        val intent = Intent(this, HomePageActivity::class.java)
        finish()
        startActivity(intent)
        return true
    }


    /**
     * Builds a ContentValues row. Identity, location and date are written only for a new record;
     * basin, report type and the asset or contract fields are written in both modes.
     */
    fun saveDetails() {
        val cv = ContentValues()
        if (edit == 0) {
            cv.put("uuid", uuid)
            // The database name is the user id plus the time of the last GPS fix in this pattern,
            // so a new record needs a fix before saving; gpsTime is lateinit and is set only in
            // locationChanged.
            val format = SimpleDateFormat("yyyy-MM-dd--HH-mm-ss")
            format.timeZone = TimeZone.getTimeZone("GMT+5:45")
            db_name = "${pref.user_id}_${format.format(gpsTime)}"
            substringed_db_name = "${pref.user_id}_${format.format(gpsTime)}"
            cv.put("db_name", db_name)
            cv.put("username", pref.username)
            cv.put("latitude", getEditTextValue(binding.tvLatitude))
            cv.put("longitude", getEditTextValue(binding.tvLongitude))
            cv.put("elevation", getEditTextValue(binding.tvElevation))
            cv.put("visit_date", getEditTextValue(binding.tvDate))
        }
        cv.put("main_basin", main_basin)
        cv.put("sub_basin", sub_basin)
        cv.put("report_type", report_type)
        if (report_type == 1) {
            cv.put("asset_name", binding.spAssetName.selectedItem.toString().split("--")[0])
        } else {
            cv.put("contract_id", binding.spContract.selectedItem.toString().split("--")[0])
            cv.put("contract_name", binding.spContract.selectedItem.toString().split("--")[2])
        }
        // For a new record the table is expected to hold at most one row: it is inserted when the
        // table is empty and otherwise overwritten by uuid. Edits always update by uuid.
        val checker: Boolean = if (edit == 0) {
            if (sqlt.getRowCount(tableName) == 0) {
                sqlt.insertDataInTable(cv, tableName)
            } else {
                sqlt.updateDataTable(cv, uuid, tableName)
            }
        } else {
            sqlt.updateDataTable(cv, uuid, tableName)
        }
        // Only a successful write updates preferences, exports the database and moves on; on
        // failure the form stays open with a toast.
        if (checker) {
            pref.uuid = uuid
            pref.db_name = db_name
            pref.substringed_db_name = substringed_db_name
            // contract_id is stored only for report type 2 and cleared otherwise.
            pref.contract_id = if (report_type == 2) binding.spContract.selectedItem.toString().split("--")[0] else ""
            exportDB(db_name)
            Toast.makeText(applicationContext, "Saved Successfully", Toast.LENGTH_SHORT).show()
            val intent = Intent(this, MonitoringListActivity::class.java)
            finish()
            startActivity(intent)
        } else {
            Toast.makeText(applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Static forwarders let code outside the class call the private click handlers on a given
     * activity instance.
     */
    companion object {
        @JvmStatic fun onMonitorButtonClick(activity: InitialAssetActivity, v: View) = activity.onMonitorButtonClick(v)
        @JvmStatic fun onLocationButtonClick(activity: InitialAssetActivity, v: View) = activity.onLocationButtonClick(v)
        @JvmStatic fun onSaveButtonClick(activity: InitialAssetActivity, v: View) = activity.onSaveButtonClick(v)
    }
}
