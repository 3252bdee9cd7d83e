/*
 * Provides a form for creating or editing one tbl_emp record, keyed by sub_uuid, with lookup data
 * from the internal database and saved data in the external one. Four spinners form a cascade:
 * category, sub-category, item, then compliance. Each child spinner is reloaded from ids parsed
 * out of "id--text" entries. Photos go from the camera app to a temporary file, are re-encoded,
 * stored as blobs in the record row, and the file is then deleted. The GPS callback fills the
 * coordinate fields only after the location button is pressed. saveDetails inserts or updates the
 * row and returns to MonitoringListActivity.
 */
package np.com.softwel.frmasm.activities

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.Toast

import androidx.core.content.FileProvider

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import np.com.softwel.frmasm.CommonActivity
import np.com.softwel.frmasm.GPS
import np.com.softwel.frmasm.MonitoringListActivity
import np.com.softwel.frmasm.PreferenceDelegate
import np.com.softwel.frmasm.R
import np.com.softwel.frmasm.databases.ExternalDatabase
import np.com.softwel.frmasm.databases.InternalDatabase
import np.com.softwel.frmasm.databinding.ActivityEmpBinding
import np.com.softwel.frmasm.models.EmpModel
import np.com.softwel.tanahuhydropowerproject.IGPSActivity

/**
 * Acts as its own IGPSActivity, so the GPS instances it creates call back into locationChanged.
 */
@Suppress("NAME_SHADOWING", "DEPRECATION")
class EmpActivity : CommonActivity(), IGPSActivity {
    /**
     * Category, sub-category, item and compliance lookups are read from here, while tbl_emp rows
     * and their images go through sqlt.
     */
    private val sqlt_in by lazy { InternalDatabase(applicationContext)}
    private val sqlt by lazy { ExternalDatabase(applicationContext)}
    var catg = ""
    /**
     * Each underscore field holds the id whose children were last loaded. A listener reloads the
     * next spinner only when the parsed id differs, and setItemValues presets them so a restored
     * selection is not overwritten by a reload.
     */
    var _catg = ""
    var scatg = ""
    var _scatg = ""
    var eItem = ""
    var _eItem = ""
    var db_name = ""
    /**
     * 0 starts a new record with a fresh sub_uuid, and 1 edits the record whose sub_uuid comes in
     * the intent.
     */
    var edit = 0

    var cat_flag = 0
    var scat_flag = 0
    var eItem_flag = 0
    private var back_flag = 0
    var uuid = ""
    var fileName = ""
    /**
     * Request code passed to startActivityForResult and checked in onActivityResult.
     */
    var CAMERA_RESULT = 1
    lateinit var dateTime: String
    lateinit var gpsTime: Date
    var uriSavedImage: Uri? = null
    var imageFolder: File? = null
    var tableName = "tbl_emp"
    /**
     * Key of the record row. New records get uuid plus "_" plus the next id, and edits take it
     * from the intent.
     */
    var sub_uuid = ""
    private lateinit var emp_data: ArrayList<EmpModel>
    private lateinit var binding: ActivityEmpBinding
    private lateinit var currentModel: EmpModel
    var pref = PreferenceDelegate
    private var gps: GPS? = null
    /**
     * Set to 1 by the location button. locationChanged fills the fields only while it is 1, then
     * sets it back to 0, so each press captures exactly one fix.
     */
    private var locationFlag = 0
    /**
     * Set to 1 after a photo is stored and back to 0 when the camera returns without a usable
     * result.
     */
    private var cameraDone = 0
    var contract_id = ""
    /**
     * Ids are the part of a spinner entry before "--", so "3--Roads" gives "3". They start as "0"
     * until a selection is parsed.
     */
    var cid = "0"
    var scid = "0"
    var icid = "0"

    // Click handlers for the views set up in onCreate
    @SuppressLint("SimpleDateFormat")
    companion object {
        /**
         * An empty contentDescription means no photo is stored for this slot yet, so a click
         * starts the camera. Otherwise the stored bytes from emp_data[0] are shown. setImages
         * sets the description once a photo loads.
         */
        @JvmStatic
        fun onPhoto1Clicked(activity: EmpActivity, v: View) {
            if (activity.binding.ivPhoto1.contentDescription.toString() == "") {
                activity.open(activity.binding.ivPhoto1.tag.toString())
            } else {
                activity.showImage(activity.binding.ivPhoto1, activity.binding.ivPhoto1.tag.toString(),
                    activity.emp_data[0].photo1, activity, activity.tableName)
            }
        }

        /**
         * Works like onPhoto1Clicked for the second slot, reading emp_data[0].photo2.
         */
        @JvmStatic
        fun onPhoto2Clicked(activity: EmpActivity, v: View) {
            if (activity.binding.ivPhoto2.contentDescription.toString() == "") {
                activity.open(activity.binding.ivPhoto2.tag.toString())
            } else {
                activity.showImage(activity.binding.ivPhoto2, activity.binding.ivPhoto2.tag.toString(),
                    activity.emp_data[0].photo2, activity, activity.tableName)
            }
        }

        /**
         * Works like onPhoto1Clicked for the third slot, reading emp_data[0].photo3.
         */
        @JvmStatic
        fun onPhoto3Clicked(activity: EmpActivity, v: View) {
            if (activity.binding.ivPhoto3.contentDescription.toString() == "") {
                activity.open(activity.binding.ivPhoto3.tag.toString())
            } else {
                activity.showImage(activity.binding.ivPhoto3, activity.binding.ivPhoto3.tag.toString(),
                    activity.emp_data[0].photo3, activity, activity.tableName)
            }
        }

        @JvmStatic
        fun onVideoClicked(activity: EmpActivity, v: View) {
            // The file name comes from the current time to the second, so two clicks within the
            // same second produce the same name.
            val currentTime = Date()
            val format = SimpleDateFormat("yyyyMMdd_HHmmss")
            val c = format.format(currentTime)

            val file = activity.getFileFolder(activity.db_name)
            if (!file.exists()) {
                file.mkdirs()
            }

            // The recorder gets both the full path in the db_name folder and the bare name.
            // onResume later picks up the stored video through getEmpData.
            val fileName_t = activity.getFile(activity.db_name, "$c.mp4").toString()
            val v_name = "$c.mp4"
            val intent = Intent(activity, Video_Record::class.java)

            intent.putExtra("videoName", fileName_t)
            intent.putExtra("v_name", v_name)
            intent.putExtra("sub_uuid", activity.sub_uuid)
            intent.putExtra("uuid", activity.uuid)
            intent.putExtra("a_flag", 2)
            activity.startActivity(intent)
        }

        @JvmStatic
        fun onLocationClicked(activity: EmpActivity, v: View) {
            // A new GPS is created on each press. The flag makes the next fix it delivers fill the
            // form fields.
            activity.locationFlag = 1
            activity.binding.gpsProgressBar.visibility = View.VISIBLE
            activity.gps = GPS(activity, activity)
        }

        @JvmStatic

        fun onSaveClicked(activity: EmpActivity, v: View) {
            activity.saveDetails()
        }
    }

    /**
     * Fills the category spinner. Its selection listener then starts the cascade down to the
     * compliance spinner.
     */
    private fun loadCat() {
        val data_arr = ArrayList<String>()

        val cons = sqlt_in.getCat("")

        if (cons.size != 0)
            data_arr.addAll(cons)

        setSpinnerWithCode(applicationContext, binding.spCategory, data_arr)
    }

    /**
     * Loads sub-categories of one category id into the given spinner. No match leaves the spinner
     * with an empty list.
     */
    private fun loadSubCat(category: String, spinner: Spinner) {
        val data_arr = ArrayList<String>()

        val cons = sqlt_in.getSubCat("WHERE category_id = '$category'")

        if (cons.size != 0)
            data_arr.addAll(cons)

        setSpinnerWithCode(applicationContext, spinner, data_arr)
    }

    /**
     * Items are filtered by both category and sub-category id, so both must already be parsed from
     * their spinners.
     */
    private fun loadEmpItems(category: String, sub_category_id: String, spinner: Spinner) {
        val data_arr = ArrayList<String>()

        val cons = sqlt_in.getEmpItem("WHERE category_id = '$category' AND sub_category_id = '$sub_category_id'")

        if (cons.size != 0)
            data_arr.addAll(cons)

        setSpinnerWithCode(applicationContext, spinner, data_arr)
    }

    /**
     * Compliance entries are filtered by all three ids. saveDetails stores only the text after
     * "--" of the chosen entry.
     */
    private fun loadEmp(category: String, sub_category_id: String, item_id: String, spinner: Spinner) {
        val data_arr = ArrayList<String>()

        val cons = sqlt_in.getEmp("WHERE category_id = '$category' AND sub_category_id = '$sub_category_id' AND emp_item_id = '$item_id'")

        if (cons.size != 0)
            data_arr.addAll(cons)

        setSpinnerWithCode(applicationContext, spinner, data_arr)
    }

    private fun loadData(table_name: String, return_column: String, where_condn: String, spinner: Spinner) {
        val data_arr = sqlt_in.getDataWhere(table_name, where_condn, return_column)

        setSpinner(applicationContext, spinner, data_arr)
    }

    /**
     * The camera writes to a file named after the view tag, so the tag "photo1" gives
     * "photo1.jpg". The name is kept in fileName because onActivityResult needs it and the result
     * intent does not carry it.
     */
    private fun open(fileName_t: String) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        imageFolder = getFileFolder("")

        if (!imageFolder!!.exists()) {
            imageFolder!!.mkdirs()
        }

        fileName = "$fileName_t.jpg"

        val file = getFile("", fileName)

        // Up to Lollipop a plain file URI is passed. Later versions get a FileProvider content URI
        // with the authority packageName plus ".provider", and the flags let the camera app write
        // to it.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            uriSavedImage = Uri.fromFile(file)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage)
        } else {
            uriSavedImage = FileProvider.getUriForFile(
                applicationContext,
                applicationContext.packageName + ".provider", file
            )
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        // If no app can handle the capture intent, nothing is launched and no message is shown.
        if (intent.resolveActivity(packageManager) != null) {
            /*Call the image capture intent*/
            startActivityForResult(intent, CAMERA_RESULT)
        }
    }

    /**
     * Nothing is shown when the name is empty, the bytes are null or the bytes do not decode.
     * Setting contentDescription to the file name switches that slot's click from taking a photo
     * to viewing it.
     */
    private fun setImages(photo: String, img1: ByteArray?) {
        if (photo != "" && img1 != null) {
            //Create a bitmap object from the stored image bytes
            var bitmap = BitmapFactory.decodeByteArray(img1, 0, img1.size)

            if (bitmap != null) {
                val bos = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 0, bos)

                val bmd = BitmapDrawable(resources, bitmap)

                // Names other than the three photo names match no branch and leave every view
                // unchanged.
                when (photo) {
                    "photo1.jpg" -> {
                        binding.ivPhoto1.setImageDrawable(bmd)
                        binding.ivPhoto1.contentDescription = photo
                    }
                    "photo2.jpg" -> {
                        binding.ivPhoto2.setImageDrawable(bmd)
                        binding.ivPhoto2.contentDescription = photo
                    }
                    "photo3.jpg" -> {
                        binding.ivPhoto3.setImageDrawable(bmd)
                        binding.ivPhoto3.contentDescription = photo
                    }
                }
            }
        }
    }

    /**
     * Writes one photo column per call. If no row exists yet for sub_uuid, a row holding only the
     * ids and the photo is inserted, so photos can be taken before the details are saved.
     */
    private fun updateImage(fileName_t: String, img: ByteArray) {
        currentModel = EmpModel()

        val cv = ContentValues()

        when (fileName_t) {
            "photo1.jpg" -> {
                currentModel.photo1 = img
                cv.put("photo1", currentModel.photo1)
            }
            "photo2.jpg" -> {
                currentModel.photo2 = img
                cv.put("photo2", currentModel.photo2)
            }
            "photo3.jpg" -> {
                currentModel.photo3 = img
                cv.put("photo3", currentModel.photo3)
            }
        }

        // The row count decides between update and insert. This is the same check saveDetails
        // makes before inserting.
        if (sqlt.getRowCountFromValue(tableName, "sub_uuid", sub_uuid) > 0) {
            val condition = "sub_uuid='$sub_uuid'"
            sqlt.updateImageWhere(cv, condition, tableName)
        } else {
            cv.put("uuid", uuid)
            cv.put("sub_uuid", sub_uuid)
            sqlt.insertDataInTable(cv, tableName)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled or failed capture goes to the else branch, which clears fileName.
        if ((resultCode == RESULT_OK) && (requestCode == CAMERA_RESULT)) {
            var file: File?
            try {
                // The full image is read back through the URI that open passed to the camera, then
                // scaled down before any further work.
                val selectedImage = MediaStore.Images.Media.getBitmap(applicationContext.contentResolver, uriSavedImage)

                if (selectedImage != null) {
                    val scaledBitmap = scalePhoto(selectedImage)
                    file = getFile("", fileName)

                    // The file and the scaled bitmap are passed to setImageOrientation, and only
                    // its result is written back.
                    var originalBitmap = setImageOrientation(file, scaledBitmap!!)

                    try {
                        try {
                            // The photo file is overwritten with the re-encoded JPEG at quality
                            // 70. If this fails, the method returns before anything reaches the
                            // database.
                            FileOutputStream(file).use { out ->
                                originalBitmap!!.compress(Bitmap.CompressFormat.JPEG, 70, out)
                                out.flush()
                            }
                        } catch (e: Exception) {
                            // A photo that could not be written back is not stored.
                            e.printStackTrace()
                            Toast.makeText(applicationContext, "Some thing went wrong", Toast.LENGTH_SHORT).show()
                            return
                        }
                    } finally {
                        // Runs whether or not the write succeeded, which frees the bitmap. It must
                        // not be used after this point.
                        originalBitmap!!.recycle()
                    }

                    //Read the image back from the file as bytes

                    val inputStream = FileInputStream(file)
                    // The buffer is sized to the file's channel length, and the file's bytes are
                    // read into it with one read call.
                    val buf = ByteArray(inputStream.channel.size().toInt())
                    inputStream.read(buf)
                    inputStream.close()

                    updateImage(fileName, buf)
                    // After the bytes are in the database the file is removed, so the photo exists
                    // only as a blob in the row.
                    if (file.exists())
                        file.delete()

                    setImages(fileName, buf)

                    // emp_data is reloaded so the view handlers read emp_data[0] with the new
                    // photo in place.
                    emp_data = sqlt.getEmpImages(sub_uuid)
                    cameraDone = 1

                    Toast.makeText(applicationContext, "Image saved", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(applicationContext, "Some thing went wrong", Toast.LENGTH_SHORT).show()
                }
            } catch (e: FileNotFoundException) {
                fileName = ""
                e.printStackTrace()
            } catch (e: IOException) {
                file = getFile("", fileName)
                if (file.exists()) {
                    if (file.delete())
                        fileName = ""
                }
                e.printStackTrace()
            }

        } else {
            cameraDone = 0
            fileName = ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing extra counts as 0, which means a new record.
        edit = intent?.getIntExtra("edit", 0)!!

        pref.init(applicationContext)

        db_name = pref.db_name
        uuid = pref.uuid
        contract_id = pref.contract_id

        // GPS starts with the activity, but the fields stay empty until locationFlag is set by the
        // button.
        gps = GPS(this,this)

        if (edit == 0) {
            // With uuid "abc" and a last e_id of 4, the new key is "abc_5".
            val id = sqlt.fetchLastId("tbl_emp", uuid, "e_id")
            sub_uuid = "$uuid" + "_" + (id + 1)
        } else {
            sub_uuid = intent?.getStringExtra("sub_uuid").toString()
        }

        // open uses these tags as photo file names, and setImages maps them back to views through
        // the ".jpg" names.
        binding.ivPhoto1.tag = "photo1"
        binding.ivPhoto2.tag = "photo2"
        binding.ivPhoto3.tag = "photo3"

        loadCat()

        binding.spCategory.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                catg = getSpinnerValue(binding.spCategory)
                // An entry "2--Water" gives cid "2", which filters the sub-category spinner.
                cid = catg.split("--")[0]

                if (cid != _catg){
                    loadSubCat(cid, binding.spSubCategory)
                    _catg = cid
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

        binding.spSubCategory.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                scatg = getSpinnerValue(binding.spSubCategory)
                scid = scatg.split("--")[0]

                // Sub-category changes reload the items using the cid already parsed by the
                // category listener.
                if (scid != _scatg){
                    loadEmpItems(cid, scid, binding.spEmpItem)
                    _scatg = scid
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

        binding.spEmpItem.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                eItem = getSpinnerValue(binding.spEmpItem)
                icid = eItem.split("--")[0]

                // The compliance list is reloaded only when the item id changes. setItemValues
                // presets _eItem for the same reason as _catg.
                if (icid != _eItem){
                    loadEmp(cid, scid, icid, binding.spEmpComp)
                    _eItem = icid
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

        binding.btnEmpSave.setOnClickListener{ onSaveClicked(this, it)}
        binding.ivPhoto1.setOnClickListener{ onPhoto1Clicked(this, it)}
        binding.ivPhoto2.setOnClickListener{ onPhoto2Clicked(this, it)}
        binding.ivPhoto3.setOnClickListener{ onPhoto3Clicked(this, it)}
        binding.ivVideo.setOnClickListener{ onVideoClicked(this, it)}
        binding.fabLocation.setOnClickListener{ onLocationClicked(this, it)}

        // Restoring runs after the listeners are attached. The preset underscore ids stop those
        // listeners from reloading over the restored selections.
        if (edit == 1)
            setItemValues()

    }

    override fun onResume() {
        super.onResume()

        // Restarts location updates stopped while the activity was in the background.
        if (gps != null && !gps!!.isRunning) {
            gps!!.resumeGPS()
        }

        // Reloads the row on every resume, for example after returning from the video recorder.
        // With no row yet, the video views keep their layout state.
        emp_data = sqlt.getEmpData("sub_uuid='$sub_uuid'")

        if (emp_data.size > 0) {
            // A non-empty video1 value switches the icon and shows its description, and
            // contentDescription records that a video exists.
            if (emp_data[0].video1 != null && emp_data[0].video1!!.isNotEmpty()) {
                binding.ivVideo.setImageDrawable(resources.getDrawable(R.drawable.video2))
                binding.tvVideoDesc.text = emp_data[0].video1_desc
                binding.ivVideo.contentDescription = "video1"
            } else {
                binding.ivVideo.contentDescription = ""
                binding.ivVideo.setImageDrawable(resources.getDrawable(android.R.drawable.ic_menu_gallery))
                binding.tvVideoDesc.text = ""
            }
        }
    }

    /**
     * Up navigation always returns to the list screen and closes this form.
     */
    override fun onSupportNavigateUp(): Boolean {
        val i = Intent(this, MonitoringListActivity::class.java)
        finish()
        startActivity(i)
        return true
    }

    @SuppressLint("SimpleDateFormat", "SetTextI18n")
    override fun locationChanged(location: Location) {
        // gpsTime is updated on every fix, but the text fields change only after a button press.
        val sdf = SimpleDateFormat("yyy/MM/dd HH:mm")
        gpsTime = Date(location.time)

        if (locationFlag == 1) {
            val df = DecimalFormat("##.######", DecimalFormatSymbols(Locale.ROOT))
            val lat = location.latitude
            val latitude = df.format(lat)
            binding.etLatitude.setText("${latitude.toDouble()}")

            val lon = location.longitude
            val longitude = df.format(lon)
            binding.etLongitude.setText("${longitude.toDouble()}")

            val elv = location.altitude
            // Elevation and accuracy keep three decimals, so 1350.12345 becomes "1350.123". Extra
            // integer digits are still printed.
            val elevation = DecimalFormat("##.###", DecimalFormatSymbols(Locale.ROOT)).format(elv)
            binding.etElevation.setText("${elevation.toDouble()}")

            val accu = location.accuracy
            val accuracy = DecimalFormat("##.###", DecimalFormatSymbols(Locale.ROOT)).format(accu)
            binding.etAccuracy.setText("${accuracy.toFloat()}")

            // The visit date is shown in the fixed offset GMT+5:45, whatever the device time zone
            // is.
            sdf.timeZone = TimeZone.getTimeZone("GMT+5:45")
            dateTime = sdf.format(gpsTime)
            binding.etDate.setText(dateTime)

            locationFlag = 0
            binding.gpsProgressBar.visibility = View.GONE
        }
    }

    fun saveDetails() {
        val cv = ContentValues()

        cv.put("uuid", uuid)
        cv.put("sub_uuid", sub_uuid)
        cv.put("contract_id", contract_id)
        // Stores the item id, the part before "--", as contract_emp_id. setItemValues uses this id
        // to find the category and sub-category again.
        cv.put("contract_emp_id", getSpinnerValue(binding.spEmpItem).split("--")[0])
        cv.put("latitude", 0.0)
        cv.put("longitude", 0.0)
        cv.put("elevation", 0.0)
        cv.put("visit_date", getEditTextValue(binding.etDate))
        // These puts replace the 0.0 values set just above for the same keys.
        cv.put("latitude", getEditTextValue(binding.etLatitude, 1))
        cv.put("longitude", getEditTextValue(binding.etLongitude, 1))
        cv.put("elevation", getEditTextValue(binding.etElevation, 1))
        // Only the text part of the chosen compliance is stored, as tbl_contract_emp holds it.
        cv.put("emp_comp", getSpinnerValue(binding.spEmpComp).substringAfter("--"))
        cv.put("emp_obs", getEditTextValue(binding.etEmpObs))
        cv.put("emp_remark", getEditTextValue(binding.etEmpRemark))
        cv.put("emp_rating", getSpinnerValue(binding.spEmpRating))
        cv.put("photo1_desc", getEditTextValue(binding.etPhoto1Desc))
        cv.put("photo2_desc", getEditTextValue(binding.etPhoto2Desc))
        cv.put("photo3_desc", getEditTextValue(binding.etPhoto3Desc))

        // A new record is updated instead of inserted when taking a photo has already created its
        // row. Edits always update by sub_uuid.
        val mSaveDetailsFlag =
            if (edit == 0 && sqlt.getRowCountFromValue(tableName, "sub_uuid", sub_uuid) == 0) sqlt.insertDataInTable(cv, tableName)
            else sqlt.updateDataTableWhere(cv, "sub_uuid='$sub_uuid'", tableName)

        // On success the form closes, the list opens and the database is exported. On failure the
        // form stays open with its input.
        if (mSaveDetailsFlag) {
            Toast.makeText(applicationContext, "Saved Successfully", Toast.LENGTH_SHORT).show()
            val i = Intent(this, MonitoringListActivity::class.java)
            finish()
            startActivity(i)
            exportDB(db_name)
        } else {
            Toast.makeText(applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Restores a saved record into the form. The spinner chain is rebuilt in order, with each
     * child list loaded from the ids restored above it.
     */
    fun setItemValues() {
        emp_data = sqlt.getEmpData("sub_uuid='$sub_uuid'")

        if (emp_data.size != 0) {
            setEditTextValue(binding.etLatitude, "${emp_data[0].latitude}")
            setEditTextValue(binding.etLongitude, "${emp_data[0].longitude}")
            setEditTextValue(binding.etElevation, "${emp_data[0].elevation}")
            setEditTextValue(binding.etDate, emp_data[0].visit_date)
            // Only the item id is stored, so the category and sub-category are looked up from it
            // in the internal database.
            val catAndSCat = sqlt_in.getCatAndSCatFromEmp(" WHERE i_id=${emp_data[0].contract_emp_id}")
            val catId = catAndSCat.category_id
            val scatId = catAndSCat.sub_category_id
            setSpinnerContain(binding.spCategory, catId)
            _catg = catId
            loadSubCat(catId, binding.spSubCategory)
            setSpinnerContain(binding.spSubCategory, scatId)
            _scatg = scatId
            loadEmpItems(catId, scatId, binding.spEmpItem)
            setSpinnerContain(binding.spEmpItem, emp_data[0].contract_emp_id)
            _eItem = emp_data[0].contract_emp_id
            loadEmp(catId, scatId, _eItem, binding.spEmpComp)
            // Compliance is matched on the text after "--" because only that text was saved. If no
            // entry matches, the default selection stays.
            for (i in 0 until binding.spEmpComp.count)
                if (binding.spEmpComp.getItemAtPosition(i).toString().substringAfter("--") == emp_data[0].emp_comp) binding.spEmpComp.setSelection(i)
            setEditTextValue(binding.etEmpObs, emp_data[0].emp_obs)
            setSpinnerValue(binding.spEmpRating, emp_data[0].emp_rating)
            setEditTextValue(binding.etEmpRemark, emp_data[0].emp_remark)
            setEditTextValue(binding.etPhoto1Desc, emp_data[0].photo1_desc)
            setEditTextValue(binding.etPhoto2Desc, emp_data[0].photo2_desc)
            setEditTextValue(binding.etPhoto3Desc, emp_data[0].photo3_desc)

            // Showing stored photos also sets their contentDescription, so clicks on those slots
            // open the viewer instead of the camera.
            setImages("photo1.jpg", emp_data[0].photo1)
            setImages("photo2.jpg", emp_data[0].photo2)
            setImages("photo3.jpg", emp_data[0].photo3)
        }
    }
}
