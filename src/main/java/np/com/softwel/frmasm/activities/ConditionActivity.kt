/*
 * Records an asset condition inspection, with GPS position, four spinner ratings, notes and two
 * photos, as one row of tbl_asset_condition keyed by sub_uuid. onCreate either derives a new
 * sub_uuid from fetchLastId or takes one from the intent for editing, and in edit mode fills the
 * form from that row. A photo click launches the camera into a file; onActivityResult scales,
 * orients and recompresses the image, stores its bytes in the row, deletes the file and shows the
 * image. The location button arms locationFlag so that the next GPS fix fills the position fields
 * once. Save requires a latitude, writes the form fields, calls exportDB and returns to the
 * monitoring list.
 */
package np.com.softwel.frmasm.activities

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
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import np.com.softwel.frmasm.CommonActivity
import np.com.softwel.frmasm.GPS
import np.com.softwel.frmasm.MonitoringListActivity
import np.com.softwel.frmasm.PreferenceDelegate
import np.com.softwel.frmasm.databases.ExternalDatabase
import np.com.softwel.frmasm.databinding.ActivityConditionBinding
import np.com.softwel.frmasm.models.ConditionModel
import np.com.softwel.tanahuhydropowerproject.IGPSActivity

class ConditionActivity : CommonActivity(), IGPSActivity {
    private val sqlt: ExternalDatabase by lazy { ExternalDatabase(applicationContext) }
    private lateinit var binding: ActivityConditionBinding
    /**
     * 0 means the next back press only warns; 1 means the next one moves the task to the back and
     * resets to 0.
     */
    private var back_flag: Int = 0
    private var gps: GPS? = null
    lateinit var dateTime: String
    lateinit var gpsTime: Date
    private var fileName: String = ""
    var db_name: String = ""
    var uuid: String = ""
    var sub_uuid: String = ""
    /**
     * Set to 1 by onLocationClick and reset to 0 once a fix has been written, so later fixes only
     * update gpsTime.
     */
    private var locationFlag: Int = 0
    var CAMERA_RESULT: Int = 1
    var imagesFolder: File? = null
    var uriSavedImage: Uri? = null
    /**
     * Read from the "edit" intent extra: 0 creates a new record, 1 edits the row named by the
     * "sub_uuid" extra.
     */
    var edit: Int = 0
    var tableName: String = "tbl_asset_condition"
    /**
     * Set to 1 after a photo is stored and to 0 when a capture is cancelled or another request
     * returns.
     */
    private var cameraDone: Int = 0
    private lateinit var cm: ConditionModel
    /**
     * Holds the rows read for sub_uuid; the photo click handlers read index 0 when showing a
     * stored photo.
     */
    private lateinit var condn_data: ArrayList<ConditionModel>
    private val pref = PreferenceDelegate
    override fun locationChanged(location: Location) {
        // gpsTime is updated on every fix, even when locationFlag is not armed.
        gpsTime = Date(location.time)
        if (locationFlag == 1) {
            val lat = location.latitude
            binding.condition.etLatitude.setText(DecimalFormat("##.######", DecimalFormatSymbols(Locale.ROOT)).format(lat).toDouble().toString())
            val lon = location.longitude
            binding.condition.etLongitude.setText(DecimalFormat("##.######", DecimalFormatSymbols(Locale.ROOT)).format(lon).toDouble().toString())
            val ele = location.altitude
            binding.condition.etElevation.setText(DecimalFormat("##.######", DecimalFormatSymbols(Locale.ROOT)).format(ele).toDouble().toString())
            val accuracy = location.accuracy
            // Accuracy is kept to three decimals, so 4.56789 becomes "4.568".
            binding.condition.etAccuracy.setText(
                DecimalFormat("##.###", DecimalFormatSymbols(Locale.ROOT)).format(accuracy).toFloat().toString()
            )
            val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm")
            // The fixed GMT+5:45 offset ignores the device zone, so a fix at 00:00 UTC shows as
            // 05:45.
            dateFormat.timeZone = TimeZone.getTimeZone("GMT+5:45")
            dateTime = dateFormat.format(gpsTime)
            binding.condition.etDate.setText(dateTime)
            // Disarming here means one button press fills the fields from exactly one fix.
            locationFlag = 0
            binding.condition.gpsProgressBar.visibility = View.GONE
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA_RESULT) {
                try {
                    // Reads the captured image back from uriSavedImage, which open() set before
                    // launching the camera.
                    val bitmap =
                        MediaStore.Images.Media.getBitmap(applicationContext.contentResolver, uriSavedImage)
                    if (bitmap != null) {
                        var bitmap = scalePhoto(bitmap)
                        val f: File = getFile("", fileName)
                        bitmap = setImageOrientation(f, bitmap!!)
                        try {
                            // Rewrites the capture file as JPEG at quality 70, so the bytes read
                            // back below are the scaled and oriented image, not the camera's
                            // original.
                            FileOutputStream(f).use { out ->
                                bitmap!!.compress(Bitmap.CompressFormat.JPEG, 70, out)
                                out.flush()
                            }
                        } catch (e: Exception) {
                            // A photo that could not be written back is not stored.
                            e.printStackTrace()
                            Toast.makeText(applicationContext, "Some thing went wrong", Toast.LENGTH_SHORT).show()
                            return
                        } finally {
                            // The bitmap is recycled whether or not the write succeeded, so every
                            // later step works only on the file's bytes.
                            bitmap!!.recycle()
                        }
                        val fi = FileInputStream(f)
                        // The buffer is sized from the file channel, so the whole rewritten JPEG
                        // is expected to fit in one read.
                        val bos = ByteArray(fi.channel.size().toInt())
                        fi.read(bos)
                        fi.close()
                        // The bytes are stored in the row before the file is deleted; the file
                        // only carries the image from the camera to the database.
                        updateImage(fileName, bos)
                        if (f.exists()) {
                            f.delete()
                        }
                        setImages(fileName, bos)
                        // Refreshes condn_data so that condn_data[0], which the photo click
                        // handlers read once the view has a content description, comes from the
                        // database for this sub_uuid.
                        condn_data = sqlt.getConditionImages(sub_uuid)
                        cameraDone = 1
                        Toast.makeText(applicationContext, "Image saved", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(applicationContext, "Some thing went wrong", Toast.LENGTH_SHORT).show()
                    }
                } catch (e: FileNotFoundException) {
                    // Clearing fileName drops the pending capture name when the image cannot be
                    // opened.
                    fileName = ""
                    e.printStackTrace()
                } catch (e: IOException) {
                    // The partial file is removed, and fileName is cleared only if that deletion
                    // succeeds.
                    val f: File = getFile("", fileName)
                    if (f.exists()) {
                        val del: Boolean = f.delete()
                        if (del) {
                            fileName = ""
                        }
                    }
                    e.printStackTrace()
                }
            } else {
                // Other request codes and cancelled captures leave the stored photos untouched and
                // clear the pending name.
                cameraDone = 0
                fileName = ""
            }
        } else {
            cameraDone = 0
            fileName = ""
        }
    }

    override fun onBackPressed() {
        if (back_flag == 0) {
            Toast.makeText(this@ConditionActivity, "Press Again to exit", Toast.LENGTH_LONG)
                .show()
            back_flag = 1
        } else if (back_flag == 1) {
            // moveTaskToBack(true) sends the whole task to the background instead of finishing
            // this activity.
            moveTaskToBack(true)
            back_flag = 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConditionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        pref.init(applicationContext)
        db_name = pref.db_name
        uuid = pref.uuid
        // A missing "edit" extra falls back to 0, so the screen opens for a new record.
        edit = intent?.getIntExtra("edit", 0)!!
        // GPS starts at once, but the fields are only filled after the location button arms
        // locationFlag.
        gps = GPS(this, this@ConditionActivity)
        if (edit == 0) {
            // The new id is one more than fetchLastId's result, e.g. 7 for uuid "abc" gives
            // sub_uuid "abc_8".
            val id = sqlt.fetchLastId(tableName, uuid, "ac_id") + 1
            sub_uuid = "${uuid}_${id}"
        } else {
            // A missing extra turns into the text "null" through toString.
            sub_uuid = intent?.getStringExtra("sub_uuid").toString()
        }
        // The tags become file base names: open() appends ".jpg", giving the "photo1.jpg" and
        // "photo2.jpg" names that updateImage and setImages match on.
        binding.condition.ivPhoto1.tag = "photo1"
        binding.condition.ivPhoto2.tag = "photo2"
        binding.condition.ivPhoto1.setOnClickListener { onPhoto1Click(this, it) }
        binding.condition.ivPhoto2.setOnClickListener { onPhoto2Click(this, it) }
        binding.condition.fabLocation.setOnClickListener { onLocationClick(this, it) }
        binding.condition.btnConditionSave.setOnClickListener { onSaveClick(this, it) }
        // This must come after sub_uuid is set, since setItemValues looks the row up by it.
        if (edit == 1) {
            setItemValues()
        }
    }

    override fun onResume() {
        super.onResume()
        if (gps != null) {
            // GPS is resumed only when it is not already running, so a running instance is not
            // restarted.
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

    override fun onSupportNavigateUp(): Boolean {
        val intent = Intent(this, MonitoringListActivity::class.java)
        finish()
        startActivity(intent)
        return true
    }

    /**
     * Builds the column values from the form and inserts or updates the row for sub_uuid.
     */
    fun saveDetails() {
        val cvalue = ContentValues()
        // Ids, position and visit date are written only for a new record, so editing keeps the
        // originally recorded location and date.
        if (edit == 0) {
            cvalue.put("uuid", uuid)
            cvalue.put("sub_uuid", sub_uuid)
            val cdf = SimpleDateFormat("yyyy-MM-dd--HH-mm-ss")
            cdf.timeZone = TimeZone.getTimeZone("GMT+5:45")
            cvalue.put("latitude", getEditTextValue(binding.condition.etLatitude))
            cvalue.put("longitude", getEditTextValue(binding.condition.etLongitude))
            cvalue.put("elevation", getEditTextValue(binding.condition.etElevation))
            cvalue.put("visit_date", getEditTextValue(binding.condition.etDate))
        }
        cvalue.put("location_name", getEditTextValue(binding.condition.etLocationName))
        cvalue.put("condition", getSpinnerValue(binding.condition.spCondition))
        cvalue.put("extent", getSpinnerValue(binding.condition.spExtent))
        cvalue.put("urgency", getSpinnerValue(binding.condition.spUrgency))
        cvalue.put("severity", getSpinnerValue(binding.condition.spSeverity))
        cvalue.put("obs_note", getEditTextValue(binding.condition.etNote))
        cvalue.put("action_req", getEditTextValue(binding.condition.etActions))
        cvalue.put("photo1_desc", getEditTextValue(binding.condition.etPhoto1Desc))
        cvalue.put("photo2_desc", getEditTextValue(binding.condition.etPhoto2Desc))
        cvalue.put("chainage", getEditTextValue(binding.condition.etChainage))
        cvalue.put("rcost", getEditTextValue(binding.condition.etRcost, 1))
        cvalue.put("affect_length", getEditTextValue(binding.condition.etAffectedLength, 1))
        cvalue.put("damage_reason", getEditTextValue(binding.condition.etDamageReason))
        val inserted = if (edit == 0) {
            // A row can already exist for a new record because updateImage inserts one when a
            // photo is taken before the first save; that row is then updated.
            if (sqlt.getRowCountFromValue(tableName, "sub_uuid", sub_uuid) == 0) {
                sqlt.insertDataInTable(cvalue, tableName)
            } else {
                sqlt.updateDataTableWhere(
                    cvalue,
                    "sub_uuid='" + sub_uuid + "'",
                    tableName
                )
            }
        } else {
            sqlt.updateDataTableWhere(
                cvalue,
                "sub_uuid='" + sub_uuid + "'",
                tableName
            )
        }
        if (inserted) {
            // pref.uuid is written back with the same uuid that onCreate read from it.
            pref.uuid = uuid
            exportDB(db_name)
            Toast.makeText(
                applicationContext,
                "Saved Successfully",
                Toast.LENGTH_SHORT
            ).show()
            val intent = Intent(this, MonitoringListActivity::class.java)
            finish()
            startActivity(intent)
        } else {
            Toast.makeText(applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Loads the first row matching sub_uuid into the form; nothing is changed when no row matches.
     */
    fun setItemValues() {
        condn_data = sqlt.getCondition("sub_uuid='$sub_uuid'")
        if (condn_data.size > 0) {
            setEditTextValue(binding.condition.etLatitude, condn_data[0].latitude.toString())
            setEditTextValue(
                binding.condition.etLongitude,
                condn_data[0].longitude.toString()
            )
            setEditTextValue(
                binding.condition.etElevation,
                condn_data[0].elevation.toString()
            )
            setEditTextValue(binding.condition.etDate, condn_data[0].visit_date)
            setEditTextValue(binding.condition.etLocationName, condn_data[0].location_name)
            setSpinnerValue(binding.condition.spCondition, condn_data[0].condition)
            setSpinnerValue(binding.condition.spExtent, condn_data[0].extent)
            setSpinnerValue(binding.condition.spUrgency, condn_data[0].urgency)
            setSpinnerValue(binding.condition.spSeverity, condn_data[0].severity)
            setEditTextValue(binding.condition.etNote, condn_data[0].obs_note)
            setEditTextValue(binding.condition.etActions, condn_data[0].action_req)
            setEditTextValue(binding.condition.etPhoto1Desc, condn_data[0].photo1_desc)
            setEditTextValue(binding.condition.etPhoto2Desc, condn_data[0].photo2_desc)
            setEditTextValue(binding.condition.etChainage, condn_data[0].chainage)
            setEditTextValue(binding.condition.etRcost, condn_data[0].rcost)
            setEditTextValue(binding.condition.etAffectedLength, condn_data[0].affect_length)
            setEditTextValue(binding.condition.etDamageReason, condn_data[0].damage_reason)
            // These names match the ones setImages checks, so each stored photo lands in its own
            // view.
            setImages("photo1.jpg", condn_data[0].photo1)
            setImages("photo2.jpg", condn_data[0].photo2)
        }
    }

    /**
     * Points the camera at a file named after the view's tag, e.g. "photo1" becomes photo1.jpg in
     * the folder from getFileFolder("").
     */
    private fun open(file_name: String) {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val file: File
        imagesFolder = getFileFolder("")
        if (!imagesFolder!!.exists()) {
            imagesFolder!!.mkdirs()
        }
        fileName = file_name + ".jpg"
        file = getFile("", fileName)
        // Up to API 21 a plain file URI is passed; later versions use a FileProvider content URI
        // with the authority packageName + ".provider" and grant the camera app read and write
        // access.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            uriSavedImage = Uri.fromFile(file)
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage)
        } else {
            uriSavedImage = FileProvider.getUriForFile(
                applicationContext,
                applicationContext.packageName + ".provider",
                file
            )
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage)
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        // The capture starts only if some app can handle the intent; otherwise nothing happens.
        if (cameraIntent.resolveActivity(packageManager) != null) {
            startActivityForResult(cameraIntent, CAMERA_RESULT)
        }
    }

    /**
     * Shows stored photo bytes in the view matching the name. Empty names, null bytes and
     * undecodable bytes are ignored. Setting the content description to the name marks the view as
     * holding a photo, which switches its click handler from capturing to viewing.
     */
    private fun setImages(photo: String, img1: ByteArray?) {
        if (photo != "" && img1 != null) {
            val bitmap = BitmapFactory.decodeByteArray(img1, 0, img1.size)
            if (bitmap != null) {
                val stream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 0, stream)
                val drawable = BitmapDrawable(resources, bitmap)
                if (photo == "photo1.jpg") {
                    binding.condition.ivPhoto1.setImageDrawable(drawable)
                    binding.condition.ivPhoto1.setContentDescription(photo)
                } else if (photo == "photo2.jpg") {
                    binding.condition.ivPhoto2.setImageDrawable(drawable)
                    binding.condition.ivPhoto2.setContentDescription(photo)
                }
            }
        }
    }

    /**
     * Only the column matching the file name is filled; any other name leaves the values empty.
     */
    private fun updateImage(fileName: String, bos: ByteArray) {
        cm = ConditionModel()
        val cvalue = ContentValues()
        if (fileName == "photo1.jpg") {
            cm.photo1 = bos
            cvalue.put("photo1", cm.photo1)
        } else if (fileName == "photo2.jpg") {
            cm.photo2 = bos
            cvalue.put("photo2", cm.photo2)
        }
        // With no row yet, a row holding only uuid, sub_uuid and the photo is inserted, and
        // saveDetails later updates it.
        if (sqlt.getRowCountFromValue(tableName, "sub_uuid", sub_uuid) > 0) {
            sqlt.updateImageWhere(
                cvalue,
                "sub_uuid='" + sub_uuid + "'",
                tableName
            )
        } else {
            cvalue.put("uuid", uuid)
            cvalue.put("sub_uuid", sub_uuid)
            sqlt.insertDataInTable(cvalue, tableName)
        }
    }

    companion object {
        @JvmStatic
        fun onPhoto1Click(activity: ConditionActivity, v: View?) {
            // An empty content description means no photo is shown yet, so the click starts a
            // capture; otherwise the stored photo1 from condn_data[0] is shown.
            if (activity.binding.condition.ivPhoto1.contentDescription.toString() == "") {
                activity.open(activity.binding.condition.ivPhoto1.tag.toString())
            } else {
                val photo = activity.condn_data[0].photo1
                if (photo != null) {
                    activity.showImage(
                        activity.binding.condition.ivPhoto1,
                        activity.binding.condition.ivPhoto1.tag.toString(), photo, activity,
                        activity.tableName
                    )
                }
            }
        }

        @JvmStatic
        fun onPhoto2Click(activity: ConditionActivity, v: View?) {
            // The same rule as onPhoto1Click, applied to the second view and photo2.
            if (activity.binding.condition.ivPhoto2.contentDescription.toString() == "") {
                activity.open(activity.binding.condition.ivPhoto2.tag.toString())
            } else {
                val photo = activity.condn_data[0].photo2
                if (photo != null) {
                    activity.showImage(
                        activity.binding.condition.ivPhoto2,
                        activity.binding.condition.ivPhoto2.tag.toString(), photo, activity, activity.tableName
                    )
                }
            }
        }

        @JvmStatic
        fun onLocationClick(activity: ConditionActivity, v: View?) {
            activity.binding.condition.gpsProgressBar.visibility = View.VISIBLE
            // A new GPS instance replaces the old one, and arming locationFlag lets the next fix
            // fill the fields.
            activity.gps = GPS(activity, activity)
            activity.locationFlag = 1
        }

        @JvmStatic
        fun onSaveClick(activity: ConditionActivity, v: View?) {
            // Latitude is only filled by a GPS fix or by loading an existing row, so an empty
            // value means no position has been set yet.
            if ((activity.binding.condition.etLatitude.text.toString() == "")) {
                activity.alertMessage(
                    activity.applicationContext,
                    "Please set the gps location."
                )
            } else {
                activity.saveDetails()
            }
        }
    }
}
