package np.com.softwel.frmasm

import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDoneException
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import java.io.IOException
import np.com.softwel.frmasm.databases.ExternalDatabase

/**
 * Base of the app's screens: report storage (one folder per report under the app's external files
 * folder, holding a copy of the report database), form field helpers and the photo dialogs.
 * Spinner items are plain labels or "id--label"; position 0 is the "Select" placeholder.
 */
open class CommonActivity : AppCompatActivity() {

    /**
     * Builds the dialog on this activity; its OK button only dismisses it.
     */
    fun alertMessage(context: Context, message: String) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton("OK", DialogChoiceListener.alertOk)
            .show()
    }

    /**
     * With an empty name this is the app's external files folder itself, and the report folders
     * sit directly under it.
     */
    fun getFileFolder(name: String): File = File(getExternalFilesDir(null), name)

    fun getFile(folder: String, name: String): File = File(getFileFolder(folder), name)

    /** Copies the working report database to <db_name>/<db_name>.db. */
    fun exportDB(db_name: String) {
        try {
            getFileFolder(db_name).mkdirs()
            // Overwrites any earlier copy of this report. A failed copy is only logged, so the
            // caller can't tell it failed.
            getDatabasePath(ExternalDatabase.DATABASE_NAME).copyTo(getFile(db_name, "$db_name.db"), true)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /** Puts <report>/<report>.db back as the working report database. */
    fun importDBFromSdCard(report: String): Boolean {
        return try {
            // Replaces the working database. A missing report file makes copyTo throw
            // NoSuchFileException, which is an IOException, so false is returned before anything
            // is written.
            getFile(report, "$report.db").copyTo(getDatabasePath(ExternalDatabase.DATABASE_NAME), true)
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    /** Names of the report folders. */
    fun listOfFolders(): ArrayList<String> =
        ArrayList(getFileFolder("").listFiles()?.filter { it.isDirectory }?.map { it.name }?.sorted() ?: emptyList())

    fun isOnline(): Boolean {
        val connMgr = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no default network, and that counts as offline.
        return connMgr.activeNetworkInfo?.isConnected == true
    }

    /** The trimmed text; with type 1 (a number field) an empty field reads as "0". */
    @JvmName("editTextValue")
    fun EditText.getEditTextValue(type: Int = 0): String {
        val value = text.toString().trim()
        // For example, a number field holding "  " reads as "0", and a text field holding "  "
        // reads as "".
        return if (type == 1 && value.isEmpty()) "0" else value
    }

    fun getEditTextValue(editText: EditText, type: Int = 0): String = editText.getEditTextValue(type)

    @JvmName("editTextValueSet")
    fun EditText.setEditTextValue(value: String) = setText(value)

    fun setEditTextValue(editText: EditText, value: String) = editText.setEditTextValue(value)

    /** The selected item, or "" while the placeholder (or nothing) is selected. */
    @JvmName("spinnerValue")
    fun Spinner.getSpinnerValue(): String = if (selectedItemPosition <= 0) "" else selectedItem.toString()

    fun getSpinnerValue(spinner: Spinner): String = spinner.getSpinnerValue()

    /** Selects the item equal to value. */
    @JvmName("spinnerValueSet")
    fun Spinner.setSpinnerValue(value: String) {
        for (i in 0 until count) {
            // The loop doesn't stop at a match, so the last equal item wins; with no match the
            // selection stays as it was.
            if (getItemAtPosition(i).toString() == value) setSelection(i)
        }
    }

    fun setSpinnerValue(spinner: Spinner, value: String) = spinner.setSpinnerValue(value)

    /** Selects the "id--label" item whose id is value. */
    fun setSpinnerContain(spinner: Spinner, value: String) {
        for (i in 0 until spinner.count) {
            // Only the part before the first "--" is compared. A plain label without "--" is
            // compared whole. The last match wins.
            if (spinner.getItemAtPosition(i).toString().split("--")[0] == value) spinner.setSelection(i)
        }
    }

    fun setSpinner(context: Context, spinner: Spinner, items: List<String>) {
        // The placeholder takes position 0, so getSpinnerValue reads "" until a real item is
        // chosen. An empty list gives only "No Data", which also reads as "".
        fillSpinner(context, spinner, if (items.isEmpty()) listOf("No Data") else listOf("Select") + items)
    }

    fun setSpinnerWithCode(context: Context, spinner: Spinner, items: List<String>) {
        // The placeholder's id is "0", so setSpinnerContain(spinner, "0") selects it.
        fillSpinner(context, spinner, if (items.isEmpty()) listOf("0--No Data") else listOf("0--Select") + items)
    }

    private fun fillSpinner(context: Context, spinner: Spinner, items: List<String>) {
        val adapter = ArrayAdapter(context, R.layout.custom_spinner, items)
        adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown)
        spinner.adapter = adapter
    }

    /**
     * Shows a stored photo full size. Retake opens the camera for the same slot, Delete (after a
     * confirmation) clears the photo column of the record that holds it.
     */
    fun showImage(imageView: ImageView, tag: String, image: ByteArray, context: Context, tableName: String) {
        val view = LayoutInflater.from(this).inflate(R.layout.view_full_image, null)
        view.findViewById<ImageView>(R.id.iv_view_image).setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.size))
        val db = ExternalDatabase(applicationContext).readableDatabase
        // The record is found by matching the photo bytes in column tag. Only the blob is bound;
        // tableName and tag go into the SQL text as given.
        val statement = db.compileStatement("SELECT sub_uuid FROM $tableName WHERE $tag = ?")
        statement.bindBlob(1, image)
        // simpleQueryForString throws SQLiteDoneException when no row matches, so subUuid is then
        // "". When several rows match, the first one's is used.
        val subUuid = try {
            statement.simpleQueryForString()
        } catch (e: SQLiteDoneException) {
            ""
        }
        // Closed before the dialog shows, so each button opens its own ExternalDatabase.
        db.close()
        AlertDialog.Builder(context)
            .setTitle(tag)
            .setView(view)
            .setPositiveButton("Retake", CommonDialogClickListener(context, this, imageView, tag, tableName, subUuid, 0))
            .setNegativeButton("Delete", CommonDialogClickListener(context, this, imageView, tag, tableName, subUuid, 3))
            .setNeutralButton("Close", DialogChoiceListener.imageClose)
            .show()
    }

    /** Scales the photo down so that its longer side is at most MAX_PHOTO_SIDE pixels. */
    fun scalePhoto(photo: Bitmap): Bitmap? {
        val side = maxOf(photo.width, photo.height)
        if (side <= MAX_PHOTO_SIDE) return photo
        // Multiply before divide so the integer result keeps its size. For example, 4000x3000
        // gives side 4000 and becomes 1024x768. A photo already small enough is returned as the
        // same object.
        return Bitmap.createScaledBitmap(photo, photo.width * MAX_PHOTO_SIDE / side, photo.height * MAX_PHOTO_SIDE / side, true)
    }

    /** Turns the photo upright as the camera's EXIF orientation in file says. */
    fun setImageOrientation(file: File, photo: Bitmap): Bitmap? {
        // An unreadable file or a missing tag counts as no rotation. Mirrored orientations also
        // fall to 0.
        val degrees = try {
            when (ExifInterface(file.path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                else -> 0f
            }
        } catch (e: IOException) {
            0f
        }
        if (degrees == 0f) return photo
        val matrix = Matrix()
        matrix.postRotate(degrees)
        // The result is a new bitmap and the input is not recycled here. A 90 degree turn swaps
        // the sides, so 1024x768 becomes 768x1024.
        return Bitmap.createBitmap(photo, 0, 0, photo.width, photo.height, matrix, true)
    }

    /** The bytes of the video file at this path. */
    fun String.convertVideo(): ByteArray = File(this).readBytes()

    companion object {
        const val MAX_PHOTO_SIDE = 1024

        /** Retake: the slot is marked empty and tapped again, so its form opens the camera. */
        @JvmStatic
        fun onImageDialogFirstClick(context: Context, activity: CommonActivity, imageView: ImageView, tag: String, tableName: String, subUuid: String, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            imageView.contentDescription = ""
            imageView.performClick()
        }

        /** Delete confirmed: the photo column of the record is cleared and the slot emptied. */
        @JvmStatic
        fun onImageDialogSecondClick(activity: CommonActivity, imageView: ImageView, tag: String, tableName: String, context: Context, subUuid: String, dialog: DialogInterface, which: Int) {
            val cv = ContentValues()
            cv.putNull(tag)
            // Only the record found in showImage is updated; its sub_uuid is quoted by
            // sqlEscapeString.
            ExternalDatabase(context.applicationContext).updateImageWhere(cv, "sub_uuid=" + DatabaseUtils.sqlEscapeString(subUuid), tableName)
            imageView.setImageResource(android.R.drawable.ic_menu_camera)
            // The slot shows the camera icon again and reads as empty.
            imageView.contentDescription = ""
            dialog.dismiss()
        }

        /** Delete not confirmed. */
        @JvmStatic
        fun onImageDialogThirdClick(activity: CommonActivity, imageView: ImageView, tag: String, tableName: String, context: Context, subUuid: String, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        /** Delete: asks first. */
        @JvmStatic
        fun onImageDialogFourthClick(context: Context, activity: CommonActivity, imageView: ImageView, tag: String, tableName: String, subUuid: String, dialog: DialogInterface, which: Int) {
            AlertDialog.Builder(context)
                .setMessage("Delete $tag?")
                .setPositiveButton("Yes", CommonDialogClickListener(activity, imageView, tag, tableName, context, subUuid, 1))
                .setNegativeButton("No", CommonDialogClickListener(activity, imageView, tag, tableName, context, subUuid, 2))
                .show()
        }

        /** OK of alertMessage. */
        @JvmStatic
        fun onAlertOkClick(dialog: DialogInterface, which: Int) = dialog.dismiss()

        /** Close of showImage. */
        @JvmStatic
        fun onImageCloseClick(dialog: DialogInterface, which: Int) = dialog.dismiss()

        @JvmStatic
        fun onThirdOptionClick(dialog: DialogInterface, which: Int) = dialog.dismiss()

        @JvmStatic
        fun onFourthOptionClick(dialog: DialogInterface, which: Int) = dialog.dismiss()

        @JvmStatic
        fun onFifthOptionClick(dialog: DialogInterface, which: Int) = dialog.dismiss()

        @JvmStatic
        fun onSixthOptionClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
    }
}
