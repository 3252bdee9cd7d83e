/*
 * Lists the monitoring records of the open report one section at a time, and lets the user add,
 * edit, delete or photograph them. onCreate reads the report's uuid and database name from
 * preferences, shows only the section buttons that fit the report type, then shows a first
 * section. showSection loads rows from ExternalDatabase into RowAdapter, or photos into
 * ImageAdapter for the photo section. The companion's static functions take the activity as a
 * parameter and forward to its private methods, which always act on the section currently shown.
 * Each successful insert or delete is followed by exportDB, so the report folder's copy of the
 * database follows the working one.
 */
package np.com.softwel.frmasm

import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.database.DatabaseUtils
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import np.com.softwel.frmasm.activities.ConditionActivity
import np.com.softwel.frmasm.activities.ConstructionActivity
import np.com.softwel.frmasm.activities.EmpActivity
import np.com.softwel.frmasm.activities.FailureActivity
import np.com.softwel.frmasm.activities.FloodActivity
import np.com.softwel.frmasm.activities.HomePageActivity
import np.com.softwel.frmasm.databases.ExternalDatabase
import np.com.softwel.frmasm.databinding.ActivityMonitoringListBinding
import np.com.softwel.frmasm.databinding.CustomListItemLayoutBinding
import np.com.softwel.frmasm.databinding.GridviewSingleLayoutBinding
import np.com.softwel.frmasm.models.AssetPhotoModel
import np.com.softwel.tanahuhydropowerproject.IGPSActivity

/**
 * The monitoring records of the open report, one section at a time: construction and EMP for a
 * contract report (report_type 2); condition, flood, failure and geotagged asset photos for an
 * asset report (report_type 1). Each row opens its form for editing or deletes its record; the add
 * button opens the section's form, or in the photo section takes a photo.
 */
class MonitoringListActivity : CommonActivity(), IGPSActivity {

    /** One section: its table, form and the listener kinds of its rows' edit and delete icons. */
    enum class Section(val title: String, val table: String, val form: Class<*>?, val editKind: Int, val deleteKind: Int) {
        CONSTRUCTION("Construction", ExternalDatabase.TABLE_CONSTRUCTION, ConstructionActivity::class.java, 0, 1),
        FAILURE("Failure", ExternalDatabase.TABLE_FAILURE, FailureActivity::class.java, 2, 3),
        EMP("EMP", ExternalDatabase.TABLE_EMP, EmpActivity::class.java, 4, 5),
        FLOOD("Flood", ExternalDatabase.TABLE_FLOOD, FloodActivity::class.java, 6, 7),
        CONDITION("Condition", ExternalDatabase.TABLE_ASSET_CONDITION, ConditionActivity::class.java, 8, 9),
        /**
         * PHOTO has no form and kinds of -1. Its null form is what makes onAddMonitoringClicked
         * take a photo instead of opening a form. Its rows are never bound, because the record
         * list is hidden in that section.
         */
        PHOTO("Asset Photo", ExternalDatabase.TABLE_ASSET_PHOTO, null, -1, -1)
    }

    private lateinit var binding: ActivityMonitoringListBinding
    /**
     * Lazy, so the database helper is created on first use, which is the getAsset call in
     * onCreate.
     */
    private val sqlt: ExternalDatabase by lazy { ExternalDatabase(applicationContext) }
    private val pref = PreferenceDelegate
    private var gps: GPS? = null
    /**
     * Set to 1 by startGpsLocation and back to 0 by the first locationChanged after it, so each
     * button press fills the position fields from a single fix.
     */
    private var locationFlag = 0
    var uuid = ""
    var db_name = ""
    var report_type = 0
    /**
     * The section now on screen. openEditor, deleteRecord and RowAdapter read it, so whatever a
     * click does depends on this value when the click happens.
     */
    var section = Section.CONDITION
    /** sub_uuid and title of each row of the section shown. */
    var rows: List<Pair<String, String>> = emptyList()
    var uriSavedImage: Uri? = null
    private val photoFile = "asset_photo.jpg"
    private val CAMERA_RESULT = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMonitoringListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // init comes before pref.uuid and pref.db_name are read on the next lines.
        pref.init(applicationContext)
        uuid = pref.uuid
        db_name = pref.db_name
        // The report's own row tells its type; an edited report keeps the type it was made with.
        report_type = sqlt.getAsset(pref.substringed_db_name).firstOrNull()?.report_type?.toIntOrNull() ?: pref.report_type
        // Only report_type 1 counts as an asset report. Any other value, including a fallback of
        // 0, shows the construction and EMP buttons.
        val asset = report_type == 1
        binding.btnConstruction.visibility = if (asset) View.GONE else View.VISIBLE
        binding.btnEmp.visibility = if (asset) View.GONE else View.VISIBLE
        binding.btnCondition.visibility = if (asset) View.VISIBLE else View.GONE
        binding.btnFlood.visibility = if (asset) View.VISIBLE else View.GONE
        binding.btnFailure.visibility = if (asset) View.VISIBLE else View.GONE
        binding.btnAssetPhoto.visibility = if (asset) View.VISIBLE else View.GONE

        binding.btnConstruction.setOnClickListener(MonitoringListClickListener(this, 0))
        binding.btnCondition.setOnClickListener(MonitoringListClickListener(this, 1))
        binding.btnFlood.setOnClickListener(MonitoringListClickListener(this, 2))
        binding.btnFailure.setOnClickListener(MonitoringListClickListener(this, 3))
        binding.btnAssetPhoto.setOnClickListener(MonitoringListClickListener(this, 4))
        binding.btnEmp.setOnClickListener(MonitoringListClickListener(this, 5))
        binding.fabAddMonitoring.setOnClickListener(MonitoringListClickListener(this, 6))
        binding.fabLocation2.setOnClickListener(MonitoringListClickListener(this, 7))
        binding.gvImage.setOnTouchListener(ActivityTouchListener(this, 0))
        binding.rvMonitoring.layoutManager = LinearLayoutManager(this)
        binding.rvMonitoring.adapter = RowAdapter(this)

        // An asset report opens on its condition records and a contract report on its construction
        // records.
        showSection(if (asset) Section.CONDITION else Section.CONSTRUCTION)
    }

    override fun onStop() {
        super.onStop()
        // Location updates are stopped whenever the screen leaves view, so a pending fix request
        // is dropped and must be restarted with the location button.
        gps?.stopGPS()
    }

    /**
     * Goes back by starting HomePageActivity and finishing this screen, rather than popping the
     * back stack.
     */
    override fun onSupportNavigateUp(): Boolean {
        val intent = Intent(this, HomePageActivity::class.java)
        finish()
        startActivity(intent)
        return true
    }

    fun showSection(section: Section) {
        this.section = section
        binding.tvTitle.text = section.title
        val photo = section == Section.PHOTO
        binding.llPhoto.visibility = if (photo) View.VISIBLE else View.GONE
        binding.rvMonitoring.visibility = if (photo) View.GONE else View.VISIBLE
        binding.llCondn.visibility = if (section == Section.CONDITION) View.VISIBLE else View.GONE
        binding.llFlood.visibility = if (section == Section.FLOOD) View.VISIBLE else View.GONE
        binding.llFail.visibility = if (section == Section.FAILURE) View.VISIBLE else View.GONE
        if (photo) {
            binding.gvImage.adapter = ImageAdapter(this, sqlt.getAssetPhoto(uuid))
            return
        }
        // sqlEscapeString quotes the uuid and escapes any quotes inside it; for example, abc
        // becomes uuid='abc'.
        val where = "uuid=" + DatabaseUtils.sqlEscapeString(uuid)
        rows = when (section) {
            // substringAfter("--") drops the id of an "id--label" item: "3--Bridge" becomes
            // "Bridge". A value without "--" is kept whole.
            Section.CONSTRUCTION -> sqlt.getConstruction(where).map { it.sub_uuid to "${it.obs_item.substringAfter("--")} ${it.location}" }
            Section.CONDITION -> sqlt.getCondition(where).map { it.sub_uuid to "${it.condition} ${it.location_name}" }
            Section.FLOOD -> sqlt.getFlood(where).map { it.sub_uuid to "${it.high_flood_date} ${it.flood_effect}" }
            Section.FAILURE -> sqlt.getFailure(where).map { it.sub_uuid to "${it.fail_date} ${it.fail_reason}" }
            else -> sqlt.getEmp(where).map { it.sub_uuid to "${it.visit_date} ${it.emp_obs}" }
        }.map { it.first to it.second.trim().ifEmpty { it.first } }
        (binding.rvMonitoring.adapter as RowAdapter).setItems(rows)
        // Makes the RecyclerView rebind every row, so the positions and listener kinds captured in
        // onBindData match the new list.
        binding.rvMonitoring.adapter!!.notifyDataSetChanged()
    }

    private fun openEditor(position: Int) {
        // The form comes from the section shown at click time; the openXEditor function that was
        // called does not choose it.
        val intent = Intent(this, section.form)
        intent.putExtra("edit", 1)
        intent.putExtra("sub_uuid", rows[position].first)
        // Finishing before the form starts takes this screen off the back stack, so the form has
        // to open it again for the list to be seen.
        finish()
        startActivity(intent)
    }

    /**
     * kind is passed unchanged to MonitoringIndexedDialogListener. The message numbers rows from 1
     * to match the serial column.
     */
    private fun confirmDelete(position: Int, kind: Int) {
        AlertDialog.Builder(this)
            .setTitle("Delete")
            .setMessage("Delete record ${position + 1} (${rows[position].second})?")
            .setPositiveButton("Delete", MonitoringIndexedDialogListener(this, position, kind))
            .setNegativeButton("Cancel", null)
            .show()
    }

    /**
     * The table comes from section, not from which deleteXRecord function was called, so all five
     * delete from the section shown.
     */
    private fun deleteRecord(position: Int, dialog: DialogInterface) {
        if (sqlt.deleteData("sub_uuid", rows[position].first, section.table)) {
            exportDB(db_name)
            Toast.makeText(applicationContext, "Deleted", Toast.LENGTH_SHORT).show()
        }
        // The dialog is dismissed and the list reloaded even when deleteData reports failure.
        dialog.dismiss()
        // Reloading after the delete shifts the later rows up, so the positions in rows stay in
        // step with the database.
        showSection(section)
    }

    override fun locationChanged(location: Location) {
        if (locationFlag == 1) {
            binding.tvLatitude.text = DecimalFormat("##.######", DecimalFormatSymbols(Locale.ROOT)).format(location.latitude).toDouble().toString()
            binding.tvLongitude.text = DecimalFormat("##.######", DecimalFormatSymbols(Locale.ROOT)).format(location.longitude).toDouble().toString()
            binding.tvElevation.text = DecimalFormat("##.######", DecimalFormatSymbols(Locale.ROOT)).format(location.altitude).toDouble().toString()
            binding.tvAccuracy.text = DecimalFormat("##.###", DecimalFormatSymbols(Locale.ROOT)).format(location.accuracy).toFloat().toString()
            // The photo date has minute precision and a fixed +5:45 offset, whatever the device's
            // time zone.
            val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm")
            sdf.timeZone = TimeZone.getTimeZone("GMT+5:45")
            binding.tvPhotoDate.text = sdf.format(Date(location.time))
            locationFlag = 0
            binding.gpsProgressBar2.visibility = View.GONE
        }
    }

    /** Takes an asset photo once the GPS position is set. */
    private fun takePhoto() {
        // An empty latitude field stops the capture. This is the field locationChanged fills, and
        // onActivityResult later parses it as a number.
        if (binding.tvLatitude.text.toString() == "") {
            alertMessage(this, "Please set the location.")
            return
        }
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Every capture overwrites the same asset_photo.jpg at the root of the app's external
        // files folder; mkdirs makes sure that folder exists.
        getFileFolder("").mkdirs()
        // FileProvider gives the camera app a content URI it may write to, using the
        // "<package>.provider" authority. The two grant flags let it read and write that URI.
        uriSavedImage = FileProvider.getUriForFile(applicationContext, applicationContext.packageName + ".provider", getFile("", photoFile))
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        // When no camera app can handle the intent, nothing happens and no message is shown.
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(intent, CAMERA_RESULT)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled capture or any other request code leaves the list unchanged.
        if (resultCode != RESULT_OK || requestCode != CAMERA_RESULT) return
        try {
            val f = getFile("", photoFile)
            val photo = MediaStore.Images.Media.getBitmap(applicationContext.contentResolver, uriSavedImage)
            // The EXIF orientation is read from f here, before the next line overwrites f with the
            // re-encoded JPEG. Reading it afterwards would find no camera orientation. scalePhoto
            // turns 4000x3000 into 1024x768.
            val scaled = setImageOrientation(f, scalePhoto(photo)!!)!!
            FileOutputStream(f).use { scaled.compress(Bitmap.CompressFormat.JPEG, 70, it) }
            // The scaled bitmap is not used again after it is written to f, so its pixels are
            // released here.
            scaled.recycle()
            val cv = ContentValues()
            cv.put("uuid", uuid)
            // The new sub_uuid is one more than what fetchLastPhotoId returns for this report's
            // uuid. For example, a result of 4 gives "<uuid>_5".
            cv.put("sub_uuid", "${uuid}_${sqlt.fetchLastPhotoId(ExternalDatabase.TABLE_ASSET_PHOTO, uuid, "ap_id") + 1}")
            cv.put("file_name", photoFile)
            cv.put("file_note", getEditTextValue(binding.etCaption))
            cv.put("file_type", "image")
            // The blob is the re-encoded file, so the database holds the scaled, upright JPEG and
            // not the camera's original.
            cv.put("blob_file", FileInputStream(f).use { it.readBytes() })
            cv.put("latitude", binding.tvLatitude.text.toString().toDouble())
            cv.put("longitude", binding.tvLongitude.text.toString().toDouble())
            cv.put("elevation", binding.tvElevation.text.toString().toDouble())
            cv.put("photo_date", binding.tvPhotoDate.text.toString())
            // The file is removed once its bytes are in cv; only one temporary photo file ever
            // exists at a time.
            f.delete()
            if (sqlt.insertDataInTable(cv, ExternalDatabase.TABLE_ASSET_PHOTO)) {
                exportDB(db_name)
                binding.etCaption.setText("")
                Toast.makeText(applicationContext, "Image saved", Toast.LENGTH_SHORT).show()
            }
            // The grid is rebuilt from the database even when the insert fails.
            showSection(Section.PHOTO)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /** Rows of a section: serial number, title, edit and delete. */
    class RowAdapter(private val activity: MonitoringListActivity) : SimpleListAdapter(R.layout.custom_list_item_layout) {
        override fun onBindData(position: Int, viewHolder: RecyclerView.ViewHolder, data: Any) {
            val row = CustomListItemLayoutBinding.bind(viewHolder.itemView)
            row.tvSn.text = "${position + 1}"
            // Each item is a (sub_uuid, title) Pair from rows, and only the title is shown.
            row.tvTitle.text = (data as Pair<*, *>).second.toString()
            // The listeners capture the position and the section's kinds at bind time, which is
            // why showSection rebinds every row after a change.
            row.ivEdit.setOnClickListener(MonitoringIndexedClickListener(activity, position, activity.section.editKind))
            row.ivDelete.setOnClickListener(MonitoringIndexedClickListener(activity, position, activity.section.deleteKind))
        }
    }

    /** The asset photos of the report, each with its caption; a tap shows the photo full size. */
    class ImageAdapter(private val context: Context, private val photos: List<AssetPhotoModel>) : BaseAdapter() {
        override fun getCount(): Int = photos.size

        override fun getItem(position: Int): Any = photos[position]

        /**
         * A photo's ap_id serves as its stable item id.
         */
        override fun getItemId(position: Int): Long = photos[position].ap_id.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled cell is rebound instead of inflated again. Its bitmap is decoded again
            // from the blob each time the cell is shown.
            val cell = if (convertView == null) GridviewSingleLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
            else GridviewSingleLayoutBinding.bind(convertView)
            val bytes = photos[position].blob_file
            cell.photo.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
            cell.tvCaption.text = photos[position].file_note
            // Reuses the bytes decoded for the cell to show the photo full size in a dialog, with
            // its caption as the title.
            cell.root.setOnClickListener {
                val view = LayoutInflater.from(context).inflate(R.layout.view_full_image, null)
                view.findViewById<ImageView>(R.id.iv_view_image).setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
                AlertDialog.Builder(context)
                    .setTitle(photos[position].file_note)
                    .setView(view)
                    .setPositiveButton("Close", DialogChoiceListener.photoClose)
                    .show()
            }
            return cell.root
        }

        companion object {
            @JvmStatic
            fun dismissDialog(dialog: DialogInterface, which: Int) = dialog.dismiss()
        }
    }

    companion object {
        @JvmStatic fun showConstructionMonitoring(activity: MonitoringListActivity, view: View) = activity.showSection(Section.CONSTRUCTION)
        @JvmStatic fun showConditionMonitoring(activity: MonitoringListActivity, view: View) = activity.showSection(Section.CONDITION)
        @JvmStatic fun showFloodMonitoring(activity: MonitoringListActivity, view: View) = activity.showSection(Section.FLOOD)
        @JvmStatic fun showFailureMonitoring(activity: MonitoringListActivity, view: View) = activity.showSection(Section.FAILURE)
        @JvmStatic fun showPhotoMonitoring(activity: MonitoringListActivity, view: View) = activity.showSection(Section.PHOTO)
        @JvmStatic fun showEmpMonitoring(activity: MonitoringListActivity, view: View) = activity.showSection(Section.EMP)

        /** Opens the shown section's form for a new record; in the photo section takes a photo. */
        @JvmStatic
        fun onAddMonitoringClicked(activity: MonitoringListActivity, view: View) {
            // Only PHOTO has a null form, so in that section the add button calls takePhoto and
            // returns without finishing the screen.
            val form = activity.section.form ?: return activity.takePhoto()
            activity.finish()
            activity.startActivity(Intent(activity, form))
        }

        @JvmStatic
        fun startGpsLocation(activity: MonitoringListActivity, view: View) {
            activity.binding.gpsProgressBar2.visibility = View.VISIBLE
            // A new GPS object is made on each press, with this activity as the receiver of its
            // locationChanged calls.
            activity.gps = GPS(activity, activity)
            // The flag goes up after GPS is created, and locationChanged hides the progress bar
            // when it takes the fix.
            activity.locationFlag = 1
        }

        /** Lets the photo grid scroll inside the screen's ScrollView. */
        @JvmStatic
        fun onGridTouch(activity: MonitoringListActivity, view: View, event: MotionEvent): Boolean {
            // The grid's parent is told not to intercept the touch, so the scrolling gesture stays
            // with the grid.
            view.parent.requestDisallowInterceptTouchEvent(true)
            // Returning false lets the grid handle the touch itself.
            return false
        }

        @JvmStatic fun openConstructionEditor(activity: MonitoringListActivity, position: Int, view: View) = activity.openEditor(position)
        @JvmStatic fun openFailureEditor(activity: MonitoringListActivity, position: Int, view: View) = activity.openEditor(position)
        @JvmStatic fun openEmpEditor(activity: MonitoringListActivity, position: Int, view: View) = activity.openEditor(position)
        @JvmStatic fun openFloodEditor(activity: MonitoringListActivity, position: Int, view: View) = activity.openEditor(position)
        @JvmStatic fun openConditionEditor(activity: MonitoringListActivity, position: Int, view: View) = activity.openEditor(position)

        /**
         * The five confirmXDelete functions pass different kinds but otherwise behave the same:
         * confirmDelete only hands the kind on to the dialog listener.
         */
        @JvmStatic fun confirmConstructionDelete(activity: MonitoringListActivity, position: Int, view: View) = activity.confirmDelete(position, 2)
        @JvmStatic fun confirmFailureDelete(activity: MonitoringListActivity, position: Int, view: View) = activity.confirmDelete(position, 0)
        @JvmStatic fun confirmEmpDelete(activity: MonitoringListActivity, position: Int, view: View) = activity.confirmDelete(position, 3)
        @JvmStatic fun confirmFloodDelete(activity: MonitoringListActivity, position: Int, view: View) = activity.confirmDelete(position, 4)
        @JvmStatic fun confirmConditionDelete(activity: MonitoringListActivity, position: Int, view: View) = activity.confirmDelete(position, 1)

        /**
         * All five deleteXRecord functions run the same deleteRecord, so the table comes from the
         * section shown when Delete is confirmed.
         */
        @JvmStatic fun deleteFailureRecord(activity: MonitoringListActivity, position: Int, dialog: DialogInterface, which: Int) = activity.deleteRecord(position, dialog)
        @JvmStatic fun deleteConditionRecord(activity: MonitoringListActivity, position: Int, dialog: DialogInterface, which: Int) = activity.deleteRecord(position, dialog)
        @JvmStatic fun deleteConstructionRecord(activity: MonitoringListActivity, position: Int, dialog: DialogInterface, which: Int) = activity.deleteRecord(position, dialog)
        @JvmStatic fun deleteEmpRecord(activity: MonitoringListActivity, position: Int, dialog: DialogInterface, which: Int) = activity.deleteRecord(position, dialog)
        @JvmStatic fun deleteFloodRecord(activity: MonitoringListActivity, position: Int, dialog: DialogInterface, which: Int) = activity.deleteRecord(position, dialog)
    }
}
