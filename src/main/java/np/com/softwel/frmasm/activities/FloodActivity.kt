/*
 * Records one flood observation: a GPS fix, two photos and a set of form fields, all stored as one
 * row of tbl_flood keyed by sub_uuid. onCreate picks the sub_uuid and wires the views to
 * FloodClickListener and ActivityTouchListener, which call back into the companion functions. A
 * photo goes through open, the camera app and onActivityResult, which writes the image bytes
 * straight into the row through updateImage. Because of that, the row can exist before saveDetails
 * runs. saveDetails then inserts or updates the text fields and returns to MonitoringListActivity.
 */
package np.com.softwel.frmasm.activities

import android.app.DatePickerDialog
import android.content.ContentValues
import android.content.Intent
import android.database.DatabaseUtils
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.DatePicker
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
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import np.com.softwel.frmasm.ActivityTouchListener
import np.com.softwel.frmasm.CommonActivity
import np.com.softwel.frmasm.GPS
import np.com.softwel.frmasm.MonitoringListActivity
import np.com.softwel.frmasm.PreferenceDelegate
import np.com.softwel.frmasm.databases.ExternalDatabase
import np.com.softwel.frmasm.databinding.ActivityFloodBinding
import np.com.softwel.frmasm.models.FloodModel
import np.com.softwel.tanahuhydropowerproject.IGPSActivity

class FloodActivity : CommonActivity(), IGPSActivity {

    private lateinit var binding: ActivityFloodBinding
    /**
     * Taken from the "edit" extra, defaulting to 0; 0 starts a new record and 1 loads the stored
     * row into the form, and saveDetails also checks it to decide which columns to write.
     */
    var edit = 0
    /**
     * Arms the two-press exit in onBackPressed; it is only reset by the second press, so that
     * press may come at any later time.
     */
    private var back_flag = 0
    private var gps: GPS? = null
    /**
     * Set to 1 by onLocationClick; locationChanged fills the fields only while it is 1 and then
     * clears it, so each button press takes a single fix.
     */
    private var locationFlag = 0
    lateinit var datePickerDialog: DatePickerDialog
    private lateinit var cm: FloodModel
    /**
     * Set to 1 after a photo is stored and to 0 when the camera returns without a result.
     */
    private var cameraDone = 0
    /**
     * Key of this record's row, in the form "<uuid>_<n>" for new records or taken from the intent
     * when editing.
     */
    var sub_uuid = ""
    /**
     * Rows loaded for sub_uuid; the photo click handlers read element 0 for stored image bytes.
     */
    private lateinit var flood_data: ArrayList<FloodModel>
    var tableName = "tbl_flood"
    lateinit var gpsTime: Date
    lateinit var dateTime: String
    /**
     * Content or file URI handed to the camera as its output; onActivityResult reads the bitmap
     * back from it.
     */
    var uriSavedImage: Uri? = null
    var imagesFolder: File? = null
    private val sqlt: ExternalDatabase by lazy {
        ExternalDatabase(applicationContext)
    }
    var db_name = ""
    var uuid = ""
    /**
     * Holds "photo1.jpg" or "photo2.jpg" while a capture is pending; updateImage and setImages use
     * it to choose the column and view, and it is cleared on cancel or failure.
     */
    private var fileName = ""
    /**
     * Request code that lets onActivityResult recognise the camera's result.
     */
    var CAMERA_RESULT = 1
    var pref = PreferenceDelegate

    /**
     * The first press only shows a toast; the second sends the task to the background without
     * finishing the activity.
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

    /**
     * Finishes this screen and opens the monitoring list in its place, instead of using the
     * default up navigation.
     */
    override fun onSupportNavigateUp(): Boolean {
        val intent = Intent(this, MonitoringListActivity::class.java)
        finish()
        startActivity(intent)
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFloodBinding.inflate(layoutInflater)
        setContentView(binding.root)
        edit = intent?.getIntExtra("edit", 0)!!
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        pref.init(applicationContext)
        db_name = pref.db_name
        uuid = pref.uuid
        // GPS starts delivering readings right away, but locationChanged ignores them until
        // onLocationClick sets locationFlag.
        gps = GPS(this, this)
        if (edit == 0) {
            // A new record numbers itself after the last f_id stored for this uuid; for example, a
            // last id of 4 gives "<uuid>_5".
            val id = sqlt.fetchLastId("tbl_flood", uuid, "f_id")
            sub_uuid = "${uuid}_${id + 1}"
        } else {
            sub_uuid = intent?.getStringExtra("sub_uuid").toString()
        }
        // The tags become the file base names passed to open, so "photo1" turns into "photo1.jpg",
        // which matches the cases in updateImage and setImages.
        binding.flood.ivPhoto1.tag = "photo1"
        binding.flood.ivPhoto2.tag = "photo2"
        // An empty content description means no photo yet: take one, otherwise show the stored one
        binding.flood.ivPhoto1.setOnClickListener(FloodClickListener(this, 0))
        binding.flood.ivPhoto2.setOnClickListener(FloodClickListener(this, 1))
        binding.flood.fabLocation.setOnClickListener(FloodClickListener(this, 2))
        binding.flood.etFloodDate.setOnTouchListener(ActivityTouchListener(this, 2))
        binding.flood.btnFloodSave.setOnClickListener(FloodClickListener(this, 3))
        // Stored values are loaded after the listeners are set, so setImages can mark existing
        // photos through their content descriptions.
        if (edit == 1) {
            setItemValues()
        }
    }

    // Launches the camera, writing the photo to "<file_name>.jpg"
    private fun open(file_name: String) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        imagesFolder = getFileFolder("")
        if (!imagesFolder!!.exists()) imagesFolder!!.mkdirs()
        fileName = "$file_name.jpg"
        val imagePath = getFile("", fileName)
        // On Lollipop and older a plain file URI is passed; newer versions need a FileProvider
        // content URI plus read and write grants so the camera app can write the file.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            uriSavedImage = Uri.fromFile(imagePath)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage)
        } else {
            uriSavedImage = FileProvider.getUriForFile(
                applicationContext,
                applicationContext.packageName + ".provider",
                imagePath
            )
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        // If no app can handle the capture intent, nothing happens and no result comes back.
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(intent, CAMERA_RESULT)
        }
    }

    override fun locationChanged(location: Location) {
        // The fix time is kept from every reading, even when the fields are not being filled.
        gpsTime = Date(location.time)
        if (locationFlag == 1) {
            val lat = DecimalFormat("##.######", DecimalFormatSymbols(Locale.ROOT)).format(location.latitude).toDouble()
            binding.flood.etLatitude.setText(lat.toString())
            val lon = DecimalFormat("##.######", DecimalFormatSymbols(Locale.ROOT)).format(location.longitude).toDouble()
            binding.flood.etLongitude.setText(lon.toString())
            val ele = DecimalFormat("##.######", DecimalFormatSymbols(Locale.ROOT)).format(location.altitude).toDouble()
            binding.flood.etElevation.setText(ele.toString())
            val acc = location.accuracy
            // Accuracy is rounded to three decimals, so 4.56789 becomes 4.568.
            val strAcc = DecimalFormat("##.###", DecimalFormatSymbols(Locale.ROOT)).format(acc)
            val efAcc = strAcc.toFloat()
            binding.flood.etAccuracy.setText(efAcc.toString())
            val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm")
            // The GPS time is shown in the fixed GMT+5:45 offset, whatever the device's own zone
            // is.
            sdf.timeZone = TimeZone.getTimeZone("GMT+5:45")
            dateTime = sdf.format(gpsTime)
            binding.flood.etDate.setText(dateTime)
            locationFlag = 0
            binding.flood.gpsProgressBar.visibility = View.GONE
        }
    }

    /**
     * On success the photo is read from uriSavedImage, scaled, turned upright, recompressed as
     * JPEG at quality 70 over the same file, and read back as bytes. The bytes are then stored in
     * the row, after which the file is deleted and the image is shown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == CAMERA_RESULT) {
            try {
                var photo: Bitmap? = MediaStore.Images.Media.getBitmap(applicationContext.contentResolver, uriSavedImage)
                if (photo != null) {
                    photo = scalePhoto(photo)
                    val f = getFile("", fileName)
                    photo = setImageOrientation(f, photo!!)
                    try {
                        FileOutputStream(f).use { out ->
                            photo!!.compress(Bitmap.CompressFormat.JPEG, 70, out)
                            out.flush()
                        }
                    } catch (e: Exception) {
                        // A photo that could not be written back is not stored.
                        e.printStackTrace()
                        Toast.makeText(applicationContext, "Some thing went wrong", Toast.LENGTH_SHORT).show()
                        return
                    } finally {
                        photo!!.recycle()
                    }
                    var fileInputStream = FileInputStream(f)
                    // The buffer is sized to the file's length and filled by a single read.
                    val bos_Array = ByteArray(fileInputStream.channel.size().toInt())
                    fileInputStream.read(bos_Array)
                    fileInputStream.close()
                    updateImage(fileName, bos_Array)
                    // The file is removed once its bytes are in the database, so the row holds the
                    // only copy.
                    if (f.exists()) f.delete()
                    setImages(fileName, bos_Array)
                    // Reloads the rows so the photo click handlers see the new image bytes.
                    flood_data = sqlt.getFloodImages(sub_uuid)
                    cameraDone = 1
                    Toast.makeText(applicationContext, "Image saved", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(applicationContext, "Some thing went wrong", Toast.LENGTH_SHORT).show()
                }
            } catch (er: FileNotFoundException) {
                fileName = ""
                er.printStackTrace()
            } catch (er: IOException) {
                // Removes the partly written file; the pending name is cleared only if the
                // deletion succeeds.
                val f = getFile("", fileName)
                if (f.exists()) {
                    if (f.delete()) {
                        fileName = ""
                    }
                }
                er.printStackTrace()
            }
        } else {
            // A cancelled or failed capture leaves the row and views unchanged.
            cameraDone = 0
            fileName = ""
        }
    }

    /**
     * Writes one photo column for sub_uuid; a name other than the two known ones leaves the values
     * empty.
     */
    private fun updateImage(fileName: String, bos: ByteArray) {
        cm = FloodModel()
        val cv = ContentValues()
        when (fileName) {
            "photo1.jpg" -> {
                cm.photo1 = bos
                cv.put("photo1", cm.photo1)
            }
            "photo2.jpg" -> {
                cm.photo2 = bos
                cv.put("photo2", cm.photo2)
            }
        }
        // An existing row only gets its photo column updated. Otherwise a new row is inserted with
        // uuid and sub_uuid, which later makes saveDetails take its update branch.
        if (sqlt.getRowCountFromValue(tableName, "sub_uuid", sub_uuid) > 0) {
            sqlt.updateImageWhere(cv, "sub_uuid=${DatabaseUtils.sqlEscapeString(sub_uuid)}", tableName)
        } else {
            cv.put("uuid", uuid)
            cv.put("sub_uuid", sub_uuid)
            sqlt.insertDataInTable(cv, tableName)
        }
    }

    /**
     * An empty name, null bytes or bytes that do not decode leave the view as it is.
     */
    private fun setImages(photo: String, img1: ByteArray?) {
        if (photo != "" && img1 != null) {
            val bitmap = BitmapFactory.decodeByteArray(img1, 0, img1.size)
            if (bitmap != null) {
                val stream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 0, stream)
                val dr = BitmapDrawable(resources, bitmap)
                when (photo) {
                    "photo1.jpg" -> {
                        binding.flood.ivPhoto1.setImageDrawable(dr)
                        // The content description is set to the file name to mark the photo as
                        // present, so the next click shows the photo instead of retaking it.
                        binding.flood.ivPhoto1.contentDescription = photo
                    }
                    "photo2.jpg" -> {
                        binding.flood.ivPhoto2.setImageDrawable(dr)
                        binding.flood.ivPhoto2.contentDescription = photo
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // GPS restarts only if it was created and is not already running.
        if (gps != null && gps?.isRunning == false) {
            gps?.resumeGPS()
        }
    }

    override fun onStop() {
        super.onStop()
        gps?.stopGPS()
    }

    fun saveDetails() {
        val cv = ContentValues()
        // Identity, location and visit date are written only for new records, so editing keeps the
        // stored values.
        if (edit == 0) {
            cv.put("uuid", uuid)
            cv.put("sub_uuid", sub_uuid)
            cv.put("latitude", getEditTextValue(binding.flood.etLatitude, 1))
            cv.put("longitude", getEditTextValue(binding.flood.etLongitude, 1))
            cv.put("elevation", getEditTextValue(binding.flood.etElevation, 1))
            cv.put("visit_date", getEditTextValue(binding.flood.etDate))
        }
        cv.put("chainage", getEditTextValue(binding.flood.etChainage, 1))
        cv.put("high_flood_date", getEditTextValue(binding.flood.etFloodDate))
        cv.put("flood_effect", getSpinnerValue(binding.flood.spFloodEf))
        cv.put("flood_duration", getEditTextValue(binding.flood.etFloodDuration, 1))
        cv.put("human_loss", getEditTextValue(binding.flood.etHumanLoss, 1))
        cv.put("animal_loss", getEditTextValue(binding.flood.etAnimalLoss, 1))
        cv.put("land_erosion", getEditTextValue(binding.flood.etLandErosion, 1))
        cv.put("crop_loss", getEditTextValue(binding.flood.etCropLoss, 1))
        cv.put("extent", getSpinnerValue(binding.flood.spExtent))
        cv.put("urgency", getSpinnerValue(binding.flood.spUrgency))
        cv.put("severity", getSpinnerValue(binding.flood.spSeverity))
        cv.put("obs_note", getEditTextValue(binding.flood.etFloodNote))
        cv.put("action_req", getEditTextValue(binding.flood.etFloodActions))
        cv.put("photo1_desc", getEditTextValue(binding.flood.etPhoto1Desc))
        cv.put("photo2_desc", getEditTextValue(binding.flood.etPhoto2Desc))
        cv.put("location_name", getEditTextValue(binding.flood.etLocationName))
        // A new record is inserted only if no row exists yet. If a photo was taken first, its row
        // already exists and is updated with the same values, uuid and sub_uuid included.
        val success = if (edit == 0 && sqlt.getRowCountFromValue(
                tableName, "sub_uuid", sub_uuid
            ) == 0
        ) {
            sqlt.insertDataInTable(cv, tableName)
        } else {
            sqlt.updateDataTableWhere(cv, "sub_uuid=${DatabaseUtils.sqlEscapeString(sub_uuid)}", tableName)
        }
        if (success) {
            Toast.makeText(applicationContext, "Saved Successfully", Toast.LENGTH_SHORT).show()
            val intent = Intent(this, MonitoringListActivity::class.java)
            finish()
            startActivity(intent)
            // The database is exported after the list screen has been started.
            exportDB(db_name)
        } else {
            Toast.makeText(applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
        }
    }

    fun setItemValues() {
        // Only the first matching row is used; if nothing matches, the form stays blank.
        flood_data = sqlt.getFlood("sub_uuid=${DatabaseUtils.sqlEscapeString(sub_uuid)}")
        if (flood_data.size > 0) {
            setEditTextValue(binding.flood.etLatitude, flood_data[0].latitude.toString())
            setEditTextValue(binding.flood.etLongitude, flood_data[0].longitude.toString())
            setEditTextValue(binding.flood.etElevation, flood_data[0].elevation.toString())
            setEditTextValue(binding.flood.etDate, flood_data[0].visit_date)
            setEditTextValue(
                binding.flood.etChainage, flood_data[0].chainage
            )
            setEditTextValue(binding.flood.etFloodDate, flood_data[0].high_flood_date)
            setSpinnerValue(binding.flood.spFloodEf, flood_data[0].flood_effect)
            setEditTextValue(binding.flood.etFloodDuration, flood_data[0].flood_duration)
            setEditTextValue(binding.flood.etHumanLoss, flood_data[0].human_loss)
            setEditTextValue(binding.flood.etAnimalLoss, flood_data[0].animal_loss)
            setEditTextValue(binding.flood.etLandErosion, flood_data[0].land_erosion)
            setEditTextValue(binding.flood.etCropLoss, flood_data[0].crop_loss)
            setSpinnerValue(binding.flood.spExtent, flood_data[0].extent)
            setSpinnerValue(binding.flood.spUrgency, flood_data[0].urgency)
            setSpinnerValue(binding.flood.spSeverity, flood_data[0].severity)
            setEditTextValue(binding.flood.etFloodNote, flood_data[0].obs_note)
            setEditTextValue(binding.flood.etFloodActions, flood_data[0].action_req)

            setEditTextValue(binding.flood.etPhoto1Desc, flood_data[0].photo1_desc)
            setEditTextValue(binding.flood.etPhoto2Desc, flood_data[0].photo2_desc)
            setEditTextValue(binding.flood.etLocationName, flood_data[0].location_name)
            // A null photo column makes setImages do nothing, so that view stays in its
            // take-a-photo state.
            setImages("photo1.jpg", flood_data[0].photo1)
            setImages("photo2.jpg", flood_data[0].photo2)
        }
    }

    /**
     * Static handlers called by the listener classes with the activity; activity.run gives them
     * access to its private members.
     */
    companion object {
        @JvmStatic
        fun onDateTouch(activity: FloodActivity, v: View, event: MotionEvent): Boolean = activity.run {
            // The picker opens on ACTION_DOWN, starting at today's date; returning false leaves
            // the touch unconsumed.
            if (event.action == MotionEvent.ACTION_DOWN) {
                val calendar = Calendar.getInstance()
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH)
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                datePickerDialog = DatePickerDialog(this, DatePickerListener(this, 1), year, month, day)
                datePickerDialog.show()
            }
            false
        }

        @JvmStatic
        fun onDateSet(activity: FloodActivity, view: DatePicker, pickedYear: Int, pickedMonth: Int, pickedDay: Int) = activity.run {
            // The picker's month is zero-based and nothing is zero-padded, so month 2 and day 5
            // are written as "/3/5".
            binding.flood.etFloodDate.setText("$pickedYear/${pickedMonth + 1}/$pickedDay")
        }

        @JvmStatic
        fun onPhoto1Click(activity: FloodActivity, v: View) = activity.run {
            // An empty description means no photo is stored yet, so the camera opens; otherwise
            // the stored bytes are shown through showImage.
            if (binding.flood.ivPhoto1.contentDescription.toString() == "") {
                open(binding.flood.ivPhoto1.tag.toString())
            } else {
                showImage(binding.flood.ivPhoto1, binding.flood.ivPhoto1.tag.toString(), flood_data[0].photo1, this, tableName)
            }
        }

        @JvmStatic
        fun onPhoto2Click(activity: FloodActivity, v: View) = activity.run {
            if (binding.flood.ivPhoto2.contentDescription.toString() == "") {
                open(binding.flood.ivPhoto2.tag.toString())
            } else {
                // Photo 2 is shown only when its stored bytes are not null.
                val photo2 = flood_data[0].photo2
                if (photo2 != null) {
                    showImage(binding.flood.ivPhoto2, binding.flood.ivPhoto2.tag.toString(), photo2, this, tableName)
                }
            }
        }

        @JvmStatic
        fun onLocationClick(activity: FloodActivity, v: View) = activity.run {
            binding.flood.gpsProgressBar.visibility = View.VISIBLE
            // Each press creates a new GPS object and arms locationFlag, so the next reading fills
            // the location fields.
            gps = GPS(this, this)
            locationFlag = 1
        }

        @JvmStatic
        fun onSaveClick(activity: FloodActivity, v: View) = activity.run {
            // Saving is blocked until a latitude is present; in edit mode the loaded value already
            // fills it.
            if (binding.flood.etLatitude.text.toString() == "") {
                alertMessage(applicationContext, "Please set the gps location.")
                return@run
            }
            saveDetails()
        }
    }
}
