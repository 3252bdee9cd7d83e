/*
 * Keeps a local SQLite store of lookup data (basins, sub-basins, assets, categories,
 * sub-categories, emp items, contracts, contract emp rows and construction types) and reads it
 * back as model lists or "id--name" strings. The SQLiteOpenHelper base opens the file, calling
 * onCreate for a new file and onUpgrade when the stored version is below KEY_DATABASE_VERSION.
 * Rows arrive in bulk through insertData inside one transaction and are cleared per table by
 * emptyTable. Each read method runs one raw query, copies the cursor rows into a fresh result and
 * closes the cursor; insertData, getDataWhere, getValueWhereCondn and emptyTable also close the
 * database, and the helper reopens it on the next readableDatabase or writableDatabase access.
 */
package np.com.softwel.frmasm.databases

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import np.com.softwel.frmasm.models.BasinModel
import np.com.softwel.frmasm.models.CategoryModel
import np.com.softwel.frmasm.models.ConsTypeModel
import np.com.softwel.frmasm.models.ContractEmpModel
import np.com.softwel.frmasm.models.ContractModel
import np.com.softwel.frmasm.models.EmpItemModel
import np.com.softwel.frmasm.models.LuAssetsModel
import np.com.softwel.frmasm.models.SubBasinModel
import np.com.softwel.frmasm.models.SubCategoryModel

/**
 * A single helper object owns the open database handle, so every method here shares it; a method
 * that closes the database forces the next call to open it again.
 */
class InternalDatabase(context: Context?)
    : SQLiteOpenHelper(context, DATABASE_NAME, null, KEY_DATABASE_VERSION) {

    companion object {
        //Internal Database
        private const val DATABASE_NAME = "frmasm_in.db"
        /**
         * Raising this number makes the helper run onUpgrade on devices whose file holds a lower
         * version, so each bump needs a matching branch or the drop-and-recreate fallback.
         */
        private const val KEY_DATABASE_VERSION = 4

        //database table
        const val TABLE_ASSETS = "tbl_assets"
        /**
         * These names are public so callers can pass them as the table_name argument of
         * insertData, getDataWhere, getValueWhereCondn and emptyTable.
         */
        const val TABLE_BASIN = "tbl_basin"
        const val TABLE_SUB_BASIN = "tbl_sub_basin"
        const val TABLE_CATEGORY = "tbl_category"
        const val TABLE_SUB_CATEGORY = "tbl_sub_category"
        const val TABLE_EMP_ITEMS = "tbl_emp_items"
        const val TABLE_CONTRACT_EMP = "tbl_contract_emp"
        const val TABLE_CONTRACT = "tbl_contract"
        const val TABLE_CONSTRUCTION_TYPE = "tbl_construction_type"
    }

    /**
     * Runs only when the file has no tables yet, and again at the end of the fallback branch of
     * onUpgrade. IF NOT EXISTS lets that second call succeed even if some tables remain. An SQL
     * error is printed and swallowed, so any tables created before the failing statement stay and
     * the later ones are absent.
     */
    override fun onCreate(db: SQLiteDatabase?) {
        try {
            db?.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_ASSETS +
                    "(a_id INTEGER PRIMARY KEY AUTOINCREMENT, m_basin_id VARCHAR, s_basin_id VARCHAR, project_id VARCHAR, a_name VARCHAR" +
                    ", latitude REAL, longitude REAL, elevation REAL)")

            db?.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_BASIN +
                    "(b_id INTEGER PRIMARY KEY AUTOINCREMENT, basin_name VARCHAR" +
                    ", latitude REAL, longitude REAL, elevation REAL)")

            db?.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_SUB_BASIN +
                    "(s_id INTEGER PRIMARY KEY AUTOINCREMENT, sub_basin VARCHAR, mbasin_id VARCHAR, priority VARCHAR, latitude REAL, longitude REAL, elevation REAL)")

            db?.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CATEGORY +
                    "(c_id INTEGER PRIMARY KEY AUTOINCREMENT, category VARCHAR)")

            db?.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_SUB_CATEGORY +
                    "(sc_id INTEGER PRIMARY KEY AUTOINCREMENT, category_id VARCHAR, sub_category VARCHAR)")

            db?.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_EMP_ITEMS +
                    "(i_id INTEGER PRIMARY KEY AUTOINCREMENT, category_id VARCHAR, sub_category_id VARCHAR, emp_items VARCHAR)")

            db?.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CONTRACT_EMP +
                    "(e_id INTEGER PRIMARY KEY AUTOINCREMENT, contract_id VARCHAR, category_id VARCHAR, sub_category_id VARCHAR, emp_item_id VARCHAR, emp_comp VARCHAR)")

            db?.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CONTRACT +
                    "(id INTEGER PRIMARY KEY AUTOINCREMENT, m_basin_id VARCHAR, s_basin_id VARCHAR, contract_code VARCHAR, contract_name VARCHAR)")

            db?.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CONSTRUCTION_TYPE +
                    "(id INTEGER PRIMARY KEY AUTOINCREMENT, type VARCHAR)")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Branches on the version read from the open file rather than on the old_version argument;
     * during this callback the file still carries the version it had before the upgrade.
     */
    override fun onUpgrade(db: SQLiteDatabase?, old_version: Int, new_version: Int) {
        val version = db?.version

        when (version) {
            // A version 2 file already has the asset, basin and sub-basin tables, so only the six
            // later tables are added and its existing rows are kept. The branches do not fall
            // through, so this one must list every table added in versions 3 and 4 as well.
            2 -> {
                db?.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CATEGORY +
                        "(c_id INTEGER PRIMARY KEY AUTOINCREMENT, category VARCHAR)")

                db?.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_SUB_CATEGORY +
                        "(sc_id INTEGER PRIMARY KEY AUTOINCREMENT, category_id VARCHAR, sub_category VARCHAR)")

                db?.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_EMP_ITEMS +
                        "(i_id INTEGER PRIMARY KEY AUTOINCREMENT, category_id VARCHAR, sub_category_id VARCHAR, emp_items VARCHAR)")

                db?.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CONTRACT_EMP +
                        "(e_id INTEGER PRIMARY KEY AUTOINCREMENT, contract_id VARCHAR, category_id VARCHAR, sub_category_id VARCHAR, emp_item_id VARCHAR, emp_comp VARCHAR)")

                db?.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CONTRACT +
                        "(id INTEGER PRIMARY KEY AUTOINCREMENT, m_basin_id VARCHAR, s_basin_id VARCHAR, contract_code VARCHAR, contract_name VARCHAR)")

                db?.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CONSTRUCTION_TYPE +
                        "(id INTEGER PRIMARY KEY AUTOINCREMENT, type VARCHAR)")
            }
            // A version 3 file lacks only the contract and construction type tables; both
            // statements repeat the onCreate definitions so an upgraded file ends with the same
            // schema as a new one.
            3 -> {
                db?.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CONTRACT +
                        "(id INTEGER PRIMARY KEY AUTOINCREMENT, m_basin_id VARCHAR, s_basin_id VARCHAR, contract_code VARCHAR, contract_name VARCHAR)")

                db?.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CONSTRUCTION_TYPE +
                        "(id INTEGER PRIMARY KEY AUTOINCREMENT, type VARCHAR)")
            }
            else -> {
                // IF EXISTS lets an old file that lacks some of these tables (version 1 has no
                // category or later tables) be rebuilt too. The onCreate call below then
                // recreates all nine tables.
                db?.execSQL("DROP TABLE IF EXISTS " + TABLE_ASSETS)
                db?.execSQL("DROP TABLE IF EXISTS " + TABLE_BASIN)
                db?.execSQL("DROP TABLE IF EXISTS " + TABLE_SUB_BASIN)
                db?.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORY)
                db?.execSQL("DROP TABLE IF EXISTS " + TABLE_SUB_CATEGORY)
                db?.execSQL("DROP TABLE IF EXISTS " + TABLE_EMP_ITEMS)
                db?.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTRACT_EMP)
                db?.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTRACT)
                db?.execSQL("DROP TABLE IF EXISTS " + TABLE_CONSTRUCTION_TYPE)
                // Rebuilding through onCreate keeps one definition of each table, so a schema
                // change made in onCreate also reaches files taken through this branch.
                onCreate(db)
            }
        }

    }

    /**
     * Returns every basin row with only b_id and basin_name filled in; the coordinate columns are
     * not copied into the model. An empty table yields an empty list.
     */
    fun getMainBasin(): ArrayList<BasinModel> {
        val mainBasin = ArrayList<BasinModel>()
        val cols = null

        //DB initialize
        val db = readableDatabase

        //SQL query
        val cursor = db.rawQuery("SELECT * from " + TABLE_BASIN, cols)

        //Check if no data, or yes it has data
        if (cursor.count != 0 && cursor.moveToFirst()) {
            // The do-while reads the current row before moving, which is why the guard above must
            // first place the cursor on row one; without it, an empty result would be read at an
            // invalid position and throw.
            do {
                val model = BasinModel()

                model.b_id = cursor.getInt(cursor.getColumnIndexOrThrow("b_id"))
                val basin_name = cursor.getString(cursor.getColumnIndexOrThrow("basin_name"))
                model.basin_name = basin_name

                mainBasin.add(model)
            } while (cursor.moveToNext())
        }
        cursor.close()
        return mainBasin
    }

    /**
     * Sub-basins belonging to one main basin, matched by comparing mbasin_id as text, so the
     * caller must pass the id in the same text form it was stored in.
     */
    fun getSubBasin(mbasin_id: String): ArrayList<SubBasinModel> {
        val sBasin = ArrayList<SubBasinModel>()

        val db = readableDatabase

        // The != 'null' test drops rows whose name is the four-letter text null, which insertData
        // writes for a missing value. Rows holding SQL NULL also drop out, because comparing NULL
        // yields NULL, not true.
        val cursor = db.rawQuery("SELECT * from " + TABLE_SUB_BASIN + " WHERE sub_basin != 'null' AND mbasin_id = ?", arrayOf(mbasin_id))

        if (cursor.count != 0 && cursor.moveToFirst()) {
            do {
                val model = SubBasinModel()

                model.s_id = cursor.getInt(cursor.getColumnIndexOrThrow("s_id"))
                val sub_basin = cursor.getString(cursor.getColumnIndexOrThrow("sub_basin"))
                model.sub_basin = sub_basin
                val priority = cursor.getString(cursor.getColumnIndexOrThrow("priority"))
                model.priority = priority

                sBasin.add(model)
            } while (cursor.moveToNext())
        }
        cursor.close()
        return sBasin
    }

    //get asset names of a basin and sub basin
    fun getAssetName(mbasin_id: String, sbasin_id: String): ArrayList<LuAssetsModel> {
        val assetName = ArrayList<LuAssetsModel>()

        val db = readableDatabase

        // Both ids are bound as parameters and must both match; rows named with the text null, or
        // with SQL NULL, are skipped as in getSubBasin.
        val cursor = db.rawQuery("SELECT * from " + TABLE_ASSETS + " WHERE a_name != 'null' AND m_basin_id = ? AND s_basin_id = ?", arrayOf(mbasin_id, sbasin_id))

        if (cursor.count != 0 && cursor.moveToFirst()) {
            do {
                val model = LuAssetsModel()

                model.a_id = cursor.getInt(cursor.getColumnIndexOrThrow("a_id"))
                val a_name = cursor.getString(cursor.getColumnIndexOrThrow("a_name"))
                model.a_name = a_name

                assetName.add(model)
            } while (cursor.moveToNext())
        }
        cursor.close()
        return assetName
    }

    fun getSelctedAssets(location_lat: Double, location_lng: Double, latDist: Double, lonDist: Double) {
        val lat1 = (location_lat - latDist).toString()
        val lat2 = (location_lat + latDist).toString()
        val long1 = (location_lng - lonDist).toString()
        val long2 = (location_lng + lonDist).toString()

        val db = writableDatabase
    }

    /**
     * Lists all categories as id and name pairs. Unlike getSubBasin, it applies no filter, so rows
     * whose name is the text null are included.
     */
    fun getCategory(): ArrayList<CategoryModel> {
        val category = ArrayList<CategoryModel>()
        val cols = null

        //DB initialize
        val db = readableDatabase

        //SQL query
        val cursor = db.rawQuery("SELECT * from " + TABLE_CATEGORY, cols)

        //Check if no data, or yes it has data
        if (cursor.count != 0 && cursor.moveToFirst()) {
            do {
                val model = CategoryModel()

                model.c_id = cursor.getInt(cursor.getColumnIndexOrThrow("c_id"))
                val categoryName = cursor.getString(cursor.getColumnIndexOrThrow("category"))
                model.category = categoryName

                category.add(model)
            } while (cursor.moveToNext())
        }
        cursor.close()
        return category
    }

    /**
     * Returns every sub-category with its parent category_id, leaving it to the caller to match
     * sub-categories to a category.
     */
    fun getSubCategory(): ArrayList<SubCategoryModel> {
        val sCategory = ArrayList<SubCategoryModel>()
        val cols = null

        //DB initialize
        val db = readableDatabase

        //SQL query
        val cursor = db.rawQuery("SELECT * from " + TABLE_SUB_CATEGORY, cols)

        //Check if no data, or yes it has data
        if (cursor.count != 0 && cursor.moveToFirst()) {
            do {
                val model = SubCategoryModel()

                model.sc_id = cursor.getInt(cursor.getColumnIndexOrThrow("sc_id"))
                val categoryId = cursor.getString(cursor.getColumnIndexOrThrow("category_id"))
                model.category_id = categoryId
                val subCategoryName = cursor.getString(cursor.getColumnIndexOrThrow("sub_category"))
                model.sub_category = subCategoryName

                sCategory.add(model)
            } while (cursor.moveToNext())
        }
        cursor.close()
        return sCategory
    }

    /**
     * Returns every emp item with both parent ids, so a caller can filter by category and
     * sub-category in memory without another query.
     */
    fun getEmpItems(): ArrayList<EmpItemModel> {
        val empItems = ArrayList<EmpItemModel>()
        val cols = null

        //DB initialize
        val db = readableDatabase

        //SQL query
        val cursor = db.rawQuery("SELECT * from " + TABLE_EMP_ITEMS, cols)

        //Check if no data, or yes it has data
        if (cursor.count != 0 && cursor.moveToFirst()) {
            do {
                val model = EmpItemModel()

                model.i_id = cursor.getInt(cursor.getColumnIndexOrThrow("i_id"))
                val categoryId = cursor.getString(cursor.getColumnIndexOrThrow("category_id"))
                model.category_id = categoryId
                val subCategoryId = cursor.getString(cursor.getColumnIndexOrThrow("sub_category_id"))
                model.sub_category_id = subCategoryId
                val empItemName = cursor.getString(cursor.getColumnIndexOrThrow("emp_items"))
                model.emp_items = empItemName

                empItems.add(model)
            } while (cursor.moveToNext())
        }
        cursor.close()
        return empItems
    }


    /**
     * Writes one row per ContentValues entry, binding only the columns named in modelArray; a key
     * missing from modelArray is not written even if present in the values.
     */
    fun insertData(largeContentValues: Array<ContentValues?>, table_name: String?, modelArray: Array<String>) {
        val db = writableDatabase
        val inserter = DatabaseUtils.InsertHelper(db, table_name)
        try {
            // One transaction covers every row, so either all rows commit or, if any insert
            // throws, none do; the exception is only logged and the caller is not told.
            db.beginTransaction()
            for (i in largeContentValues.indices) {
                inserter.prepareForInsert()
                for (j in modelArray) {
                    // Each value is bound as a string. A null ContentValues entry or a missing key
                    // becomes the text "null" through Kotlin's nullable toString, not an SQL NULL.
                    inserter.bind(inserter.getColumnIndex(j), largeContentValues[i]?.get(j).toString())
                }
                inserter.execute()
            }
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            Log.e("Error:", e.message.toString())
        } finally {
            // endTransaction must come before the close calls; it commits if
            // setTransactionSuccessful was reached and rolls back otherwise.
            db.endTransaction()
            inserter.close()
            db.close()
        }
    }

    // get values of a column where condition
    fun getDataWhere(table_name: String, where_condition: String, return_column: String): ArrayList<String> {
        val data = ArrayList<String>()

        val db = readableDatabase

        // where_condition is pasted after the table name as written and must include its own WHERE
        // keyword, for example "WHERE category_id = 3"; an empty string returns the column for
        // every row.
        val cursor = db.rawQuery("SELECT " + return_column + " FROM " + table_name + " " + where_condition, null)

        if (cursor.count != 0 && cursor.moveToFirst()) {
            do {
                data.add(cursor.getString(cursor.getColumnIndexOrThrow(return_column)))
            } while (cursor.moveToNext())
        }

        cursor.close()
        db.close()

        return data
    }

    // get value of column where condition
    fun getValueWhereCondn(table_name: String, where_condition: String, where_value_array: Array<String>, return_column: String): String {
        // Returns the column value of the last matching row; when nothing matches, the initial
        // empty string is returned.
        var data: String = ""

        val db = readableDatabase

        // Unlike getDataWhere, the condition may use ? placeholders that are filled from
        // where_value_array in order, so the array length must equal the number of placeholders.
        val cursor = db.rawQuery("SELECT " + return_column + " FROM " + table_name + " " + where_condition, where_value_array)

        if (cursor.count != 0 && cursor.moveToFirst()) {
            do {
                // Each pass overwrites data, so with matches "A" then "B" the result is "B";
                // callers expecting one row rely on the condition being unique.
                data = cursor.getString(cursor.getColumnIndexOrThrow(return_column))
            } while (cursor.moveToNext())
        }

        cursor.close()
        db.close()

        return data
    }

    // get all rows of contract emp
    fun getEmpItem(): ArrayList<ContractEmpModel> {
        // Reads all contract emp rows but fills only e_id, category_id and sub_category. The
        // contract, emp item and emp_comp columns are not copied.
        val empItem = ArrayList<ContractEmpModel>()
        val cols = null

        //DB initialize
        val db = readableDatabase

        //SQL query
        val cursor = db.rawQuery("SELECT * from " + TABLE_CONTRACT_EMP, cols)

        //Check if no data, or yes it has data
        if (cursor.count != 0 && cursor.moveToFirst()) {
            do {
                val model = ContractEmpModel()

                model.e_id = cursor.getInt(cursor.getColumnIndexOrThrow("e_id"))
                val categoryID = cursor.getString(cursor.getColumnIndexOrThrow("category_id"))
                model.category_id = categoryID
                val subC = cursor.getString(cursor.getColumnIndexOrThrow("sub_category_id"))
                // The sub_category_id column is stored in the model's sub_category field.
                model.sub_category = subC

                empItem.add(model)
            } while (cursor.moveToNext())
        }
        cursor.close()
        return empItem
    }

    // get contract
    fun getContract(mbasin_id: String, sbasin_id: String): ArrayList<ContractModel> {
        val contract = ArrayList<ContractModel>()

        //DB initialize
        val db = readableDatabase

        //SQL query
        val cursor = db.rawQuery("SELECT * from " + TABLE_CONTRACT + " WHERE m_basin_id = ? AND s_basin_id = ?", arrayOf(mbasin_id, sbasin_id))

        //Check if no data, or yes it has data
        if (cursor.count != 0 && cursor.moveToFirst()) {
            do {
                val model = ContractModel()

                model.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
                val contractCode = cursor.getString(cursor.getColumnIndexOrThrow("contract_code"))
                model.contract_code = contractCode
                val contractName = cursor.getString(cursor.getColumnIndexOrThrow("contract_name"))
                model.contract_name = contractName

                contract.add(model)
            } while (cursor.moveToNext())
        }
        cursor.close()
        return contract
    }

    // get employee
    fun getEmp(where_condition: String): ArrayList<String> {
        val data = ArrayList<String>()

        val db = readableDatabase

        // The caller supplies the whole clause, including WHERE, or an empty string for all rows.
        val cursor = db.rawQuery("SELECT * from " + TABLE_CONTRACT_EMP + " " + where_condition, null)

        if (cursor.count != 0 && cursor.moveToFirst()) {
            do {
                // Each entry joins the id and the label with "--", so e_id 5 and emp_comp "Wall"
                // give "5--Wall"; a caller recovers the id by splitting on "--".
                data.add(cursor.getInt(cursor.getColumnIndexOrThrow("e_id")).toString() + "--" +
                        cursor.getString(cursor.getColumnIndexOrThrow("emp_comp")))
            } while (cursor.moveToNext())
        }
        cursor.close()

        return data
    }

    // get emp item
    fun getEmpItem(where_condition: String): ArrayList<String> {
        val data = ArrayList<String>()

        val db = readableDatabase

        // Same clause rule and "id--name" format as getEmp, for example i_id 12 with "Gabion"
        // giving "12--Gabion".
        val cursor = db.rawQuery("SELECT * from " + TABLE_EMP_ITEMS + " " + where_condition, null)

        if (cursor.count != 0 && cursor.moveToFirst()) {
            do {
                data.add(cursor.getInt(cursor.getColumnIndexOrThrow("i_id")).toString() + "--" +
                        cursor.getString(cursor.getColumnIndexOrThrow("emp_items")))
            } while (cursor.moveToNext())
        }
        cursor.close()

        return data
    }

    // category and sub-category of the emp item matched by where_condition
    fun getCatAndSCatFromEmp(where_condition: String): EmpItemModel {
        val model = EmpItemModel()

        val db = readableDatabase

        val cursor = db.rawQuery("SELECT * from " + TABLE_EMP_ITEMS + " " + where_condition, null)

        // Reads the first matching row only; when there is none, the model is returned with
        // whatever defaults its constructor sets.
        if (cursor.moveToFirst()) {
            model.i_id = cursor.getInt(cursor.getColumnIndexOrThrow("i_id"))
            model.category_id = cursor.getString(cursor.getColumnIndexOrThrow("category_id"))
            model.sub_category_id = cursor.getString(cursor.getColumnIndexOrThrow("sub_category_id"))
            model.emp_items = cursor.getString(cursor.getColumnIndexOrThrow("emp_items"))
        }
        cursor.close()

        return model
    }

    // get cat
    fun getCat(where_condition: String): ArrayList<String> {
        val data = ArrayList<String>()

        val db = readableDatabase

        // Builds "c_id--category" strings for the rows that the supplied clause selects.
        val cursor = db.rawQuery("SELECT * from " + TABLE_CATEGORY + " " + where_condition, null)

        if (cursor.count != 0 && cursor.moveToFirst()) {
            do {
                data.add(cursor.getInt(cursor.getColumnIndexOrThrow("c_id")).toString() + "--" +
                        cursor.getString(cursor.getColumnIndexOrThrow("category")))
            } while (cursor.moveToNext())
        }
        cursor.close()

        return data
    }

    // get sub cat
    fun getSubCat(where_condition: String): ArrayList<String> {
        val data = ArrayList<String>()

        val db = readableDatabase

        // Builds "sc_id--sub_category" strings; passing a clause such as "WHERE category_id = 2"
        // limits the list to one category.
        val cursor = db.rawQuery("SELECT * from " + TABLE_SUB_CATEGORY + " " + where_condition, null)

        if (cursor.count != 0 && cursor.moveToFirst()) {
            do {
                data.add(cursor.getInt(cursor.getColumnIndexOrThrow("sc_id")).toString() + "--" +
                        cursor.getString(cursor.getColumnIndexOrThrow("sub_category")))
            } while (cursor.moveToNext())
        }
        cursor.close()

        return data
    }

    // get construction type
    fun getConstructionType(): ArrayList<ConsTypeModel> {
        // Returns every construction type row as an id and type pair; an empty table gives an
        // empty list.
        val type = ArrayList<ConsTypeModel>()
        val cols = null

        //DB initialize
        val db = readableDatabase

        //SQL query
        val cursor = db.rawQuery("SELECT * from " + TABLE_CONSTRUCTION_TYPE, cols)

        //Check if no data, or yes it has data
        if (cursor.count != 0 && cursor.moveToFirst()) {
            do {
                val model = ConsTypeModel()

                model.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
                val cnsType = cursor.getString(cursor.getColumnIndexOrThrow("type"))
                model.type = cnsType

                type.add(model)
            } while (cursor.moveToNext())
        }
        cursor.close()
        return type
    }

    // delete data from table
    fun emptyTable(table_name: String) {
        try {
            val db = writableDatabase
            // Deletes every row but keeps the table and its schema, so it can be refilled with
            // insertData.
            db.execSQL("delete from " + table_name)
            // AUTOINCREMENT keeps its last used id in sqlite_sequence; removing the table's entry
            // restarts ids at 1 on the next insert. Any error, such as an unknown table name, is
            // printed and swallowed.
            db.execSQL("delete from sqlite_sequence where name=?", arrayOf<Any?>(table_name))
            db.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
