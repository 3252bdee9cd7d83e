/*
 * Collects one construction observation: a GPS fix, spinner and text fields, up to four photos and
 * a link to a recorded video, all stored in one row of tbl_construction keyed by sub_uuid.
 * onCreate fixes sub_uuid and wires the views to click listeners, and the companion's handlers run
 * the actions inside the activity. A photo tap either launches the camera through open or shows
 * the stored image. onActivityResult shrinks the capture, writes it into the row's photo column
 * and shows it. saveDetails writes the text fields into the same row, so a photo taken before
 * saving creates the row and the save then updates it.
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
import android.widget.ArrayAdapter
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
import np.com.softwel.frmasm.databinding.ActivityConstructionBinding
import np.com.softwel.frmasm.models.ConstructionModel
import np.com.softwel.tanahuhydropowerproject.IGPSActivity

class ConstructionActivity : CommonActivity(), IGPSActivity {
    /**
     * 0 means the next back press only warns; 1 means the next press sends the task to the
     * background and resets to 0.
     */
    private var back_flag = 0
    private var gps: GPS? = null
    /**
     * Rows for the current sub_uuid. Photo taps read cons_data[0], so it is reloaded in onResume,
     * in setItemValues and after each capture.
     */
    private lateinit var cons_data: ArrayList<ConstructionModel>
    private val sqlt: ExternalDatabase by lazy { ExternalDatabase(applicationContext) }
    private val sqlt_in: InternalDatabase by lazy { InternalDatabase(applicationContext) }
    private lateinit var binding: ActivityConstructionBinding
    private lateinit var cm: ConstructionModel

    var db_name = ""
    var uuid = ""
    var edit = 0
    /**
     * Set to 1 by a location tap; the next locationChanged call fills the fields and clears it, so
     * later fixes leave the shown values alone.
     */
    private var locationFlag = 0
    private var cameraDone = 0

    /**
     * Pending capture name such as "photo2.jpg". onActivityResult relies on it to choose both the
     * database column and the image view.
     */
    private var fileName = ""
    var CAMERA_RESULT = 1
    var imageFolder: File? = null
    var uriSavedImage: Uri? = null
    var tableName = "tbl_construction"
    /**
     * Row key in tbl_construction; every read and write of this screen filters on it.
     */
    var sub_uuid = ""
    lateinit var gpsTime: Date
    lateinit var dateTime: String
    var pref = PreferenceDelegate

    /**
     * Starts the camera with EXTRA_OUTPUT so the full image lands in a file named after the view
     * tag, e.g. tag "photo2" gives "photo2.jpg" in getFileFolder("").
     */
    private fun open(file_name: String) {
        val imageIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        imageFolder = getFileFolder("")
        if (!imageFolder!!.exists()) {
            imageFolder!!.mkdirs()
        }
        fileName = "$file_name.jpg"
        val photoFile = getFile("", fileName)
        // Up to API 21 a plain file Uri is passed. Newer versions get a FileProvider content Uri
        // under packageName + ".provider", plus read and write grants so the camera app may write
        // it.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            uriSavedImage = Uri.fromFile(photoFile)
            imageIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage)
        } else {
            uriSavedImage = FileProvider.getUriForFile(
                applicationContext,
                applicationContext.packageName + ".provider", photoFile
            )
            imageIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage)
            imageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            imageIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        // If no app handles image capture, nothing is launched and fileName stays set.
        if (imageIntent.resolveActivity(packageManager) != null) {
            startActivityForResult(imageIntent, CAMERA_RESULT)
        }
    }

    /**
     * Decodes stored JPEG bytes into the matching view. Setting contentDescription to the file
     * name marks the slot as filled, so the next tap shows the image instead of capturing. An
     * empty name, null bytes or undecodable bytes return without any change.
     */
    private fun setImages(photo: String, img1: ByteArray?) {
        if (photo == "" || img1 == null) return
        val b = BitmapFactory.decodeByteArray(img1, 0, img1.size)
        if (b != null) {
            val stream = ByteArrayOutputStream()
            b.compress(Bitmap.CompressFormat.JPEG, 0, stream)
            val bitmapDrawable = BitmapDrawable(resources, b)
            // Only the four known names map to a view; any other name leaves every view as it was.
            when (photo) {
                "photo1.jpg" -> {
                    binding.ivPhoto1.setImageDrawable(bitmapDrawable)
                    binding.ivPhoto1.contentDescription = photo
                }
                "photo2.jpg" -> {
                    binding.ivPhoto2.setImageDrawable(bitmapDrawable)
                    binding.ivPhoto2.contentDescription = photo
                }
                "photo3.jpg" -> {
                    binding.ivPhoto3.setImageDrawable(bitmapDrawable)
                    binding.ivPhoto3.contentDescription = photo
                }
                "photo4.jpg" -> {
                    binding.ivPhoto4.setImageDrawable(bitmapDrawable)
                    binding.ivPhoto4.contentDescription = photo
                }
            }
        }
    }

    /**
     * Puts the bytes into the column named by the file without ".jpg", e.g. "photo3.jpg" goes to
     * photo3.
     */
    private fun updateImage(fileName: String, bos: ByteArray) {
        val values = ContentValues()
        cm = ConstructionModel()

        when (fileName) {
            "photo1.jpg" -> {
                cm.photo1 = bos
                values.put("photo1", cm.photo1)
            }
            "photo2.jpg" -> {
                cm.photo2 = bos
                values.put("photo2", cm.photo2)
            }
            "photo3.jpg" -> {
                cm.photo3 = bos
                values.put("photo3", cm.photo3)
            }
            "photo4.jpg" -> {
                cm.photo4 = bos
                values.put("photo4", cm.photo4)
            }
        }

        // If the row exists, only that one column is updated. Otherwise a new row with uuid and
        // sub_uuid is inserted, and saveDetails later finds and updates it.
        if (sqlt.getRowCountFromValue(tableName, "sub_uuid", sub_uuid) > 0) {
            sqlt.updateImageWhere(values, "sub_uuid='" + sub_uuid + "'", tableName)
        } else {
            values.put("uuid", uuid)
            values.put("sub_uuid", sub_uuid)
            sqlt.insertDataInTable(values, tableName)
        }
    }

    /**
     * Fills the observation spinner with "id--type" entries behind a "0--Select" placeholder, e.g.
     * id 3 becomes "3--" followed by its type. With no types the only entry is "0--No Data".
     */
    fun loadObservations() {
        val observationList = sqlt_in.getConstructionType()
        val spList: MutableList<String> = ArrayList()
        if (observationList.size != 0) {
            spList.add("0--Select")
            for (i in observationList.indices) {
                spList.add(observationList[i].id.toString() + "--" + observationList[i].type)
            }
        } else {
            spList.add("0--No Data")
        }

        val dataAdapter = ArrayAdapter(this, R.layout.custom_spinner, spList)

        dataAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown)
        binding.spObsItem.adapter = dataAdapter
    }

    @SuppressLint("SimpleDateFormat")
    override fun locationChanged(loc: Location) {
        gpsTime = Date(loc.time)
        if (locationFlag == 1) {
            var lat = loc.latitude
            var lon = loc.longitude
            var ele = loc.altitude
            val acc = loc.accuracy
            val latitude = DecimalFormat("##.######", DecimalFormatSymbols(Locale.ROOT)).format(lat)
            lat = latitude.toDouble()
            binding.etLatitude.setText(lat.toString())
            val longitude = DecimalFormat("##.######", DecimalFormatSymbols(Locale.ROOT)).format(lon)
            lon = longitude.toDouble()
            binding.etLongitude.setText(lon.toString())
            val elevation = DecimalFormat("##.###", DecimalFormatSymbols(Locale.ROOT)).format(ele)
            ele = elevation.toDouble()
            binding.etElevation.setText(ele.toString())
            val accu_ordinate = DecimalFormat("##.###", DecimalFormatSymbols(Locale.ROOT)).format(acc)
            val acc_final = accu_ordinate.toFloat()
            binding.etAccuracy.setText(acc_final.toString())
            // Three y's still print the full year. The fixed GMT+5:45 zone is used whatever the
            // device zone is.
            val sdf = SimpleDateFormat("yyy/MM/dd HH:mm")
            sdf.timeZone = TimeZone.getTimeZone("GMT+5:45")
            val currentDateTime = sdf.format(gpsTime)
            dateTime = currentDateTime
            binding.etDate.setText(dateTime)
            locationFlag = 0
            binding.gpsProgressBar.visibility = View.GONE
        }
    }

    /**
     * Handles only a successful CAMERA_RESULT. It reads the full image from uriSavedImage, scales
     * it, applies orientation, overwrites the same file as JPEG quality 70, then stores, shows and
     * deletes it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == CAMERA_RESULT) {
            try {
                var reducedImage: Bitmap?
                var originalImage: Bitmap
                val bitmap = MediaStore.Images.Media.getBitmap(
                    applicationContext.contentResolver,
                    uriSavedImage
                )
                if (bitmap != null) {
                    originalImage = bitmap
                    reducedImage = scalePhoto(originalImage)

                    // to get bitmap orientation
                    val image2File = getFile("", fileName)
                    // Runs while the file still holds the camera's original output, before the
                    // compressed version overwrites it.
                    reducedImage = setImageOrientation(image2File, reducedImage!!)
                    try {
                        FileOutputStream(image2File).use { out ->
                            reducedImage!!.compress(Bitmap.CompressFormat.JPEG, 70, out)
                            out.flush()
                        }
                    } catch (e: Exception) {
                        // A photo that could not be written back is not stored.
                        e.printStackTrace()
                        Toast.makeText(applicationContext, "Some thing went wrong", Toast.LENGTH_SHORT).show()
                        return
                    } finally {
                        // Recycled whether or not the write worked; every later step reads the
                        // bytes from the file, not from the bitmap.
                        reducedImage!!.recycle()
                    }
                    val fl = FileInputStream(image2File)
                    // The buffer is sized to the file length and filled by a single read.
                    val byteArray = ByteArray(fl.channel.size().toInt())
                    fl.read(byteArray)
                    fl.close()
                    // Stores the bytes before display, so the row exists before cons_data is
                    // reloaded below.
                    updateImage(fileName, byteArray)
                    if (image2File.exists()) image2File.delete()
                    setImages(fileName, byteArray)
                    // Refreshed so a later tap on this now-filled slot passes current bytes to
                    // showImage.
                    cons_data = sqlt.getConstructionImages(sub_uuid)
                    cameraDone = 1
                    Toast.makeText(applicationContext, "Image saved", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(applicationContext, "Some thing went wrong", Toast.LENGTH_SHORT)
                        .show()
                }
            } catch (e: FileNotFoundException) {
                // On a missing file only the pending name is cleared.
                fileName = ""
                e.printStackTrace()
            } catch (e: IOException) {
                // On other I/O errors the leftover file is removed, and the name is cleared only
                // when deletion succeeds.
                val image2File = getFile("", fileName)
                if (image2File.exists() && image2File.delete()) {
                    fileName = ""
                }
                e.printStackTrace()
            }
        } else {
            // A cancelled capture or another request clears the pending name, so no column is
            // chosen.
            cameraDone = 0
            fileName = ""
        }
    }

    override fun onBackPressed() {
        // The flag is not reset over time, so any second press after the warning sends the task
        // back.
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
        binding = ActivityConstructionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        // A missing extra defaults to 0, which means a new record.
        edit = intent.getIntExtra("edit", 0)
        pref.init(applicationContext)
        db_name = pref.db_name
        uuid = pref.uuid
        gps = GPS(this, this)
        if (edit == 0) {
            // New record: the key is uuid plus the last co_id plus one, e.g. uuid "A" with last
            // co_id 4 gives "A_5".
            val max = sqlt.fetchLastId("tbl_construction", uuid, "co_id") + 1
            sub_uuid = "$uuid" + "_" + max
        } else {
            // Edit mode takes the key from the intent; a missing extra becomes the text "null"
            // through toString.
            sub_uuid = intent?.getStringExtra("sub_uuid").toString()
        }
        // Tags become the base names of captured files and so pick the photo column.
        binding.ivPhoto1.tag = "photo1"
        binding.ivPhoto2.tag = "photo2"
        binding.ivPhoto3.tag = "photo3"
        binding.ivPhoto4.tag = "photo4"

        loadObservations()

        // Each clickable view gets its own listener instance with a distinct index from 0 to 6.
        binding.fabLocation.setOnClickListener(ConstructionClickListener(this, 0))
        binding.ivPhoto1.setOnClickListener(ConstructionClickListener(this, 1))
        binding.ivPhoto2.setOnClickListener(ConstructionClickListener(this, 2))
        binding.ivPhoto3.setOnClickListener(ConstructionClickListener(this, 3))
        binding.ivPhoto4.setOnClickListener(ConstructionClickListener(this, 4))
        binding.ivVideo.setOnClickListener(ConstructionClickListener(this, 5))
        binding.btnConstructionSave.setOnClickListener(ConstructionClickListener(this, 6))


        // Edit mode fills the fields and photos from the stored row after the spinner has entries
        // to select.
        if (edit == 1) {
            setItemValues()
        }
    }

    /**
     * Restarts GPS if it stopped. The row is reloaded on every resume, so coming back from video
     * recording refreshes the video slot.
     */
    override fun onResume() {
        super.onResume()
        gps?.let {
            if (!it.isRunning) {
                it.resumeGPS()
            }
        }
        cons_data = sqlt.getConstruction("sub_uuid='" + sub_uuid + "'")
        if (cons_data.size > 0) {
            // A non-empty video1 shows the recorded-video icon and its description. Otherwise the
            // gallery icon and an empty description are shown. With no row yet the video view is
            // left as it is.
            if (cons_data[0].video1 != null && cons_data[0].video1!!.size != 0) {
                binding.ivVideo.setImageDrawable(
                    resources.getDrawable(R.drawable.video2)
                )
                binding.tvVideoDesc.text = cons_data[0].video1_desc
                binding.ivVideo.contentDescription = "video1"
            } else {
                binding.ivVideo.contentDescription = ""
                binding.ivVideo.setImageDrawable(
                    resources.getDrawable(
                        android.R.drawable.ic_menu_gallery
                    )
                )
                binding.tvVideoDesc.text = ""
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with onResume, which resumes GPS when the screen returns.
        gps?.stopGPS()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation closes this screen and opens the monitoring list without saving.
        val intent = Intent(this, MonitoringListActivity::class.java)
        finish()
        startActivity(intent)
        return true
    }

    /**
     * Writes all form fields into the row for sub_uuid. On success it finishes, opens the list and
     * exports db_name; export still runs because finish does not end this method.
     */
    fun saveDetails() {
        var flag = false
        val values = ContentValues()

        values.put("uuid", uuid)
        values.put("sub_uuid", sub_uuid)
        values.put("latitude", binding.etLatitude.getEditTextValue(1))
        values.put("longitude", binding.etLongitude.getEditTextValue(1))
        values.put("elevation", binding.etElevation.getEditTextValue(1))
        values.put("visit_date", binding.etDate.getEditTextValue())
        values.put("obs_item", binding.spObsItem.getSpinnerValue())
        values.put("location", binding.etLocation.getEditTextValue())
        values.put("obs_note", binding.etObsNote.getEditTextValue())
        values.put("rating", binding.spRating.getSpinnerValue())
        values.put("photo1_desc", binding.etPhoto1Desc.getEditTextValue())
        values.put("photo2_desc", binding.etPhoto2Desc.getEditTextValue())
        values.put("photo3_desc", binding.etPhoto3Desc.getEditTextValue())
        values.put("photo4_desc", binding.etPhoto4Desc.getEditTextValue())
        if (edit == 0) {
            // Even for a new record the row may already exist, since a capture made before saving
            // inserts it through updateImage.
            if (sqlt.getRowCountFromValue(tableName, "sub_uuid", sub_uuid) == 0) {
                flag = sqlt.insertDataInTable(
                    values,
                    tableName
                )
            } else {
                flag = sqlt.updateDataTableWhere(
                    values,
                    "sub_uuid='" + sub_uuid + "'",
                    tableName
                )
            }
        } else {
            // Edit mode always updates; a missing row makes the result depend on
            // updateDataTableWhere.
            flag = sqlt.updateDataTableWhere(
                values,
                "sub_uuid='" + sub_uuid + "'",
                tableName
            )
        }

        if (flag) {
            Toast.makeText(applicationContext, "Saved Successfully", Toast.LENGTH_SHORT).show()
            val intent = Intent(this, MonitoringListActivity::class.java)
            finish()
            startActivity(intent)
            exportDB(db_name)
        } else {
            Toast.makeText(applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
        }
    }

    fun setItemValues() {
        // Loads the stored row and copies each field into its view. Coordinates are turned into
        // text, and setImages marks each stored photo slot as filled.
        cons_data = sqlt.getConstruction("sub_uuid='" + sub_uuid + "'")
        if (cons_data.size != 0) {
            binding.spObsItem.setSpinnerValue(cons_data[0].obs_item)
            binding.etLocation.setEditTextValue(cons_data[0].location)
            binding.etObsNote.setEditTextValue(cons_data[0].obs_note)
            binding.etLatitude.setEditTextValue(cons_data[0].latitude.toString() + "")
            binding.etLongitude.setEditTextValue(cons_data[0].longitude.toString() + "")
            binding.etElevation.setEditTextValue(cons_data[0].elevation.toString() + "")
            binding.etDate.setEditTextValue(cons_data[0].visit_date)
            binding.spRating.setSpinnerValue(cons_data[0].rating)
            binding.etPhoto1Desc.setEditTextValue(cons_data[0].photo1_desc)
            binding.etPhoto2Desc.setEditTextValue(cons_data[0].photo2_desc)
            binding.etPhoto3Desc.setEditTextValue(cons_data[0].photo3_desc)
            binding.etPhoto4Desc.setEditTextValue(cons_data[0].photo4_desc)
            setImages("photo1.jpg", cons_data[0].photo1)
            setImages("photo2.jpg", cons_data[0].photo2)
            setImages("photo3.jpg", cons_data[0].photo3)
            setImages("photo4.jpg", cons_data[0].photo4)
        }
    }

    /**
     * Handlers take the activity and run inside it, so they reach its private fields and methods.
     */
    companion object {
        @JvmStatic
        fun onLocationClick(activity: ConstructionActivity, v: View) = activity.run {
            // Arms the next fix to fill the fields and shows the progress bar until then. A new
            // GPS object replaces the current one.
            locationFlag = 1
            binding.gpsProgressBar.visibility = View.VISIBLE
            gps = GPS(this, this)
        }

        @JvmStatic
        fun onPhoto1Click(activity: ConstructionActivity, v: View) = activity.run {
            // An empty contentDescription means no stored photo, so the camera opens. Otherwise
            // showImage gets the stored bytes from cons_data[0]. Slots 2 to 4 below repeat this
            // with their own view and column.
            if (binding.ivPhoto1.contentDescription.toString() == "") {
                open(binding.ivPhoto1.tag.toString())
            } else {
                showImage(
                    binding.ivPhoto1,
                    binding.ivPhoto1.tag.toString(),
                    cons_data[0].photo1,
                    this,
                    tableName
                )
            }
        }

        @JvmStatic
        fun onPhoto2Click(activity: ConstructionActivity, v: View) = activity.run {
            if (binding.ivPhoto2.contentDescription.toString() == "") {
                open(binding.ivPhoto2.tag.toString())
            } else {
                showImage(
                    binding.ivPhoto2,
                    binding.ivPhoto2.tag.toString(),
                    cons_data[0].photo2,
                    this,
                    tableName
                )
            }
        }

        @JvmStatic
        fun onPhoto3Click(activity: ConstructionActivity, v: View) = activity.run {
            if (binding.ivPhoto3.contentDescription.toString() == "") {
                open(binding.ivPhoto3.tag.toString())
            } else {
                showImage(
                    binding.ivPhoto3,
                    binding.ivPhoto3.tag.toString(),
                    cons_data[0].photo3,
                    this,
                    tableName
                )
            }
        }

        @JvmStatic
        fun onPhoto4Click(activity: ConstructionActivity, v: View) = activity.run {
            if (binding.ivPhoto4.contentDescription.toString() == "") {
                open(binding.ivPhoto4.tag.toString())
            } else {
                showImage(
                    binding.ivPhoto4,
                    binding.ivPhoto4.tag.toString(),
                    cons_data[0].photo4,
                    this,
                    tableName
                )
            }
        }

        @JvmStatic
        fun onVideoClick(activity: ConstructionActivity, v: View) = activity.run {
            // Builds a timestamped .mp4 path inside the db_name folder and hands it to
            // Video_Record with the name, sub_uuid, uuid and a_flag 1. onResume shows the result
            // on return.
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val tempdir = getFileFolder(db_name)
            if (!tempdir.exists()) {
                tempdir.mkdirs()
            }
            val videoPath = getFile(db_name, "$timeStamp.mp4")
            val videoName = videoPath.toString()
            val videoFileName = "$timeStamp.mp4"
            val intent = Intent(this, Video_Record::class.java)
            intent.putExtra("videoName", videoName)
            intent.putExtra("v_name", videoFileName)
            intent.putExtra("sub_uuid", sub_uuid)
            intent.putExtra("uuid", uuid)
            intent.putExtra("a_flag", 1)
            startActivity(intent)
        }

        @JvmStatic
        fun onSaveClick(activity: ConstructionActivity, v: View) = activity.run {
            // Saving goes through saveDetails, which validates nothing before writing.
            saveDetails()
        }
    }
}
