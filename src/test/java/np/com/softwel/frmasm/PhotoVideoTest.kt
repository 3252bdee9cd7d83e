/*
 * Covers photos and video taken from the record forms. For photos, each test opens report 1 with
 * location granted and a camera registered. takePhoto clicks an empty ImageView slot, and
 * answerCamera writes a JPEG through the FileProvider uri in the capture intent and returns
 * RESULT_OK; the form then stores a scaled copy in the record's row and tags the slot with the
 * file name. Stored images are told apart only by width and height, through sizeOf and sizeShown.
 * recordVideo goes from a form's video icon into Video_Record and back, and the last two tests
 * drive Video_Record directly for a failed recording, the sensor listener and orientation.
 */
package np.com.softwel.frmasm

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.hardware.Camera
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.CamcorderProfile
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import java.io.File
import androidx.core.content.FileProvider
import np.com.softwel.frmasm.activities.ConditionActivity
import np.com.softwel.frmasm.activities.ConstructionActivity
import np.com.softwel.frmasm.activities.EmpActivity
import np.com.softwel.frmasm.activities.FloodActivity
import np.com.softwel.frmasm.activities.Video_Record
import np.com.softwel.frmasm.databases.ExternalDatabase
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowBitmapFactory
import org.robolectric.shadows.ShadowCamcorderProfile
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast

/** Jobs 11 and 12: photos and the video taken in a form are stored for that form's record. */
@RunWith(RobolectricTestRunner::class)
class PhotoVideoTest {
    /**
     * A new ExternalDatabase helper is created on each access.
     */
    private val db get() = ExternalDatabase(TestData.app)

    @Before
    fun setUp() {
        // Records saved under this report are looked up as U1_1, U1_2 and so on.
        TestData.openReport(1)
        TestData.grantLocation()
        // FileProvider keeps its roots per authority in a static cache; each test has its own files folder.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // The package and activity names only need to resolve. Nothing runs this activity;
        // answerCamera plays its part.
        val camera = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.camera"; name = "Capture" } }
        shadowOf(TestData.app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera)
    }

    /** Taps the empty slot and answers the camera. */
    private fun takePhoto(form: CommonActivity, slot: Int, name: String, width: Int, height: Int) {
        form.findViewById<ImageView>(slot).performClick()
        answerCamera(form, slot, name, width, height)
    }

    /**
     * The camera: a JPEG of that size written through the capture intent's uri, then RESULT_OK.
     * Robolectric's MediaStore shadow decodes a uri to a bitmap of the size hinted for it.
     */
    private fun answerCamera(form: CommonActivity, slot: Int, name: String, width: Int, height: Int) {
        // Consumes the next started activity, so each answer pairs with exactly one capture
        // started before it.
        val intent = shadowOf(form).nextStartedActivity
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, intent.action)
        // The photo must go through EXTRA_OUTPUT with the app's FileProvider authority. Writing
        // through the content resolver lands in the named file inside the form's folder, which the
        // length check confirms.
        val uri = intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("np.com.softwel.frmasm.provider", uri.authority)
        val picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        form.contentResolver.openOutputStream(uri)!!.use { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        assertTrue(form.getFile("", name).length() > 0)
        ShadowBitmapFactory.provideWidthAndHeightHints(uri, width, height)
        shadowOf(form).receiveResult(intent, Activity.RESULT_OK, Intent())
        // A slot's contentDescription holding the file name is how tests tell a filled slot; ""
        // marks an empty one.
        assertEquals(name, form.findViewById<ImageView>(slot).contentDescription)
    }

    /** A new record of the form: located, photo1 taken, and saved. */
    private fun <T : CommonActivity> savedRecordWithPhoto(form: Class<T>, save: Int) {
        // The photo is taken before the fix. Saving then finishes the form, and this first record
        // is later read back as U1_1.
        val activity = Robolectric.buildActivity(form).setup().get()
        takePhoto(activity, R.id.iv_photo1, "photo1.jpg", 3000, 1500)
        activity.findViewById<View>(R.id.fab_location).performClick()
        TestData.sendFix()
        activity.findViewById<View>(save).performClick()
        assertTrue(activity.isFinishing)
    }

    /**
     * Presses a button of the last shown dialog, then runs queued main looper work so the
     * handler's effects are visible to the next assert.
     */
    private fun press(button: Int) {
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(button).performClick()
        TestData.idle()
    }

    /** A stored photo told by its size ("" for none). */
    private fun sizeOf(image: ByteArray?) =
        if (image == null || image.isEmpty()) "" else BitmapFactory.decodeByteArray(image, 0, image.size).run { "${width}x$height" }

    /**
     * Assumes the dialog's iv_view_image holds a BitmapDrawable; any other drawable makes the cast
     * throw.
     */
    private fun sizeShown(dialog: AlertDialog) =
        (dialog.findViewById<ImageView>(R.id.iv_view_image).drawable as BitmapDrawable).bitmap.run { "${width}x$height" }

    @Test
    fun photosOfSecondRecordAreStoredInItsRow() {
        // The first record keeps only photo1, and the second form then takes two photos.
        savedRecordWithPhoto(FloodActivity::class.java, R.id.btn_flood_save)
        val second = Robolectric.buildActivity(FloodActivity::class.java).setup().get()
        // Worked numbers: 3000x1500 is stored as 1024x512, 1500x3000 as 512x1024, and 2000x2000 as
        // 1024x1024. The longer side becomes 1024 and the ratio is kept.
        takePhoto(second, R.id.iv_photo1, "photo1.jpg", 1500, 3000)
        takePhoto(second, R.id.iv_photo2, "photo2.jpg", 2000, 2000)

        val first = db.getFlood("sub_uuid='U1_1'")[0]
        // The unsaved second form already has row U1_2 holding both photos, so photos are written
        // when taken rather than on save.
        val own = db.getFlood("sub_uuid='U1_2'")[0]
        assertEquals(listOf("1024x512", ""), listOf(sizeOf(first.photo1), sizeOf(first.photo2)))
        assertEquals(listOf("512x1024", "1024x1024"), listOf(sizeOf(own.photo1), sizeOf(own.photo2)))
        // After storing, the form's own photo1.jpg no longer exists in its folder.
        assertFalse(second.getFile("", "photo1.jpg").exists())

        // Tapping a filled slot opens a preview dialog instead of the camera, showing the stored
        // 512x1024 image.
        second.findViewById<ImageView>(R.id.iv_photo1).performClick()
        assertEquals("512x1024", sizeShown(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog))
    }

    @Test
    fun storedPhotoDialogClosesRetakesAndDeletes() {
        savedRecordWithPhoto(ConditionActivity::class.java, R.id.btn_condition_save)
        val form = Robolectric.buildActivity(ConditionActivity::class.java).setup().get()
        val slot = form.findViewById<ImageView>(R.id.iv_photo1)
        takePhoto(form, R.id.iv_photo1, "photo1.jpg", 1500, 3000)

        // Neutral closes the preview. Positive clears the slot and starts the camera again, and
        // the new picture replaces photo1 of U1_2. Negative followed by a positive confirmation
        // deletes the photo.
        slot.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("512x1024", sizeShown(dialog))
        press(AlertDialog.BUTTON_NEUTRAL)
        assertFalse(dialog.isShowing)

        slot.performClick()
        press(AlertDialog.BUTTON_POSITIVE)
        assertEquals("", slot.contentDescription)
        answerCamera(form, R.id.iv_photo1, "photo1.jpg", 2000, 2000)
        assertEquals("1024x1024", sizeOf(db.getCondition("sub_uuid='U1_2'")[0].photo1))

        slot.performClick()
        press(AlertDialog.BUTTON_NEGATIVE)
        press(AlertDialog.BUTTON_POSITIVE)
        assertEquals("", slot.contentDescription)
        assertEquals("", sizeOf(db.getCondition("sub_uuid='U1_2'")[0].photo1))
        // The first record's photo is untouched, so retake and delete act only on the form's own
        // row.
        assertEquals("1024x512", sizeOf(db.getCondition("sub_uuid='U1_1'")[0].photo1))
    }

    /** From the form's video icon to Video_Record: REC, STOP; back on the form the video shows. */
    private fun <T : CommonActivity> recordVideo(form: Class<T>, flag: Int, read: (String) -> Pair<ByteArray?, String>) {
        // The controller is kept so the form can be paused while the recorder runs, then resumed
        // to check the refreshed icon and description.
        val formController = Robolectric.buildActivity(form).setup()
        formController.get().findViewById<View>(R.id.iv_video).performClick()
        val intent = shadowOf(formController.get()).nextStartedActivity
        // The intent carries the flag passed by the caller: 1 for the construction form and 2 for
        // the EMP form.
        assertEquals(flag, intent.getIntExtra("a_flag", 0))
        formController.pause()
        val recorder = Robolectric.buildActivity(Video_Record::class.java, intent).setup().get()
        val button = recorder.findViewById<Button>(R.id.mybutton)
        // The first click starts recording and turns the button to STOP. The clip bytes are
        // written to the videoName path while recording. The second click stores the bytes and
        // description under U1_1, deletes the file and finishes the recorder.
        button.performClick()
        assertEquals("STOP", button.text)
        // The last byte is the flag, so the two forms' clips differ.
        val video = byteArrayOf(0, 0, 0, 24, 102, 116, 121, 112, flag.toByte())
        File(intent.getStringExtra("videoName")!!).writeBytes(video)
        recorder.findViewById<EditText>(R.id.video_desc).setText("Bank erosion $flag")
        button.performClick()
        assertTrue(recorder.isFinishing)
        assertFalse(File(intent.getStringExtra("videoName")!!).exists())

        // read maps a sub_uuid to the stored bytes and description in the form's own table.
        val (stored, description) = read("U1_1")
        assertArrayEquals(video, stored)
        assertEquals("Bank erosion $flag", description)
        // After resume, the icon shows drawable video2 and tv_video_desc shows the stored
        // description.
        formController.resume()
        val icon = formController.get().findViewById<ImageView>(R.id.iv_video)
        assertEquals(R.drawable.video2, shadowOf(icon.drawable).createdFromResId)
        assertEquals("Bank erosion $flag", formController.get().findViewById<TextView>(R.id.tv_video_desc).text.toString())
    }

    /** The shadow camera and profile table start empty: one back camera with a QVGA profile. */
    private fun addCamera() {
        // Camera id 0 faces back, with one QVGA profile of 320 by 240. Both tests that press
        // record call this first.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_QVGA, ShadowCamcorderProfile.createProfile(
            30, CamcorderProfile.QUALITY_QVGA, 2, 2, 384000, 15, 320, 240, 3, 64000, 44100, 1))
    }

    @Test
    fun videoIsStoredForTheConstructionAndEmpRecord() {
        addCamera()
        recordVideo(ConstructionActivity::class.java, 1) { db.getConstruction("sub_uuid='$it'")[0].run { video1 to video1_desc } }
        recordVideo(EmpActivity::class.java, 2) { db.getEmpData("sub_uuid='$it'")[0].run { video1 to video1_desc } }
    }

    /** Cancel while recording a clip the recorder left no file for: nothing is stored as saved; closing stops the sensor. */
    @Test
    fun videoThatCannotBeReadIsNotStoredAndClosingStopsTheSensor() {
        addCamera()
        val sensors = TestData.app.getSystemService(SensorManager::class.java)
        // With an accelerometer present, setup registers a listener, and destroy removes it at the
        // latest.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        // clip.mp4 is never written, so there is no file when cancelling.
        val intent = Intent().putExtra("videoName", File(TestData.app.filesDir, "clip.mp4").path).putExtra("sub_uuid", "U1_1").putExtra("a_flag", 1)
        val controller = Robolectric.buildActivity(Video_Record::class.java, intent).setup()
        assertFalse(shadowOf(sensors).listeners.isEmpty())
        controller.get().findViewById<Button>(R.id.mybutton).performClick()
        // Cancelling from the options menu while recording shows the failure toast and leaves no
        // construction row for U1_1.
        shadowOf(controller.get()).clickMenuItem(R.id.action_cancel)
        assertEquals("Video could not be saved", ShadowToast.getTextOfLatestToast())
        assertEquals(0, db.getRowCountFromValue("tbl_construction", "sub_uuid", "U1_1"))
        controller.pause().stop().destroy()
        assertTrue(shadowOf(sensors).listeners.isEmpty())
    }

    @Test
    fun videoRecorderFollowsTheDeviceOrientation() {
        // Built without extras; only orientationManager is exercised.
        val recorder = Robolectric.buildActivity(Video_Record::class.java).setup().get()
        // Maps angle to requested orientation and degrees: 90 gives reverse landscape and 180, 180
        // gives reverse portrait and 270, 270 gives landscape and 0, and 10 gives portrait and 90.
        val expected = mapOf(
            90 to (ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE to 180), 180 to (ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT to 270),
            270 to (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE to 0), 10 to (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT to 90))
        // mapOf keeps insertion order, so the angles are fed as 90, 180, 270, then 10.
        for ((angle, orientation) in expected) {
            recorder.orientationManager!!.onOrientationChanged(angle)
            assertEquals(orientation, recorder.requestedOrientation to recorder.degrees)
        }
    }
}
