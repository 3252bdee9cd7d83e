/*
 * Runs the failure form for one record of the current report: it either starts a new row or edits
 * the row named by the incoming sub_uuid. The location fields are filled only after the location
 * button arms the next fix. Photos go from the camera through a temporary file into the row's
 * photo1 or photo2 blob column. Because a photo can create the row before the first save, saving
 * picks insert or update by whether a row for the sub_uuid already exists. The companion's
 * handlers take the activity as an argument and reach its private members.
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
import android.os.Bundle
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.DatePicker
import android.widget.Toast
import androidx.core.content.FileProvider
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
import np.com.softwel.frmasm.databinding.ActivityFailureBinding
import np.com.softwel.frmasm.models.FailureModel
import np.com.softwel.tanahuhydropowerproject.IGPSActivity

/**
 * Failure monitoring form of an asset report: one tbl_failure row per record (sub_uuid
 * "<uuid>_<n>"), with GPS position, failure date, reason, details and two photos.
 */
class FailureActivity : CommonActivity(), IGPSActivity {

    private lateinit var binding: ActivityFailureBinding
    /**
     * Created on first use; every read and write of this form goes through this one instance.
     */
    private val sqlt: ExternalDatabase by lazy { ExternalDatabase(applicationContext) }
    /**
     * Shared preference object that supplies the current report's db_name and uuid.
     */
    private val pref = PreferenceDelegate
    /**
     * Replaced on each location-button press; stopped in onStop and resumed in onResume.
     */
    private var gps: GPS? = null
    /**
     * Set to 1 while the form waits for a fix requested by the location button, and 0 otherwise.
     */
    private var locationFlag = 0
    private var back_flag = 0
    /**
     * Name of the photo being captured, such as 'photo1.jpg'; cleared whenever capture fails or is
     * cancelled.
     */
    private var fileName = ""
    /**
     * Rows loaded for this sub_uuid; the photo handlers read index 0 when they show a stored
     * image.
     */
    private var failure_data: ArrayList<FailureModel> = ArrayList()
    /**
     * Set to 1 when the form is opened to edit an existing record, and 0 for a new one.
     */
    var edit = 0
    var db_name = ""
    var uuid = ""
    /**
     * Key of the only row this form writes, in the form '<uuid>_<n>'.
     */
    var sub_uuid = ""
    var tableName = "tbl_failure"
    var CAMERA_RESULT = 1
    /**
     * Content URI the camera writes to; onActivityResult reads it back.
     */
    var uriSavedImage: Uri? = null
    /**
     * Time of the latest fix; it is updated on every fix, whether or not the form is filled.
     */
    lateinit var gpsTime: Date

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFailureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Must run before db_name and uuid are read on the next lines.
        pref.init(applicationContext)
        db_name = pref.db_name
        uuid = pref.uuid
        edit = intent.getIntExtra("edit", 0)
        gps = GPS(this, this)
        // A new record uses fetchLastId(...) + 1 as its suffix, so a result of 0 for uuid 'U1'
        // gives 'U1_1'. In edit mode the key comes from the 'sub_uuid' extra.
        sub_uuid = if (edit == 0) "${uuid}_${sqlt.fetchLastId(tableName, uuid, "fa_id") + 1}"
        else intent.getStringExtra("sub_uuid").toString()
        // The tags become the capture file names and so the blob column names: tag 'photo1' gives
        // file 'photo1.jpg' and column photo1.
        binding.failure.ivPhoto1.tag = "photo1"
        binding.failure.ivPhoto2.tag = "photo2"
        binding.failure.ivPhoto1.setOnClickListener(FailureClickListener(this, 0))
        binding.failure.ivPhoto2.setOnClickListener(FailureClickListener(this, 1))
        binding.failure.fabLocation.setOnClickListener(FailureClickListener(this, 2))
        binding.failure.btnFailureSave.setOnClickListener(FailureClickListener(this, 3))
        binding.failure.etFailDate.setOnTouchListener(ActivityTouchListener(this, 1))
        // Loading the stored row last lets it overwrite the empty form, including the photo slots.
        if (edit == 1) {
            setItemValues()
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes only a receiver that exists and is stopped, as it is after onStop.
        if (gps != null && gps?.isRunning == false) {
            gps?.resumeGPS()
        }
    }

    override fun onStop() {
        super.onStop()
        gps?.stopGPS()
    }

    override fun onBackPressed() {
        // The first press only warns; the second sends the task to the background.
        if (back_flag == 0) {
            Toast.makeText(this, "Press Again to exit", Toast.LENGTH_LONG).show()
            back_flag = 1
        } else {
            moveTaskToBack(true)
            back_flag = 0
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Finishes this form before opening the list, so going up does not leave the form on the
        // back stack; returning true marks the press as handled.
        val intent = Intent(this, MonitoringListActivity::class.java)
        finish()
        startActivity(intent)
        return true
    }

    override fun locationChanged(location: Location) {
        gpsTime = Date(location.time)
        // Only the first fix after the location button fills the form.
        if (locationFlag == 1) {
            binding.failure.etLatitude.setText(DecimalFormat("##.######", DecimalFormatSymbols(Locale.ROOT)).format(location.latitude).toDouble().toString())
            binding.failure.etLongitude.setText(DecimalFormat("##.######", DecimalFormatSymbols(Locale.ROOT)).format(location.longitude).toDouble().toString())
            binding.failure.etElevation.setText(DecimalFormat("##.######", DecimalFormatSymbols(Locale.ROOT)).format(location.altitude).toDouble().toString())
            // Accuracy keeps three places, so 4.56789 shows as '4.568'.
            binding.failure.etAccuracy.setText(DecimalFormat("##.###", DecimalFormatSymbols(Locale.ROOT)).format(location.accuracy).toFloat().toString())
            val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm")
            // The visit timestamp always uses a fixed +5:45 offset, not the device's time zone.
            sdf.timeZone = TimeZone.getTimeZone("GMT+5:45")
            binding.failure.etDate.setText(sdf.format(gpsTime))
            // Disarms the form so later fixes leave the fields alone until the button is pressed
            // again.
            locationFlag = 0
            binding.failure.gpsProgressBar.visibility = View.GONE
        }
    }

    // Launches the camera, writing the photo to "<file_name>.jpg"
    private fun open(file_name: String) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The photo folder must exist before FileProvider maps the file to a URI.
        getFileFolder("").mkdirs()
        fileName = "$file_name.jpg"
        // The authority must match the provider declared as '<package>.provider', or getUriForFile
        // throws.
        uriSavedImage = FileProvider.getUriForFile(applicationContext, applicationContext.packageName + ".provider", getFile("", fileName))
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage)
        // These grants let the camera app write to this app's file through the URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        // With no app to handle the capture intent, nothing is launched and the slot stays as it
        // was.
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(intent, CAMERA_RESULT)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or unrelated result discards the pending file name.
        if (resultCode != RESULT_OK || requestCode != CAMERA_RESULT) {
            fileName = ""
            return
        }
        try {
            // Reads the full-size picture that the camera wrote to uriSavedImage.
            val photo = MediaStore.Images.Media.getBitmap(applicationContext.contentResolver, uriSavedImage)
            val f = getFile("", fileName)
            // The orientation is read from the camera's file before it is overwritten.
            val scaled = setImageOrientation(f, scalePhoto(photo)!!)!!
            // Overwrites the camera's file with the scaled, rotated image at JPEG quality 70.
            FileOutputStream(f).use { scaled.compress(Bitmap.CompressFormat.JPEG, 70, it) }
            scaled.recycle()
            val bytes = FileInputStream(f).use { it.readBytes() }
            // The bytes are stored in the row before the temporary file is deleted, so the
            // database holds the only copy.
            updateImage(fileName, bytes)
            f.delete()
            setImages(fileName, bytes)
            // Reloads the rows for this sub_uuid, so a later tap on the slot reads the new image
            // from index 0.
            failure_data = sqlt.getFailureImages(sub_uuid)
            Toast.makeText(applicationContext, "Image saved", Toast.LENGTH_SHORT).show()
        } catch (e: FileNotFoundException) {
            fileName = ""
            e.printStackTrace()
        } catch (e: IOException) {
            // An I/O failure also removes the partly written file.
            getFile("", fileName).delete()
            fileName = ""
            e.printStackTrace()
        }
    }

    private fun updateImage(fileName: String, bytes: ByteArray) {
        val cv = ContentValues()
        // The column is named after the file, so 'photo2.jpg' writes the photo2 column.
        cv.put(fileName.removeSuffix(".jpg"), bytes)
        // A photo taken before the first save creates the row that saveDetails then updates.
        if (sqlt.getRowCountFromValue(tableName, "sub_uuid", sub_uuid) > 0) {
            // sqlEscapeString quotes the key, so a quote inside sub_uuid cannot break the WHERE
            // clause.
            sqlt.updateImageWhere(cv, "sub_uuid=${DatabaseUtils.sqlEscapeString(sub_uuid)}", tableName)
        } else {
            cv.put("uuid", uuid)
            cv.put("sub_uuid", sub_uuid)
            sqlt.insertDataInTable(cv, tableName)
        }
    }

    private fun setImages(photo: String, img: ByteArray) {
        // Bytes that do not decode cause an early return and leave the slot unchanged.
        val bitmap = BitmapFactory.decodeByteArray(img, 0, img.size) ?: return
        // A non-empty content description marks the slot as holding a photo.
        val view = if (photo == "photo1.jpg") binding.failure.ivPhoto1 else binding.failure.ivPhoto2
        view.setImageDrawable(BitmapDrawable(resources, bitmap))
        view.contentDescription = photo
    }

    /**
     * Gathers the form into ContentValues and writes it. On success it exports the database and
     * returns to the list; on failure it stays on the form.
     */
    fun saveDetails() {
        val cv = ContentValues()
        // Location and visit date belong to the record's first save.
        if (edit == 0) {
            cv.put("uuid", uuid)
            cv.put("sub_uuid", sub_uuid)
            cv.put("latitude", getEditTextValue(binding.failure.etLatitude, 1))
            cv.put("longitude", getEditTextValue(binding.failure.etLongitude, 1))
            cv.put("elevation", getEditTextValue(binding.failure.etElevation, 1))
            cv.put("visit_date", getEditTextValue(binding.failure.etDate))
        }
        // The fields from here on are written on every save, whether new or edited.
        cv.put("chainage", getEditTextValue(binding.failure.etChainage, 1))
        cv.put("fail_date", getEditTextValue(binding.failure.etFailDate))
        cv.put("fail_reason", getSpinnerValue(binding.failure.spReason))
        cv.put("other_fail_reason", getEditTextValue(binding.failure.etOtherReason))
        cv.put("fail_detail", getEditTextValue(binding.failure.etFailDet))
        cv.put("remarks", getEditTextValue(binding.failure.etRemarks))
        cv.put("photo1_desc", getEditTextValue(binding.failure.etPhoto1Desc))
        cv.put("photo2_desc", getEditTextValue(binding.failure.etPhoto2Desc))
        // Inserts only for a new record with no row yet. A row created earlier by a photo, or any
        // edit, is updated by sub_uuid instead.
        val success = if (edit == 0 && sqlt.getRowCountFromValue(tableName, "sub_uuid", sub_uuid) == 0) {
            sqlt.insertDataInTable(cv, tableName)
        } else {
            sqlt.updateDataTableWhere(cv, "sub_uuid=${DatabaseUtils.sqlEscapeString(sub_uuid)}", tableName)
        }
        if (success) {
            // The export runs only after a successful write.
            exportDB(db_name)
            Toast.makeText(applicationContext, "Saved Successfully", Toast.LENGTH_SHORT).show()
            val intent = Intent(this, MonitoringListActivity::class.java)
            finish()
            startActivity(intent)
        } else {
            Toast.makeText(applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
        }
    }

    fun setItemValues() {
        // Only the first matching row is used; if there is none, the form stays empty.
        failure_data = sqlt.getFailure("sub_uuid=${DatabaseUtils.sqlEscapeString(sub_uuid)}")
        if (failure_data.size > 0) {
            val data = failure_data[0]
            setEditTextValue(binding.failure.etLatitude, data.latitude.toString())
            setEditTextValue(binding.failure.etLongitude, data.longitude.toString())
            setEditTextValue(binding.failure.etElevation, data.elevation.toString())
            setEditTextValue(binding.failure.etDate, data.visit_date)
            setEditTextValue(binding.failure.etChainage, data.chainage)
            setEditTextValue(binding.failure.etFailDate, data.fail_date)
            setSpinnerValue(binding.failure.spReason, data.fail_reason)
            setEditTextValue(binding.failure.etOtherReason, data.other_fail_reason)
            setEditTextValue(binding.failure.etFailDet, data.fail_detail)
            setEditTextValue(binding.failure.etRemarks, data.remarks)
            setEditTextValue(binding.failure.etPhoto1Desc, data.photo1_desc)
            setEditTextValue(binding.failure.etPhoto2Desc, data.photo2_desc)
            // Each slot whose bytes decode is also marked as filled, so a tap shows the stored
            // photo instead of opening the camera.
            setImages("photo1.jpg", data.photo1)
            setImages("photo2.jpg", data.photo2)
        }
    }

    companion object {
        // An empty content description means no photo yet: take one, otherwise show the stored one
        @JvmStatic
        fun onPhoto1Click(activity: FailureActivity, v: View) {
            if (activity.binding.failure.ivPhoto1.contentDescription.toString() == "") {
                // The tag 'photo1' becomes the capture file name 'photo1.jpg'.
                activity.open(activity.binding.failure.ivPhoto1.tag.toString())
            } else {
                activity.showImage(activity.binding.failure.ivPhoto1, "photo1", activity.failure_data[0].photo1, activity, activity.tableName)
            }
        }

        @JvmStatic
        fun onPhoto2Click(activity: FailureActivity, v: View) {
            if (activity.binding.failure.ivPhoto2.contentDescription.toString() == "") {
                activity.open(activity.binding.failure.ivPhoto2.tag.toString())
            } else {
                activity.showImage(activity.binding.failure.ivPhoto2, "photo2", activity.failure_data[0].photo2, activity, activity.tableName)
            }
        }

        @JvmStatic
        fun onLocationClick(activity: FailureActivity, v: View) {
            // The progress bar stays visible until locationChanged fills the fields and hides it.
            activity.binding.failure.gpsProgressBar.visibility = View.VISIBLE
            // A fresh GPS receiver replaces the old one, and the flag makes its next fix fill the
            // form.
            activity.gps = GPS(activity, activity)
            activity.locationFlag = 1
        }

        @JvmStatic
        fun onSaveClick(activity: FailureActivity, v: View) {
            // Latitude is the only required field; when it is empty, an alert is shown and nothing
            // is written.
            if (activity.binding.failure.etLatitude.text.toString() == "") {
                activity.alertMessage(activity, "Please set the gps location.")
            } else {
                activity.saveDetails()
            }
        }

        @JvmStatic
        fun onDateFieldTouch(activity: FailureActivity, v: View, event: MotionEvent): Boolean {
            // Only the initial press opens the picker, preset to today, so the later events of the
            // same touch do not open more dialogs.
            if (event.action == MotionEvent.ACTION_DOWN) {
                val calendar = Calendar.getInstance()
                DatePickerDialog(activity, DatePickerListener(activity, 0), calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
            }
            // Returning false leaves the touch unconsumed, so the field still handles it.
            return false
        }

        @JvmStatic
        fun onDatePicked(activity: FailureActivity, view: DatePicker, year: Int, month: Int, day: Int) {
            // The picker's month is zero-based and no zero padding is added, so month 6 and day 4
            // give '<year>/7/4'.
            activity.binding.failure.etFailDate.setText("$year/${month + 1}/$day")
        }
    }
}
