/*
 * Stores field-report data in one local SQLite file through Android's SQLiteOpenHelper. onCreate
 * builds seven tables, onUpgrade brings files from older versions up to the current layout, and
 * the other methods insert, update, delete, count and read rows. Every table has a uuid column,
 * and all but the asset table also have a sub_uuid column; most lookups, image reads and the
 * last-id helpers key on these two. Each public method fetches the helper's database, runs one
 * statement or query, and closes it, so no connection is held between calls and the next call
 * reopens the file. Readers copy cursor columns into the model classes, and most columns turn a
 * NULL into an empty string or a zero-length byte array.
 */
package np.com.softwel.frmasm.databases

import android.content.ContentValues
import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.util.ArrayList
import np.com.softwel.frmasm.models.AssetModel
import np.com.softwel.frmasm.models.AssetPhotoModel
import np.com.softwel.frmasm.models.ConditionModel
import np.com.softwel.frmasm.models.ConstructionModel
import np.com.softwel.frmasm.models.EmpModel
import np.com.softwel.frmasm.models.FailureModel
import np.com.softwel.frmasm.models.FloodModel

/**
 * Passes contextVal, the file name and KEY_DATABASE_VERSION to SQLiteOpenHelper. The helper opens
 * the file lazily on the first readableDatabase or writableDatabase call. At that point it runs
 * onCreate for a new file, or onUpgrade when the version stored in the file is lower than 12.
 */
class ExternalDatabase(private val contextVal: Context?) : SQLiteOpenHelper(contextVal, DATABASE_NAME, null, KEY_DATABASE_VERSION) {

    companion object {

        /**
         * Raising this number makes the helper call onUpgrade on existing files. A new column
         * therefore needs a step in every onUpgrade branch as well as in onCreate, because
         * onCreate runs only for a file that has no version yet.
         */
        private const val KEY_DATABASE_VERSION = 12

        /**
         * File name inside the app's databases directory; the helper creates the file on its first
         * open.
         */
        const val DATABASE_NAME = "frmasm_ex.db"

        /**
         * The table names below are pasted straight into SQL strings, including the quoted
         * sqlite_sequence literal in emptyTable, so they must stay plain identifiers with no
         * quotes or spaces.
         */
        const val TABLE_ASSETS = "tbl_assets"

        const val TABLE_ASSET_CONDITION = "tbl_asset_condition"

        const val TABLE_FLOOD = "tbl_flood"

        const val TABLE_FAILURE = "tbl_failure"

        const val TABLE_ASSET_PHOTO = "tbl_asset_photo"

        const val TABLE_CONSTRUCTION = "tbl_construction"

        const val TABLE_EMP = "tbl_emp"
    }

    /**
     * Deletes the rows where where_col equals where_val and returns true only if at least one row
     * was removed. The value is bound as a ? argument, but where_col is pasted into the clause, so
     * it must be a real column of table_name. Any exception is printed and the method returns
     * false, the same answer as when no row matched.
     */
    fun deleteFromWhereVal(table_name: String?, where_col: String, where_val: String): Boolean {
        var ret_val = false

        try {
            val db = writableDatabase
            // delete returns the number of rows it removed. For example, with where_col "uuid" and
            // a value held by three rows it returns 3, and ret_val becomes true.
            if (db.delete(table_name, where_col + "=?", arrayOf(where_val)) > 0) {
                ret_val = true
            }

            db.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ret_val
    }

    /**
     * Gives the same result as deleteFromWhereVal, with the arguments in the order column, value,
     * table. row_count stays 0 when the delete throws, so a failure also returns false.
     */
    fun deleteData(where_column: String, where_val: String, table_name: String): Boolean {

        var row_count: Long = 0
        try {
            val column_arr = arrayOf(where_val)
            row_count = writableDatabase.delete(table_name, "$where_column=?", column_arr).toLong()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Runs after the try, so it is reached whether or not the delete succeeded.
        // writableDatabase returns the instance already opened for the delete, or opens one if the
        // delete never got that far.
        writableDatabase.close()

        return row_count > 0
    }

    /**
     * Empties every table of the report database, so no rows survive.
     */
    fun emptyAllTables() {
        // Each emptyTable call opens and closes the database itself and catches its own errors, so
        // a failure on one table does not stop the tables after it.
        emptyTable(TABLE_ASSETS)
        emptyTable(TABLE_CONSTRUCTION)
        emptyTable(TABLE_ASSET_CONDITION)
        emptyTable(TABLE_FLOOD)
        emptyTable(TABLE_FAILURE)
        emptyTable(TABLE_ASSET_PHOTO)
        emptyTable(TABLE_EMP)
    }

    /**
     * Removes every row of table_name and then its sqlite_sequence entry, which records the
     * highest AUTOINCREMENT id handed out so far. Without the second step, new rows would keep
     * counting from the old ids: a table emptied after a_id 40 would next give 41 instead of 1.
     */
    fun emptyTable(table_name: String) {
        try {
            val db = writableDatabase
            db.execSQL("delete from $table_name")
            // table_name sits inside a quoted SQL literal here, so it must contain no single
            // quote; the table-name constants meet this.
            db.execSQL("delete from sqlite_sequence where name='$table_name'")
            db.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Runs once, when the helper opens a file that has no version, and builds all seven tables at
     * the current version 12 layout. The helper records the version only after this returns, so a
     * file created here never goes through onUpgrade until KEY_DATABASE_VERSION rises. The try
     * catches and prints the first failing statement, so the tables created before it remain and
     * the ones after it are skipped.
     */
    override fun onCreate(db: SQLiteDatabase?) {
        try {

            // The helper itself always passes a non-null database. These checks exist for the
            // nullable parameter type, which onUpgrade's rebuild branch forwards unchanged.
            if (db != null)
                // SQLite ignores the size in a type name such as REAL(50), so these are plain REAL
                // columns. Text columns default to '', so a row inserted without them reads back
                // as an empty string rather than NULL; report_type defaults to '0'.
                db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_ASSETS + "(a_id INTEGER PRIMARY KEY AUTOINCREMENT, username VARCHAR DEFAULT '', uuid VARCHAR DEFAULT '', db_name VARCHAR DEFAULT '', latitude REAL(50) DEFAULT 0.0, longitude REAL(50) DEFAULT 0.0, elevation REAL(50) DEFAULT 0.0, visit_date VARCHAR DEFAULT '', main_basin VARCHAR DEFAULT '', sub_basin VARCHAR DEFAULT '', asset_name VARCHAR DEFAULT '', contract_id VARCHAR DEFAULT '', contract_name VARCHAR DEFAULT '', report_type VARCHAR DEFAULT '0')")

            if (db != null)
                // chainage, rcost, affect_length and damage_reason come last here, in the order in
                // which onUpgrade appends them with ALTER TABLE. A new file and an upgraded file
                // therefore end up with the same column order.
                db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_ASSET_CONDITION + "(ac_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR DEFAULT '', sub_uuid VARCHAR DEFAULT '', latitude REAL(50) DEFAULT 0.0, longitude REAL(50) DEFAULT 0.0, elevation REAL(50) DEFAULT 0.0, visit_date VARCHAR DEFAULT '', location_name VARCHAR DEFAULT '', condition VARCHAR DEFAULT '', extent VARCHAR DEFAULT '', urgency VARCHAR DEFAULT '', severity VARCHAR DEFAULT '', obs_note VARCHAR DEFAULT '', action_req VARCHAR DEFAULT '', photo1 BLOB, photo1_desc VARCHAR DEFAULT '', photo2 BLOB, photo2_desc VARCHAR DEFAULT '', chainage VARCHAR DEFAULT '0', rcost VARCHAR DEFAULT '0.0', affect_length VARCHAR DEFAULT '0.0', damage_reason VARCHAR DEFAULT '')")

            if (db != null)
                // The duration and loss columns are VARCHAR with a numeric default of 0.
                // location_name comes last, the same place that ALTER TABLE gives it in upgraded
                // files.
                db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_FLOOD + "(f_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR DEFAULT '', sub_uuid VARCHAR DEFAULT '', latitude REAL(50) DEFAULT 0.0, longitude REAL(50) DEFAULT 0.0, elevation REAL(50) DEFAULT 0.0, visit_date VARCHAR DEFAULT '', chainage VARCHAR DEFAULT '', high_flood_date VARCHAR DEFAULT '', flood_effect VARCHAR DEFAULT '', flood_duration VARCHAR DEFAULT 0, human_loss VARCHAR DEFAULT 0, animal_loss VARCHAR DEFAULT 0, land_erosion VARCHAR DEFAULT 0, crop_loss VARCHAR DEFAULT 0, extent VARCHAR DEFAULT '', urgency VARCHAR DEFAULT '', severity VARCHAR DEFAULT '', obs_note VARCHAR DEFAULT '', action_req VARCHAR DEFAULT '', photo1 BLOB, photo1_desc VARCHAR DEFAULT '', photo2 BLOB, photo2_desc VARCHAR DEFAULT '', location_name VARCHAR DEFAULT '')")

            if (db != null)
                // No onUpgrade branch alters this table, so every column that getFailure reads
                // must already exist in files at versions 5 to 11.
                db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_FAILURE + "(fa_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR DEFAULT '', sub_uuid VARCHAR DEFAULT '', latitude REAL(50) DEFAULT 0.0, longitude REAL(50) DEFAULT 0.0, elevation REAL(50) DEFAULT 0.0, visit_date VARCHAR DEFAULT '', chainage VARCHAR DEFAULT '', fail_date VARCHAR DEFAULT '', fail_reason VARCHAR DEFAULT '', other_fail_reason VARCHAR DEFAULT '', fail_detail VARCHAR DEFAULT '', remarks VARCHAR DEFAULT '', photo1 BLOB, photo1_desc VARCHAR DEFAULT '', photo2 BLOB, photo2_desc VARCHAR DEFAULT '')")

            if (db != null)
                // latitude through sub_uuid follow blob_file in the same order in which the
                // version 5 to 9 upgrade branches add them, and they carry the same defaults.
                db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_ASSET_PHOTO + "(ap_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR DEFAULT '', file_name VARCHAR DEFAULT '', file_note VARCHAR DEFAULT '', file_type VARCHAR DEFAULT '', blob_file BLOB, latitude REAL DEFAULT 0.0, longitude REAL DEFAULT 0.0, elevation REAL DEFAULT 0.0, photo_date VARCHAR DEFAULT '', sub_uuid VARCHAR DEFAULT '')")

            if (db != null)
                // contract_code is the last column. The version 5 upgrade creates this table
                // without it and then adds it with ALTER TABLE, which ends at the same layout.
                // audio1 is stored, but no reader in this class selects it.
                db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CONSTRUCTION + "(co_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR DEFAULT '', sub_uuid VARCHAR DEFAULT '', latitude REAL DEFAULT 0.0, longitude REAL DEFAULT 0.0, elevation REAL DEFAULT 0.0, visit_date VARCHAR DEFAULT '', obs_item VARCHAR DEFAULT '', location VARCHAR DEFAULT '', obs_note VARCHAR DEFAULT '', rating VARCHAR DEFAULT '', photo1 BLOB, photo1_desc VARCHAR DEFAULT '', photo2 BLOB, photo2_desc VARCHAR DEFAULT '', photo3 BLOB, photo3_desc VARCHAR DEFAULT '', photo4 BLOB, photo4_desc VARCHAR DEFAULT '', audio1 BLOB, video1 BLOB, video1_desc VARCHAR DEFAULT '', contract_code VARCHAR DEFAULT '')")

            if (db != null) {
                // This text matches the emp statement in the version 5 to 10 upgrade branches,
                // which create the table whole instead of altering it. A change to the emp layout
                // must be copied into each of those statements as well.
                db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_EMP + "(e_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR DEFAULT '', sub_uuid VARCHAR DEFAULT '', contract_id VARCHAR DEFAULT '', contract_emp_id VARCHAR DEFAULT '', latitude REAL DEFAULT 0.0, longitude REAL DEFAULT 0.0, elevation REAL DEFAULT 0.0, visit_date VARCHAR DEFAULT '', emp_comp VARCHAR DEFAULT '', emp_obs VARCHAR DEFAULT '', emp_rating VARCHAR DEFAULT '', emp_remark VARCHAR DEFAULT '', photo1 BLOB, photo1_desc VARCHAR DEFAULT '', photo2 BLOB, photo2_desc VARCHAR DEFAULT '', photo3 BLOB, photo3_desc VARCHAR DEFAULT '', video1 BLOB, video1_desc VARCHAR DEFAULT '' )")
            }

        } catch (e: Exception) {
            // The error is printed and not rethrown, so the helper then records version 12 just as
            // it does after a complete create.
            e.printStackTrace()
        }

    }

    // Each known stored version applies the remaining schema changes; any other version rebuilds all tables.
    override fun onUpgrade(db: SQLiteDatabase?, old_version: Int, new_version: Int) {
        // While onUpgrade runs, the helper has not yet written the new version, so db.version
        // still equals old_version, the version stored in the file. Neither parameter is read
        // directly.
        val version = db?.version

        // Version 5 is the oldest version upgraded in place. Each later branch repeats this one
        // minus the steps its version already had, so a new schema change must be appended to
        // every branch from 5 to 11, as well as to onCreate.
        if (version != null && version == 5) {

            // Created without contract_code so that the ALTER TABLE further down can add it. If
            // this statement included that column, the later ALTER would fail with a duplicate
            // column error and abort the upgrade.
            db!!.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CONSTRUCTION + "(co_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR DEFAULT '', sub_uuid VARCHAR DEFAULT '', latitude REAL DEFAULT 0.0, longitude REAL DEFAULT 0.0, elevation REAL DEFAULT 0.0, visit_date VARCHAR DEFAULT '', obs_item VARCHAR DEFAULT '', location VARCHAR DEFAULT '', obs_note VARCHAR DEFAULT '', rating VARCHAR DEFAULT '', photo1 BLOB, photo1_desc VARCHAR DEFAULT '', photo2 BLOB, photo2_desc VARCHAR DEFAULT '', photo3 BLOB, photo3_desc VARCHAR DEFAULT '', photo4 BLOB, photo4_desc VARCHAR DEFAULT '', audio1 BLOB, video1 BLOB, video1_desc VARCHAR DEFAULT '' )")
            // ADD COLUMN fails when the column already exists, and onUpgrade catches nothing. The
            // exception then leaves writableDatabase, and the helper's transaction rolls the whole
            // upgrade back, so the file stays at its old version.
            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_CONDITION + " ADD COLUMN chainage VARCHAR DEFAULT '0';")
            db!!.execSQL("ALTER TABLE " + TABLE_FLOOD + " ADD COLUMN location_name VARCHAR DEFAULT '';")
            // Rows that already exist take the column default, for example latitude 0.0 and
            // photo_date ''. Of these five, getAssetPhoto reads only sub_uuid.
            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_PHOTO + " ADD COLUMN latitude REAL DEFAULT 0.0;")
            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_PHOTO + " ADD COLUMN longitude REAL DEFAULT 0.0;")
            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_PHOTO + " ADD COLUMN elevation REAL DEFAULT 0.0;")
            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_PHOTO + " ADD COLUMN photo_date VARCHAR DEFAULT '';")
            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_PHOTO + " ADD COLUMN sub_uuid VARCHAR DEFAULT '';")
            // getAsset reads contract_id through getColumnIndexOrThrow, so it throws on any file
            // where this step did not run.
            db!!.execSQL("ALTER TABLE " + TABLE_ASSETS + " ADD COLUMN contract_id VARCHAR DEFAULT '';")

            // The emp table is created whole at its current layout; IF NOT EXISTS leaves an
            // existing table untouched.
            db!!.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_EMP + "(e_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR DEFAULT '', sub_uuid VARCHAR DEFAULT '', contract_id VARCHAR DEFAULT '', contract_emp_id VARCHAR DEFAULT '', latitude REAL DEFAULT 0.0, longitude REAL DEFAULT 0.0, elevation REAL DEFAULT 0.0, visit_date VARCHAR DEFAULT '', emp_comp VARCHAR DEFAULT '', emp_obs VARCHAR DEFAULT '', emp_rating VARCHAR DEFAULT '', emp_remark VARCHAR DEFAULT '', photo1 BLOB, photo1_desc VARCHAR DEFAULT '', photo2 BLOB, photo2_desc VARCHAR DEFAULT '', photo3 BLOB, photo3_desc VARCHAR DEFAULT '', video1 BLOB, video1_desc VARCHAR DEFAULT '' )")

            // Asset rows that were there before the upgrade get contract_name '' and report_type
            // '0' from these defaults.
            db!!.execSQL("ALTER TABLE " + TABLE_ASSETS + " ADD COLUMN contract_name VARCHAR DEFAULT '';")
            db!!.execSQL("ALTER TABLE " + TABLE_ASSETS + " ADD COLUMN report_type VARCHAR DEFAULT '0';")

            // Must follow the CREATE TABLE for the construction table near the top of this branch;
            // only the version 5 branch issues that statement.
            db!!.execSQL("ALTER TABLE " + TABLE_CONSTRUCTION + " ADD COLUMN contract_code VARCHAR DEFAULT '';")

            // These three condition columns come last in every branch from 5 to 11. rcost and
            // affect_length are text columns whose default is '0.0'.
            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_CONDITION + " ADD COLUMN rcost VARCHAR DEFAULT '0.0';")
            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_CONDITION + " ADD COLUMN affect_length VARCHAR DEFAULT '0.0';")
            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_CONDITION + " ADD COLUMN damage_reason VARCHAR DEFAULT '';")

        } else if (version != null && version == 6) {
            // Version 6 files already have the construction table, so this branch begins at the
            // condition chainage column. Its remaining steps are the version 5 steps in the same
            // order.
            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_CONDITION + " ADD COLUMN chainage VARCHAR DEFAULT '0';")
            db!!.execSQL("ALTER TABLE " + TABLE_FLOOD + " ADD COLUMN location_name VARCHAR DEFAULT '';")
            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_PHOTO + " ADD COLUMN latitude REAL DEFAULT 0.0;")
            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_PHOTO + " ADD COLUMN longitude REAL DEFAULT 0.0;")
            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_PHOTO + " ADD COLUMN elevation REAL DEFAULT 0.0;")
            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_PHOTO + " ADD COLUMN photo_date VARCHAR DEFAULT '';")
            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_PHOTO + " ADD COLUMN sub_uuid VARCHAR DEFAULT '';")
            db!!.execSQL("ALTER TABLE " + TABLE_ASSETS + " ADD COLUMN contract_id VARCHAR DEFAULT '';")

            db!!.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_EMP + "(e_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR DEFAULT '', sub_uuid VARCHAR DEFAULT '', contract_id VARCHAR DEFAULT '', contract_emp_id VARCHAR DEFAULT '', latitude REAL DEFAULT 0.0, longitude REAL DEFAULT 0.0, elevation REAL DEFAULT 0.0, visit_date VARCHAR DEFAULT '', emp_comp VARCHAR DEFAULT '', emp_obs VARCHAR DEFAULT '', emp_rating VARCHAR DEFAULT '', emp_remark VARCHAR DEFAULT '', photo1 BLOB, photo1_desc VARCHAR DEFAULT '', photo2 BLOB, photo2_desc VARCHAR DEFAULT '', photo3 BLOB, photo3_desc VARCHAR DEFAULT '', video1 BLOB, video1_desc VARCHAR DEFAULT '' )")

            db!!.execSQL("ALTER TABLE " + TABLE_ASSETS + " ADD COLUMN contract_name VARCHAR DEFAULT '';")
            db!!.execSQL("ALTER TABLE " + TABLE_ASSETS + " ADD COLUMN report_type VARCHAR DEFAULT '0';")

            db!!.execSQL("ALTER TABLE " + TABLE_CONSTRUCTION + " ADD COLUMN contract_code VARCHAR DEFAULT '';")

            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_CONDITION + " ADD COLUMN rcost VARCHAR DEFAULT '0.0';")
            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_CONDITION + " ADD COLUMN affect_length VARCHAR DEFAULT '0.0';")
            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_CONDITION + " ADD COLUMN damage_reason VARCHAR DEFAULT '';")

        } else if (version != null && version == 7) {
            // Version 7 files already have chainage on the condition table, so the steps begin
            // with the flood location_name column.
            db!!.execSQL("ALTER TABLE " + TABLE_FLOOD + " ADD COLUMN location_name VARCHAR DEFAULT '';")
            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_PHOTO + " ADD COLUMN latitude REAL DEFAULT 0.0;")
            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_PHOTO + " ADD COLUMN longitude REAL DEFAULT 0.0;")
            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_PHOTO + " ADD COLUMN elevation REAL DEFAULT 0.0;")
            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_PHOTO + " ADD COLUMN photo_date VARCHAR DEFAULT '';")
            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_PHOTO + " ADD COLUMN sub_uuid VARCHAR DEFAULT '';")
            db!!.execSQL("ALTER TABLE " + TABLE_ASSETS + " ADD COLUMN contract_id VARCHAR DEFAULT '';")

            db!!.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_EMP + "(e_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR DEFAULT '', sub_uuid VARCHAR DEFAULT '', contract_id VARCHAR DEFAULT '', contract_emp_id VARCHAR DEFAULT '', latitude REAL DEFAULT 0.0, longitude REAL DEFAULT 0.0, elevation REAL DEFAULT 0.0, visit_date VARCHAR DEFAULT '', emp_comp VARCHAR DEFAULT '', emp_obs VARCHAR DEFAULT '', emp_rating VARCHAR DEFAULT '', emp_remark VARCHAR DEFAULT '', photo1 BLOB, photo1_desc VARCHAR DEFAULT '', photo2 BLOB, photo2_desc VARCHAR DEFAULT '', photo3 BLOB, photo3_desc VARCHAR DEFAULT '', video1 BLOB, video1_desc VARCHAR DEFAULT '' )")

            db!!.execSQL("ALTER TABLE " + TABLE_ASSETS + " ADD COLUMN contract_name VARCHAR DEFAULT '';")
            db!!.execSQL("ALTER TABLE " + TABLE_ASSETS + " ADD COLUMN report_type VARCHAR DEFAULT '0';")

            db!!.execSQL("ALTER TABLE " + TABLE_CONSTRUCTION + " ADD COLUMN contract_code VARCHAR DEFAULT '';")

            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_CONDITION + " ADD COLUMN rcost VARCHAR DEFAULT '0.0';")
            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_CONDITION + " ADD COLUMN affect_length VARCHAR DEFAULT '0.0';")
            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_CONDITION + " ADD COLUMN damage_reason VARCHAR DEFAULT '';")
        } else if (version != null && version == 8) {

            // Version 8 files already have the flood location_name column, so this branch begins
            // with the five asset photo columns.
            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_PHOTO + " ADD COLUMN latitude REAL DEFAULT 0.0;")
            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_PHOTO + " ADD COLUMN longitude REAL DEFAULT 0.0;")
            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_PHOTO + " ADD COLUMN elevation REAL DEFAULT 0.0;")
            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_PHOTO + " ADD COLUMN photo_date VARCHAR DEFAULT '';")
            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_PHOTO + " ADD COLUMN sub_uuid VARCHAR DEFAULT '';")
            db!!.execSQL("ALTER TABLE " + TABLE_ASSETS + " ADD COLUMN contract_id VARCHAR DEFAULT '';")

            db!!.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_EMP + "(e_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR DEFAULT '', sub_uuid VARCHAR DEFAULT '', contract_id VARCHAR DEFAULT '', contract_emp_id VARCHAR DEFAULT '', latitude REAL DEFAULT 0.0, longitude REAL DEFAULT 0.0, elevation REAL DEFAULT 0.0, visit_date VARCHAR DEFAULT '', emp_comp VARCHAR DEFAULT '', emp_obs VARCHAR DEFAULT '', emp_rating VARCHAR DEFAULT '', emp_remark VARCHAR DEFAULT '', photo1 BLOB, photo1_desc VARCHAR DEFAULT '', photo2 BLOB, photo2_desc VARCHAR DEFAULT '', photo3 BLOB, photo3_desc VARCHAR DEFAULT '', video1 BLOB, video1_desc VARCHAR DEFAULT '' )")

            db!!.execSQL("ALTER TABLE " + TABLE_ASSETS + " ADD COLUMN contract_name VARCHAR DEFAULT '';")
            db!!.execSQL("ALTER TABLE " + TABLE_ASSETS + " ADD COLUMN report_type VARCHAR DEFAULT '0';")

            db!!.execSQL("ALTER TABLE " + TABLE_CONSTRUCTION + " ADD COLUMN contract_code VARCHAR DEFAULT '';")

            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_CONDITION + " ADD COLUMN rcost VARCHAR DEFAULT '0.0';")
            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_CONDITION + " ADD COLUMN affect_length VARCHAR DEFAULT '0.0';")
            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_CONDITION + " ADD COLUMN damage_reason VARCHAR DEFAULT '';")
        } else if (version != null && version == 9) {

            // Version 9 files already have the photo location and date columns, so only sub_uuid
            // is added to the asset photo table.
            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_PHOTO + " ADD COLUMN sub_uuid VARCHAR DEFAULT '';")
            db!!.execSQL("ALTER TABLE " + TABLE_ASSETS + " ADD COLUMN contract_id VARCHAR DEFAULT '';")

            db!!.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_EMP + "(e_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR DEFAULT '', sub_uuid VARCHAR DEFAULT '', contract_id VARCHAR DEFAULT '', contract_emp_id VARCHAR DEFAULT '', latitude REAL DEFAULT 0.0, longitude REAL DEFAULT 0.0, elevation REAL DEFAULT 0.0, visit_date VARCHAR DEFAULT '', emp_comp VARCHAR DEFAULT '', emp_obs VARCHAR DEFAULT '', emp_rating VARCHAR DEFAULT '', emp_remark VARCHAR DEFAULT '', photo1 BLOB, photo1_desc VARCHAR DEFAULT '', photo2 BLOB, photo2_desc VARCHAR DEFAULT '', photo3 BLOB, photo3_desc VARCHAR DEFAULT '', video1 BLOB, video1_desc VARCHAR DEFAULT '' )")

            db!!.execSQL("ALTER TABLE " + TABLE_ASSETS + " ADD COLUMN contract_name VARCHAR DEFAULT '';")
            db!!.execSQL("ALTER TABLE " + TABLE_ASSETS + " ADD COLUMN report_type VARCHAR DEFAULT '0';")

            db!!.execSQL("ALTER TABLE " + TABLE_CONSTRUCTION + " ADD COLUMN contract_code VARCHAR DEFAULT '';")

            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_CONDITION + " ADD COLUMN rcost VARCHAR DEFAULT '0.0';")
            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_CONDITION + " ADD COLUMN affect_length VARCHAR DEFAULT '0.0';")
            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_CONDITION + " ADD COLUMN damage_reason VARCHAR DEFAULT '';")
        } else if (version != null && version == 10) {

            // Version 10 files already have sub_uuid on the asset photo table, so the branch
            // begins at the asset contract_id column.
            db!!.execSQL("ALTER TABLE " + TABLE_ASSETS + " ADD COLUMN contract_id VARCHAR DEFAULT '';")

            db!!.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_EMP + "(e_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR DEFAULT '', sub_uuid VARCHAR DEFAULT '', contract_id VARCHAR DEFAULT '', contract_emp_id VARCHAR DEFAULT '', latitude REAL DEFAULT 0.0, longitude REAL DEFAULT 0.0, elevation REAL DEFAULT 0.0, visit_date VARCHAR DEFAULT '', emp_comp VARCHAR DEFAULT '', emp_obs VARCHAR DEFAULT '', emp_rating VARCHAR DEFAULT '', emp_remark VARCHAR DEFAULT '', photo1 BLOB, photo1_desc VARCHAR DEFAULT '', photo2 BLOB, photo2_desc VARCHAR DEFAULT '', photo3 BLOB, photo3_desc VARCHAR DEFAULT '', video1 BLOB, video1_desc VARCHAR DEFAULT '' )")

            db!!.execSQL("ALTER TABLE " + TABLE_ASSETS + " ADD COLUMN contract_name VARCHAR DEFAULT '';")
            db!!.execSQL("ALTER TABLE " + TABLE_ASSETS + " ADD COLUMN report_type VARCHAR DEFAULT '0';")

            db!!.execSQL("ALTER TABLE " + TABLE_CONSTRUCTION + " ADD COLUMN contract_code VARCHAR DEFAULT '';")

            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_CONDITION + " ADD COLUMN rcost VARCHAR DEFAULT '0.0';")
            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_CONDITION + " ADD COLUMN affect_length VARCHAR DEFAULT '0.0';")
            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_CONDITION + " ADD COLUMN damage_reason VARCHAR DEFAULT '';")
        } else if (version != null && version == 11) {

            // Version 11 files already have the emp table and the asset contract_id, so they gain
            // six columns: contract_name, report_type, contract_code, rcost, affect_length and
            // damage_reason.
            db!!.execSQL("ALTER TABLE " + TABLE_ASSETS + " ADD COLUMN contract_name VARCHAR DEFAULT '';")
            db!!.execSQL("ALTER TABLE " + TABLE_ASSETS + " ADD COLUMN report_type VARCHAR DEFAULT '0';")

            db!!.execSQL("ALTER TABLE " + TABLE_CONSTRUCTION + " ADD COLUMN contract_code VARCHAR DEFAULT '';")

            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_CONDITION + " ADD COLUMN rcost VARCHAR DEFAULT '0.0';")
            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_CONDITION + " ADD COLUMN affect_length VARCHAR DEFAULT '0.0';")
            db!!.execSQL("ALTER TABLE " + TABLE_ASSET_CONDITION + " ADD COLUMN damage_reason VARCHAR DEFAULT '';")
        } else {
            // Any other stored version, older or unknown, loses all its rows: every table is
            // dropped and rebuilt at the current schema. IF EXISTS covers the tables an older file
            // lacks, such as the construction and emp tables before version 5.
            db?.execSQL("DROP TABLE IF EXISTS " + TABLE_ASSETS)
            // The drop order does not matter here, because none of the seven tables declares a
            // foreign key on another.
            db?.execSQL("DROP TABLE IF EXISTS " + TABLE_ASSET_CONDITION)
            db?.execSQL("DROP TABLE IF EXISTS " + TABLE_CONSTRUCTION)
            db?.execSQL("DROP TABLE IF EXISTS " + TABLE_FLOOD)
            db?.execSQL("DROP TABLE IF EXISTS " + TABLE_FAILURE)
            db?.execSQL("DROP TABLE IF EXISTS " + TABLE_ASSET_PHOTO)
            db?.execSQL("DROP TABLE IF EXISTS " + TABLE_EMP)
            // onCreate's null checks and its try accept the nullable db. A CREATE that fails there
            // is printed rather than thrown out of onUpgrade.
            onCreate(db)
        }

    }

    /**
     * The keys in cv must be column names of table_name. insert catches SQL errors and returns -1
     * instead of throwing, so a rejected row gives false. AUTOINCREMENT ids start at 1, so any
     * stored row gives true.
     */
    fun insertDataInTable(cv: ContentValues?, table_name: String?): Boolean {
        val db = writableDatabase
        val id = db.insert(table_name, null, cv)
        db.close()
        return id > 0
    }

    /**
     * Sets the values on every row whose uuid matches, not just one, and returns true if any row
     * changed. It gives the same answer as updateDataTable. Unlike insert, update does not catch
     * SQL errors, so an unknown column in contentValues throws out to the caller.
     */
    fun updateImage(contentValues: ContentValues?, uuid: String, table_name: String?): Boolean {
        val db = writableDatabase

        val count = db.update(table_name, contentValues, "uuid=?", arrayOf(uuid))
        db.close()
        return count > 0
    }

    /**
     * where_condn is passed to update as a complete clause with no bound arguments, so any values
     * in it must already be written as SQL literals, for example "sub_uuid='A12_3'". An empty
     * where_condn makes update change every row of the table.
     */
    fun updateImageWhere(contentValues: ContentValues?, where_condn: String, table_name: String?): Boolean {
        val db = writableDatabase

        val count = db.update(table_name, contentValues, where_condn, null)
        db.close()
        return count > 0
    }

    /**
     * Widening the count to Long does not change the > 0 test. For the same uuid, this method
     * matches updateImage row for row.
     */
    fun updateDataTable(cv: ContentValues?, uuid: String, table_name: String): Boolean {
        val db = writableDatabase
        val ret_val = db.update(table_name, cv, "uuid=?", arrayOf(uuid)).toLong()
        db.close()
        return ret_val > 0
    }

    /**
     * Follows the same clause rules as updateImageWhere: a raw condition with no arguments, where
     * an empty condition updates every row.
     */
    fun updateDataTableWhere(cv: ContentValues?, where_condn: String, table_name: String): Boolean {
        val db = writableDatabase
        val ret_val = db.update(table_name, cv, where_condn, null).toLong()
        db.close()
        return ret_val > 0
    }

    /**
     * queryNumEntries runs SELECT COUNT(*) over the whole table and returns a long, which is
     * narrowed to Int here; an empty table gives 0.
     */
    fun getRowCount(table_name: String?): Int {
        val db = readableDatabase
        val ret_val = DatabaseUtils.queryNumEntries(db, table_name)
        db.close()
        return ret_val.toInt()
    }

    /**
     * Counts the rows where where_col equals where_val. The value is bound, while the table and
     * column names are pasted into the SQL. For a table whose uuid values are "a", "a" and "b",
     * where_val "a" returns 2.
     */
    fun getRowCountFromValue(table_name: String, where_col: String, where_val: String): Int {
        var ret_val: Long = 0
        val db = readableDatabase
        ret_val = DatabaseUtils.longForQuery(db, "SELECT COUNT (*) FROM $table_name WHERE $where_col=?", arrayOf(where_val))
        db.close()

        return ret_val.toInt()
    }

    /**
     * Reads the sub_uuid of the row with the largest id_column among rows with this uuid, and
     * returns the integer after its first underscore. A sub_uuid must have the form prefix_number:
     * "A12_7" splits into ["A12", "7"] and gives 7, and "A12_7_x" also gives 7. A value with no
     * underscore, or with non-digits after it, throws out of this method.
     */
    fun fetchLastPhotoId(table_name: String, uuid: String, id_column: String): Int {
        var id = 0
        val db = readableDatabase
        // DESC LIMIT 1 picks the newest row when id_column is the table's AUTOINCREMENT key, such
        // as "ap_id" for the asset photo table. The sub_uuid column exists in every table here
        // except tbl_assets.
        val rawQuery = "SELECT sub_uuid from $table_name WHERE uuid=? order by $id_column DESC limit 1"
        val cursor = db.rawQuery(rawQuery, arrayOf(uuid))
        // moveToFirst is false when no row has this uuid, which leaves id at 0.
        if (cursor != null && cursor.moveToFirst()) {
            val sub_uuid = cursor.getString(0)

            // A row inserted without a sub_uuid reads back as '' from the column default, and it
            // maps to 1 without any parsing.
            if (sub_uuid == "") {
                id = 1
            } else {
                val sb = sub_uuid.split("_".toRegex()).toTypedArray()
                // Only the second piece is used, and parseInt accepts leading zeros, so "A12_07"
                // gives 7.
                id = Integer.parseInt(sb[1])
            }
        }
        cursor?.close()

        db.close()
        return id
    }

    // Returns the number after the first '_' of the latest sub_uuid for the given uuid.
    fun fetchLastId(table_name: String, uuid: String, id_column: String): Int {
        // Like fetchLastPhotoId, an empty sub_uuid (the column default) gives 1. No matching row
        // gives 0.
        var id = 0
        val db = readableDatabase
        // Runs the same query as fetchLastPhotoId. id_column is pasted in as the ordering key, so
        // it must be a column of table_name.
        val rawQuery = "SELECT sub_uuid from $table_name WHERE uuid=? order by $id_column DESC limit 1"
        val cursor = db.rawQuery(rawQuery, arrayOf(uuid))
        if (cursor != null && cursor.moveToFirst()) {
            val sub_uuid = cursor.getString(0)
            if (sub_uuid == "") {
                id = 1
            } else {
                // For a sub_uuid such as "F3_12" this gives 12; the text before the underscore
                // plays no part.
                val sb = sub_uuid.split("_".toRegex()).toTypedArray()
                id = Integer.parseInt(sb[1])
            }
        }
        cursor?.close()
        db.close()
        return id
    }

    /**
     * Returns every asset row whose db_name equals the argument, which is bound as a ? parameter.
     * The order is not fixed, since the query has no ORDER BY, and no match gives an empty list.
     * Each column of the current asset layout is read through getColumnIndexOrThrow, so a file
     * lacking one, such as report_type on a version 10 layout that was not upgraded, makes this
     * throw IllegalArgumentException.
     */
    fun getAsset(db_name: String): ArrayList<AssetModel> {
        val assetArrList = ArrayList<AssetModel>()
        val db = this.readableDatabase
        val cursor = db.rawQuery("SELECT * FROM $TABLE_ASSETS WHERE db_name=?", arrayOf(db_name))

        // Reading count runs the query. The count check together with moveToFirst means an empty
        // result skips the do-while, which would otherwise read one row before testing.
        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val model = AssetModel()
                    // These text columns are copied with no fallback, so a value stored as NULL
                    // reaches the model as null. The '' defaults prevent that for rows inserted
                    // without these columns.
                    model.a_id = cursor.getInt(cursor.getColumnIndexOrThrow("a_id"))
                    model.username = cursor.getString(cursor.getColumnIndexOrThrow("username"))
                    model.uuid = cursor.getString(cursor.getColumnIndexOrThrow("uuid"))
                    model.db_name = cursor.getString(cursor.getColumnIndexOrThrow("db_name"))
                    model.latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude"))
                    model.longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude"))
                    model.elevation = cursor.getDouble(cursor.getColumnIndexOrThrow("elevation"))
                    model.visit_date = cursor.getString(cursor.getColumnIndexOrThrow("visit_date"))
                    model.main_basin = cursor.getString(cursor.getColumnIndexOrThrow("main_basin"))
                    model.sub_basin = cursor.getString(cursor.getColumnIndexOrThrow("sub_basin"))
                    model.asset_name = cursor.getString(cursor.getColumnIndexOrThrow("asset_name"))
                    model.contract_id = cursor.getString(cursor.getColumnIndexOrThrow("contract_id"))
                    model.contract_name = cursor.getString(cursor.getColumnIndexOrThrow("contract_name"))
                    model.report_type = cursor.getString(cursor.getColumnIndexOrThrow("report_type"))

                    assetArrList.add(model)
                } while (cursor.moveToNext())
            }
        }
        // The cursor is closed before the database. The models hold only values already read, so
        // the list stays usable after both are closed.
        cursor.close()
        db.close()

        return assetArrList
    }

    /**
     * where_condn is appended after WHERE as raw SQL with no bound arguments, so it must be a
     * complete condition with its own quoting, for example "uuid='A12'". An empty string leaves a
     * bare WHERE, and rawQuery throws SQLiteException. Rows come back in no fixed order.
     */
    fun getCondition(where_condn: String): ArrayList<ConditionModel> {
        val conditionArrList = ArrayList<ConditionModel>()
        val db = this.readableDatabase
        val cursor = db.rawQuery("SELECT * FROM " + TABLE_ASSET_CONDITION + " WHERE " + where_condn, null)

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val model = ConditionModel()
                    model.ac_id = cursor.getInt(cursor.getColumnIndexOrThrow("ac_id"))
                    model.uuid = cursor.getString(cursor.getColumnIndexOrThrow("uuid"))
                    model.sub_uuid = cursor.getString(cursor.getColumnIndexOrThrow("sub_uuid"))
                    model.latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude"))
                    model.longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude"))
                    model.elevation = cursor.getDouble(cursor.getColumnIndexOrThrow("elevation"))
                    model.visit_date = cursor.getString(cursor.getColumnIndexOrThrow("visit_date"))
                    model.location_name = cursor.getString(cursor.getColumnIndexOrThrow("location_name"))
                    // From this column on, a NULL text value becomes '' in the model, so these
                    // fields never carry null out of this method.
                    model.condition = cursor.getString(cursor.getColumnIndexOrThrow("condition")) ?: ""
                    model.extent = cursor.getString(cursor.getColumnIndexOrThrow("extent")) ?: ""
                    model.urgency = cursor.getString(cursor.getColumnIndexOrThrow("urgency")) ?: ""
                    model.severity = cursor.getString(cursor.getColumnIndexOrThrow("severity")) ?: ""
                    model.obs_note = cursor.getString(cursor.getColumnIndexOrThrow("obs_note")) ?: ""
                    model.action_req = cursor.getString(cursor.getColumnIndexOrThrow("action_req")) ?: ""
                    // A NULL blob becomes "".toByteArray(), a zero-length array, so a photo that
                    // was never stored reads as size 0 rather than null.
                    model.photo1 = cursor.getBlob(cursor.getColumnIndexOrThrow("photo1")) ?: "".toByteArray()
                    model.photo1_desc = cursor.getString(cursor.getColumnIndexOrThrow("photo1_desc")) ?: ""
                    model.photo2 = cursor.getBlob(cursor.getColumnIndexOrThrow("photo2")) ?: "".toByteArray()
                    model.photo2_desc = cursor.getString(cursor.getColumnIndexOrThrow("photo2_desc")) ?: ""
                    model.chainage = cursor.getString(cursor.getColumnIndexOrThrow("chainage")) ?: ""
                    model.rcost = cursor.getString(cursor.getColumnIndexOrThrow("rcost")) ?: ""
                    model.affect_length = cursor.getString(cursor.getColumnIndexOrThrow("affect_length")) ?: ""
                    model.damage_reason = cursor.getString(cursor.getColumnIndexOrThrow("damage_reason")) ?: ""

                    conditionArrList.add(model)
                } while (cursor.moveToNext())
            }
        }
        cursor.close()
        db.close()

        return conditionArrList
    }

    /**
     * Selects only photo1 and photo2 for rows with the bound sub_uuid, so each model carries just
     * the two blobs and every other field keeps its constructor default. Every matching row
     * becomes a list entry, and no match gives an empty list.
     */
    fun getConditionImages(sub_uuid: String): ArrayList<ConditionModel> {
        val conditionArrList = ArrayList<ConditionModel>()
        val db = this.readableDatabase
        val cursor = db.rawQuery("SELECT photo1, photo2 FROM " + TABLE_ASSET_CONDITION + " WHERE sub_uuid=?", arrayOf(sub_uuid))

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val model = ConditionModel()
                    model.photo1 = cursor.getBlob(cursor.getColumnIndexOrThrow("photo1")) ?: "".toByteArray()
                    model.photo2 = cursor.getBlob(cursor.getColumnIndexOrThrow("photo2")) ?: "".toByteArray()

                    conditionArrList.add(model)
                } while (cursor.moveToNext())
            }
        }
        cursor.close()
        db.close()

        return conditionArrList
    }

    /**
     * Uses the same raw where_condn rules as getCondition. location_name is read last and relies
     * on the column that files from versions 5 to 7 gain in onUpgrade.
     */
    fun getFlood(where_condn: String): ArrayList<FloodModel> {
        val floodArrList = ArrayList<FloodModel>()
        val db = this.readableDatabase
        val cursor = db.rawQuery("SELECT * FROM " + TABLE_FLOOD + " WHERE " + where_condn, null)

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val model = FloodModel()
                    model.f_id = cursor.getInt(cursor.getColumnIndexOrThrow("f_id"))
                    model.uuid = cursor.getString(cursor.getColumnIndexOrThrow("uuid"))
                    model.sub_uuid = cursor.getString(cursor.getColumnIndexOrThrow("sub_uuid"))
                    model.latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude"))
                    model.longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude"))
                    model.elevation = cursor.getDouble(cursor.getColumnIndexOrThrow("elevation"))
                    model.visit_date = cursor.getString(cursor.getColumnIndexOrThrow("visit_date"))
                    // chainage and high_flood_date are copied without a fallback, unlike the
                    // columns after them, so a stored NULL stays null.
                    model.chainage = cursor.getString(cursor.getColumnIndexOrThrow("chainage"))
                    model.high_flood_date = cursor.getString(cursor.getColumnIndexOrThrow("high_flood_date"))
                    model.flood_effect = cursor.getString(cursor.getColumnIndexOrThrow("flood_effect")) ?: ""
                    model.flood_duration = cursor.getString(cursor.getColumnIndexOrThrow("flood_duration")) ?: ""
                    model.human_loss = cursor.getString(cursor.getColumnIndexOrThrow("human_loss")) ?: ""
                    model.animal_loss = cursor.getString(cursor.getColumnIndexOrThrow("animal_loss")) ?: ""
                    model.land_erosion = cursor.getString(cursor.getColumnIndexOrThrow("land_erosion")) ?: ""
                    model.crop_loss = cursor.getString(cursor.getColumnIndexOrThrow("crop_loss")) ?: ""
                    model.extent = cursor.getString(cursor.getColumnIndexOrThrow("extent")) ?: ""
                    model.urgency = cursor.getString(cursor.getColumnIndexOrThrow("urgency")) ?: ""
                    model.severity = cursor.getString(cursor.getColumnIndexOrThrow("severity")) ?: ""
                    model.obs_note = cursor.getString(cursor.getColumnIndexOrThrow("obs_note")) ?: ""
                    model.action_req = cursor.getString(cursor.getColumnIndexOrThrow("action_req")) ?: ""
                    model.photo1 = cursor.getBlob(cursor.getColumnIndexOrThrow("photo1")) ?: "".toByteArray()
                    model.photo1_desc = cursor.getString(cursor.getColumnIndexOrThrow("photo1_desc")) ?: ""
                    model.photo2 = cursor.getBlob(cursor.getColumnIndexOrThrow("photo2")) ?: "".toByteArray()
                    model.photo2_desc = cursor.getString(cursor.getColumnIndexOrThrow("photo2_desc")) ?: ""
                    // For an upgraded row that predates the location_name column, this reads the
                    // '' default that ALTER TABLE filled in.
                    model.location_name = cursor.getString(cursor.getColumnIndexOrThrow("location_name")) ?: ""

                    floodArrList.add(model)
                } while (cursor.moveToNext())
            }
        }
        cursor.close()
        db.close()

        return floodArrList
    }

    /**
     * Works like getConditionImages but on the flood table: two blob columns for the bound
     * sub_uuid, with NULL blobs returned as zero-length arrays.
     */
    fun getFloodImages(sub_uuid: String): ArrayList<FloodModel> {
        val floodArrList = ArrayList<FloodModel>()
        val db = this.readableDatabase
        val cursor = db.rawQuery("SELECT photo1, photo2 FROM " + TABLE_FLOOD + " WHERE sub_uuid=?", arrayOf(sub_uuid))

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val model = FloodModel()
                    model.photo1 = cursor.getBlob(cursor.getColumnIndexOrThrow("photo1")) ?: "".toByteArray()
                    model.photo2 = cursor.getBlob(cursor.getColumnIndexOrThrow("photo2")) ?: "".toByteArray()

                    floodArrList.add(model)
                } while (cursor.moveToNext())
            }
        }
        cursor.close()
        db.close()

        return floodArrList
    }

    /**
     * Uses the same raw where_condn rules as getCondition. Every column read here is in onCreate's
     * failure statement, and no upgrade branch changes it.
     */
    fun getFailure(where_condn: String): ArrayList<FailureModel> {
        val failureArrList = ArrayList<FailureModel>()
        val db = this.readableDatabase
        val cursor = db.rawQuery("SELECT * FROM " + TABLE_FAILURE + " WHERE " + where_condn, null)

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val model = FailureModel()
                    model.fa_id = cursor.getInt(cursor.getColumnIndexOrThrow("fa_id"))
                    model.uuid = cursor.getString(cursor.getColumnIndexOrThrow("uuid"))
                    model.sub_uuid = cursor.getString(cursor.getColumnIndexOrThrow("sub_uuid"))
                    model.latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude"))
                    model.longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude"))
                    model.elevation = cursor.getDouble(cursor.getColumnIndexOrThrow("elevation"))
                    model.visit_date = cursor.getString(cursor.getColumnIndexOrThrow("visit_date"))
                    // chainage and fail_date have no NULL fallback, whereas the reason, detail,
                    // remark and photo fields that follow do.
                    model.chainage = cursor.getString(cursor.getColumnIndexOrThrow("chainage"))
                    model.fail_date = cursor.getString(cursor.getColumnIndexOrThrow("fail_date"))
                    model.fail_reason = cursor.getString(cursor.getColumnIndexOrThrow("fail_reason")) ?: ""
                    model.other_fail_reason = cursor.getString(cursor.getColumnIndexOrThrow("other_fail_reason")) ?: ""
                    model.fail_detail = cursor.getString(cursor.getColumnIndexOrThrow("fail_detail")) ?: ""
                    model.remarks = cursor.getString(cursor.getColumnIndexOrThrow("remarks")) ?: ""
                    model.photo1 = cursor.getBlob(cursor.getColumnIndexOrThrow("photo1")) ?: "".toByteArray()
                    model.photo1_desc = cursor.getString(cursor.getColumnIndexOrThrow("photo1_desc")) ?: ""
                    model.photo2 = cursor.getBlob(cursor.getColumnIndexOrThrow("photo2")) ?: "".toByteArray()
                    model.photo2_desc = cursor.getString(cursor.getColumnIndexOrThrow("photo2_desc")) ?: ""

                    failureArrList.add(model)
                } while (cursor.moveToNext())
            }
        }
        cursor.close()
        db.close()

        return failureArrList
    }

    /**
     * Looks up by sub_uuid, like getConditionImages and getFloodImages.
     */
    fun getFailureImages(sub_uuid: String): ArrayList<FailureModel> {
        val failureArrList = ArrayList<FailureModel>()
        val db = this.readableDatabase
        // Only the two photo blobs are fetched, so fa_id, uuid and the text fields keep their
        // model defaults.
        val cursor = db.rawQuery("SELECT photo1, photo2 FROM " + TABLE_FAILURE + " WHERE sub_uuid=?", arrayOf(sub_uuid))

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val model = FailureModel()
                    model.photo1 = cursor.getBlob(cursor.getColumnIndexOrThrow("photo1")) ?: "".toByteArray()
                    model.photo2 = cursor.getBlob(cursor.getColumnIndexOrThrow("photo2")) ?: "".toByteArray()

                    failureArrList.add(model)
                } while (cursor.moveToNext())
            }
        }
        cursor.close()
        db.close()

        return failureArrList
    }

    /**
     * Lists the photo rows for one bound uuid, newest first by ap_id, for example ids 3, 2, 1.
     * SELECT * also returns latitude, longitude, elevation and photo_date, but they are not copied
     * into the model.
     */
    fun getAssetPhoto(uuid: String): ArrayList<AssetPhotoModel> {
        val assetPhotoArrList = ArrayList<AssetPhotoModel>()
        val db = this.readableDatabase
        val cursor = db.rawQuery("SELECT * FROM " + TABLE_ASSET_PHOTO + " WHERE uuid=? ORDER BY ap_id DESC", arrayOf(uuid))

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val model = AssetPhotoModel()
                    model.ap_id = cursor.getInt(cursor.getColumnIndexOrThrow("ap_id"))
                    model.uuid = cursor.getString(cursor.getColumnIndexOrThrow("uuid"))
                    model.file_name = cursor.getString(cursor.getColumnIndexOrThrow("file_name"))
                    model.file_note = cursor.getString(cursor.getColumnIndexOrThrow("file_note"))
                    model.file_type = cursor.getString(cursor.getColumnIndexOrThrow("file_type"))
                    // A NULL blob_file becomes a zero-length array, just as in the report readers.
                    model.blob_file = cursor.getBlob(cursor.getColumnIndexOrThrow("blob_file")) ?: "".toByteArray()
                    // sub_uuid falls back to '' for NULL, which is the same value the column
                    // default gives. It requires the column that files from versions 5 to 9 gain
                    // in onUpgrade.
                    model.sub_uuid = cursor.getString(cursor.getColumnIndexOrThrow("sub_uuid")) ?: ""

                    assetPhotoArrList.add(model)
                } while (cursor.moveToNext())
            }
        }
        cursor.close()
        db.close()

        return assetPhotoArrList
    }

    /**
     * Uses the same raw where_condn rules as getCondition. SELECT * also returns audio1 and
     * contract_code, but they are not copied into the model.
     */
    fun getConstruction(where_condn: String): ArrayList<ConstructionModel> {
        val constructionArrList = ArrayList<ConstructionModel>()
        val db = this.readableDatabase
        val cursor = db.rawQuery("SELECT * FROM " + TABLE_CONSTRUCTION + " WHERE " + where_condn, null)

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val model = ConstructionModel()
                    model.co_id = cursor.getInt(cursor.getColumnIndexOrThrow("co_id"))
                    model.uuid = cursor.getString(cursor.getColumnIndexOrThrow("uuid"))
                    model.sub_uuid = cursor.getString(cursor.getColumnIndexOrThrow("sub_uuid"))
                    model.latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude"))
                    model.longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude"))
                    model.elevation = cursor.getDouble(cursor.getColumnIndexOrThrow("elevation"))
                    model.visit_date = cursor.getString(cursor.getColumnIndexOrThrow("visit_date"))
                    // obs_item and location are copied as they are, so a stored NULL stays null,
                    // while the fields after them fall back to ''.
                    model.obs_item = cursor.getString(cursor.getColumnIndexOrThrow("obs_item"))
                    model.location = cursor.getString(cursor.getColumnIndexOrThrow("location"))
                    model.obs_note = cursor.getString(cursor.getColumnIndexOrThrow("obs_note")) ?: ""
                    model.rating = cursor.getString(cursor.getColumnIndexOrThrow("rating")) ?: ""
                    // photo1 through photo4 and video1 each become a zero-length array when they
                    // are NULL.
                    model.photo1 = cursor.getBlob(cursor.getColumnIndexOrThrow("photo1")) ?: "".toByteArray()
                    model.photo1_desc = cursor.getString(cursor.getColumnIndexOrThrow("photo1_desc")) ?: ""
                    model.photo2 = cursor.getBlob(cursor.getColumnIndexOrThrow("photo2")) ?: "".toByteArray()
                    model.photo2_desc = cursor.getString(cursor.getColumnIndexOrThrow("photo2_desc")) ?: ""
                    model.photo3 = cursor.getBlob(cursor.getColumnIndexOrThrow("photo3")) ?: "".toByteArray()
                    model.photo3_desc = cursor.getString(cursor.getColumnIndexOrThrow("photo3_desc")) ?: ""
                    model.photo4 = cursor.getBlob(cursor.getColumnIndexOrThrow("photo4")) ?: "".toByteArray()
                    model.photo4_desc = cursor.getString(cursor.getColumnIndexOrThrow("photo4_desc")) ?: ""
                    model.video1 = cursor.getBlob(cursor.getColumnIndexOrThrow("video1")) ?: "".toByteArray()
                    model.video1_desc = cursor.getString(cursor.getColumnIndexOrThrow("video1_desc")) ?: ""

                    constructionArrList.add(model)
                } while (cursor.moveToNext())
            }
        }
        cursor.close()
        db.close()

        return constructionArrList
    }

    fun getConstructionImages(sub_uuid: String): ArrayList<ConstructionModel> {
        val constructionArrList = ArrayList<ConstructionModel>()
        val db = this.readableDatabase
        // Fetches the four photo columns only. video1 is not selected, so the video blob is never
        // loaded together with the photos.
        val cursor = db.rawQuery("SELECT photo1, photo2, photo3, photo4 FROM " + TABLE_CONSTRUCTION + " WHERE sub_uuid=?", arrayOf(sub_uuid))

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val model = ConstructionModel()
                    model.photo1 = cursor.getBlob(cursor.getColumnIndexOrThrow("photo1")) ?: "".toByteArray()
                    model.photo2 = cursor.getBlob(cursor.getColumnIndexOrThrow("photo2")) ?: "".toByteArray()
                    model.photo3 = cursor.getBlob(cursor.getColumnIndexOrThrow("photo3")) ?: "".toByteArray()
                    model.photo4 = cursor.getBlob(cursor.getColumnIndexOrThrow("photo4")) ?: "".toByteArray()

                    constructionArrList.add(model)
                } while (cursor.moveToNext())
            }
        }
        cursor.close()
        db.close()

        return constructionArrList
    }


    /**
     * Uses the same raw where_condn rules as getCondition. It reads every column of the emp
     * layout, contract ids included.
     */
    fun getEmp(where_condn: String): ArrayList<EmpModel> {
        val empArrList = ArrayList<EmpModel>()
        val db = this.readableDatabase
        val cursor = db.rawQuery("SELECT * FROM " + TABLE_EMP + " WHERE " + where_condn, null)

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val model = EmpModel()
                    model.e_id = cursor.getInt(cursor.getColumnIndexOrThrow("e_id"))
                    model.uuid = cursor.getString(cursor.getColumnIndexOrThrow("uuid"))
                    model.sub_uuid = cursor.getString(cursor.getColumnIndexOrThrow("sub_uuid"))
                    model.contract_id = cursor.getString(cursor.getColumnIndexOrThrow("contract_id"))
                    model.contract_emp_id = cursor.getString(cursor.getColumnIndexOrThrow("contract_emp_id"))
                    model.latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude"))
                    model.longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude"))
                    model.elevation = cursor.getDouble(cursor.getColumnIndexOrThrow("elevation"))
                    model.visit_date = cursor.getString(cursor.getColumnIndexOrThrow("visit_date"))
                    // emp_comp and emp_obs have no NULL fallback, whereas the rating, remark,
                    // media and description fields below fall back to '' or a zero-length array.
                    model.emp_comp = cursor.getString(cursor.getColumnIndexOrThrow("emp_comp"))
                    model.emp_obs = cursor.getString(cursor.getColumnIndexOrThrow("emp_obs"))
                    model.emp_rating = cursor.getString(cursor.getColumnIndexOrThrow("emp_rating")) ?: ""
                    model.emp_remark = cursor.getString(cursor.getColumnIndexOrThrow("emp_remark")) ?: ""
                    model.photo1 = cursor.getBlob(cursor.getColumnIndexOrThrow("photo1")) ?: "".toByteArray()
                    model.photo1_desc = cursor.getString(cursor.getColumnIndexOrThrow("photo1_desc")) ?: ""
                    model.photo2 = cursor.getBlob(cursor.getColumnIndexOrThrow("photo2")) ?: "".toByteArray()
                    model.photo2_desc = cursor.getString(cursor.getColumnIndexOrThrow("photo2_desc")) ?: ""
                    model.photo3 = cursor.getBlob(cursor.getColumnIndexOrThrow("photo3")) ?: "".toByteArray()
                    model.photo3_desc = cursor.getString(cursor.getColumnIndexOrThrow("photo3_desc")) ?: ""
                    model.video1 = cursor.getBlob(cursor.getColumnIndexOrThrow("video1")) ?: "".toByteArray()
                    model.video1_desc = cursor.getString(cursor.getColumnIndexOrThrow("video1_desc")) ?: ""

                    empArrList.add(model)
                } while (cursor.moveToNext())
            }
        }
        cursor.close()
        db.close()

        return empArrList
    }

    fun getEmpImages(sub_uuid: String): ArrayList<EmpModel> {
        val empArrList = ArrayList<EmpModel>()
        val db = this.readableDatabase
        // Fetches three photo blobs for the bound sub_uuid. video1 is not selected, so
        // model.video1 keeps its default.
        val cursor = db.rawQuery("SELECT photo1, photo2, photo3  FROM " + TABLE_EMP + " WHERE sub_uuid=?", arrayOf(sub_uuid))

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val model = EmpModel()
                    model.photo1 = cursor.getBlob(cursor.getColumnIndexOrThrow("photo1")) ?: "".toByteArray()
                    model.photo2 = cursor.getBlob(cursor.getColumnIndexOrThrow("photo2")) ?: "".toByteArray()
                    model.photo3 = cursor.getBlob(cursor.getColumnIndexOrThrow("photo3")) ?: "".toByteArray()

                    empArrList.add(model)
                } while (cursor.moveToNext())
            }
        }
        cursor.close()
        db.close()

        return empArrList
    }

    /**
     * Returns the same rows and field values as getEmp for the same where_condn. Only the order in
     * which emp_obs and emp_comp are read differs, and that does not change the result.
     */
    fun getEmpData(where_condn: String): ArrayList<EmpModel> {
        val empArrList = ArrayList<EmpModel>()
        val db = this.readableDatabase
        val cursor = db.rawQuery("SELECT * FROM " + TABLE_EMP + " WHERE " + where_condn, null)

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val model = EmpModel()
                    model.e_id = cursor.getInt(cursor.getColumnIndexOrThrow("e_id"))
                    model.uuid = cursor.getString(cursor.getColumnIndexOrThrow("uuid"))
                    model.sub_uuid = cursor.getString(cursor.getColumnIndexOrThrow("sub_uuid"))
                    model.contract_id = cursor.getString(cursor.getColumnIndexOrThrow("contract_id"))
                    model.contract_emp_id = cursor.getString(cursor.getColumnIndexOrThrow("contract_emp_id"))
                    model.latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude"))
                    model.longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude"))
                    model.elevation = cursor.getDouble(cursor.getColumnIndexOrThrow("elevation"))
                    model.visit_date = cursor.getString(cursor.getColumnIndexOrThrow("visit_date"))
                    model.emp_obs = cursor.getString(cursor.getColumnIndexOrThrow("emp_obs"))
                    model.emp_comp = cursor.getString(cursor.getColumnIndexOrThrow("emp_comp"))
                    model.emp_rating = cursor.getString(cursor.getColumnIndexOrThrow("emp_rating")) ?: ""
                    model.emp_remark = cursor.getString(cursor.getColumnIndexOrThrow("emp_remark")) ?: ""
                    model.photo1 = cursor.getBlob(cursor.getColumnIndexOrThrow("photo1")) ?: "".toByteArray()
                    model.photo1_desc = cursor.getString(cursor.getColumnIndexOrThrow("photo1_desc")) ?: ""
                    model.photo2 = cursor.getBlob(cursor.getColumnIndexOrThrow("photo2")) ?: "".toByteArray()
                    model.photo2_desc = cursor.getString(cursor.getColumnIndexOrThrow("photo2_desc")) ?: ""
                    model.photo3 = cursor.getBlob(cursor.getColumnIndexOrThrow("photo3")) ?: "".toByteArray()
                    model.photo3_desc = cursor.getString(cursor.getColumnIndexOrThrow("photo3_desc")) ?: ""
                    model.video1 = cursor.getBlob(cursor.getColumnIndexOrThrow("video1")) ?: "".toByteArray()
                    model.video1_desc = cursor.getString(cursor.getColumnIndexOrThrow("video1_desc")) ?: ""

                    empArrList.add(model)
                } while (cursor.moveToNext())
            }
        }
        cursor.close()
        db.close()

        return empArrList
    }

}
