package np.com.softwel.frmasm

import android.Manifest
import android.content.ContentValues
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import np.com.softwel.frmasm.databases.ExternalDatabase
import np.com.softwel.frmasm.databases.InternalDatabase
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Shared test set-up: master data, an open report, GPS fixes. */
object TestData {
    val app get() = RuntimeEnvironment.getApplication()

    private fun insert(table: String, columns: Array<String>, vararg rows: String) {
        val values = rows.map { row ->
            ContentValues().apply { row.split("|").forEachIndexed { i, v -> put(columns[i], v) } }
        }.toTypedArray<ContentValues?>()
        InternalDatabase(app).insertData(values, table, columns)
    }

    /** Master data as Sync stores it: basin 1 / sub-basin 11 hold two assets and two contracts. */
    fun seedMasterData() {
        insert("tbl_basin", arrayOf("b_id", "basin_name"), "1|Koshi", "2|Karnali")
        insert("tbl_sub_basin", arrayOf("s_id", "sub_basin", "mbasin_id", "priority"), "11|Tamor|1|High", "12|Arun|1|Low", "21|Bheri|2|High")
        insert("tbl_assets", arrayOf("a_id", "m_basin_id", "s_basin_id", "project_id", "a_name"), "101|1|11|P1|Mulghat Embankment", "102|1|11|P1|Triveni Spurs")
        insert("tbl_contract", arrayOf("id", "m_basin_id", "s_basin_id", "contract_code", "contract_name"), "5|1|11|FRM-01|Tamor Embankment Works", "6|1|11|FRM-02|Tamor River Training")
        insert("tbl_construction_type", arrayOf("id", "type"), "1|Embankment", "2|Spur")
        insert("tbl_category", arrayOf("c_id", "category"), "1|Physical", "2|Biological")
        insert("tbl_sub_category", arrayOf("sc_id", "category_id", "sub_category"), "1|1|Soil Erosion", "2|1|Water Quality", "3|2|Vegetation")
        insert("tbl_emp_items", arrayOf("i_id", "category_id", "sub_category_id", "emp_items"), "1|1|1|Bio-engineering", "2|1|1|Spoil disposal", "3|1|2|Sediment traps")
        insert("tbl_contract_emp", arrayOf("e_id", "contract_id", "category_id", "sub_category_id", "emp_item_id", "emp_comp"), "1|5|1|1|1|Complied", "2|5|1|1|2|Partly")
    }

    /** An open report as InitialAssetActivity leaves it: its tbl_assets row and the preferences. */
    fun openReport(reportType: Int, uuid: String = "U1", dbName: String = "7_2026-01-02--10-20-30"): String {
        PreferenceDelegate.init(app)
        PreferenceDelegate.uuid = uuid
        PreferenceDelegate.db_name = dbName
        PreferenceDelegate.substringed_db_name = dbName
        PreferenceDelegate.report_type = reportType
        PreferenceDelegate.contract_id = "5"
        val cv = ContentValues()
        cv.put("uuid", uuid); cv.put("db_name", dbName); cv.put("report_type", reportType.toString())
        cv.put("main_basin", "1"); cv.put("sub_basin", "11"); cv.put("asset_name", "101"); cv.put("contract_id", "5")
        ExternalDatabase(app).insertDataInTable(cv, "tbl_assets")
        return dbName
    }

    fun grantLocation() = shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /** Hands a GPS fix to the location manager, as the device would. */
    fun sendFix(latitude: Double = 27.1234567, longitude: Double = 87.7654321, time: Long = 1767328830000L) {
        val location = Location(LocationManager.GPS_PROVIDER)
        location.latitude = latitude; location.longitude = longitude; location.altitude = 120.5
        location.accuracy = 4.5f; location.time = time
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(location)
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
