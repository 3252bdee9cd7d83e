package np.com.softwel.frmasm.activities

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.content.pm.ActivityInfo
import android.database.DatabaseUtils
import android.hardware.Camera
import android.hardware.SensorManager
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast
import java.io.File
import java.io.IOException
import np.com.softwel.frmasm.CommonActivity
import np.com.softwel.frmasm.PreferenceDelegate
import np.com.softwel.frmasm.R
import np.com.softwel.frmasm.activities.OrientationManager.ScreenOrientation
import np.com.softwel.frmasm.activities.OrientationManager.ScreenOrientation.LANDSCAPE
import np.com.softwel.frmasm.activities.OrientationManager.ScreenOrientation.PORTRAIT
import np.com.softwel.frmasm.activities.OrientationManager.ScreenOrientation.REVERSED_LANDSCAPE
import np.com.softwel.frmasm.activities.OrientationManager.ScreenOrientation.REVERSED_PORTRAIT
import np.com.softwel.frmasm.databases.ExternalDatabase
import np.com.softwel.frmasm.models.ConstructionModel

class Video_Record: CommonActivity (), MediaRecorder.OnInfoListener, OrientationManager.OrientationListener {
    private var myCamera: Camera? = null
    private lateinit var myCameraSurfaceView: MyCameraSurfaceView
    private var mediaRecorder: MediaRecorder? = null
    /**
     * The default of 90 matches the portrait lock set in onCreate. onOrientationChange rewrites it
     * with 90, 270, 180 or 0 for the preview and the recorder hint.
     */
    var degrees: Int = 90
    lateinit var surfaceHolder: SurfaceHolder
    var myButton: Button? = null
    var recording: Boolean = false
    var videoName: String = ""
    var sub_uuid: String = ""
    var dbName: String = ""
    var uuid: String = ""
    var v_name: String = ""
    var vid_file_id: String = ""
    var vid_edit: Int=0
    var orientationManager: OrientationManager? = null
    var video_desc: EditText? = null
    private val sqlt by lazy { ExternalDatabase(applicationContext) }
    private val pref = PreferenceDelegate
    var a_flag=0
    var back_flag:Int=0
    lateinit var fm: ConstructionModel
    /**
     * The first press only warns. The second press sends the task to the background instead of
     * finishing the activity, and the flag resets so the next press warns again.
     */
    override fun onBackPressed() {
        when(back_flag){
            0->{
                Toast.makeText(this, "Press Again to Exit", Toast.LENGTH_LONG).show()
                back_flag=1
            }
            1->{
                moveTaskToBack(true)
                back_flag=0
            }
        }
    }
    var myButtonOnClickListener = View.OnClickListener { v -> onMyButtonClicked(this@Video_Record,v) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_record)
        pref.init(applicationContext)
        uuid = pref.uuid
        dbName = pref.db_name

        val data = intent
        videoName = data.getStringExtra("videoName") ?: ""
        sub_uuid = data.getStringExtra("sub_uuid") ?: ""
        v_name = data.getStringExtra("v_name") ?:""
        vid_edit=data.getIntExtra("vid_edit",0)
        vid_file_id = data.getStringExtra("vid_file_id") ?: ""
        a_flag=data.getIntExtra("a_flag",0)

        recording = false

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        orientationManager = OrientationManager(applicationContext, SensorManager.SENSOR_DELAY_NORMAL, this)
        // Sensor updates drive onOrientationChange. Without them, degrees stays at 90.
        if (orientationManager!!.canDetectOrientation()) {
            orientationManager!!.enable()
        } else {
            orientationManager!!.disable()
        }

        // Get Camera for preview
        myCamera = cameraInstance
        if (myCamera==null){
            Toast.makeText(this,"Fail to get Camera",Toast.LENGTH_LONG).show()
        }

        myCameraSurfaceView = MyCameraSurfaceView(this, myCamera)
        val myCameraPreview = findViewById<FrameLayout>(R.id.videoview)
        myCameraPreview.addView(myCameraSurfaceView)

        myButton = findViewById<Button>(R.id.mybutton)
        myButton!!.setOnClickListener(myButtonOnClickListener)

        video_desc = findViewById<EditText>(R.id.video_desc)
    }

    /**
     * Camera.open() takes the first back-facing camera. The getter returns null when the camera is
     * busy or missing, and the exception is only printed.
     */
    private val cameraInstance: Camera?
        get() {
            var c: Camera? = null
            try {
                c = Camera.open()
                Log.i("OrientationgetInstance","or2 : "+windowManager.defaultDisplay.rotation)
                c!!.setDisplayOrientation(degrees)
                // attempt to get a Camera instance
            } catch (e: Exception) {
                e.printStackTrace()
                // Camera is not available (in use or does not exist)
            }

            return c // returns null if camera is unavailable
        }

    @SuppressLint("NewApi")
    private fun onMyButtonClicked(record: Video_Record, v: View) {

        if (record.recording) {
            // stop recording and release camera
            var print=SystemClock.elapsedRealtime()
            Log.d("Time",print.toString())

            try{
                // MediaRecorder.stop() throws when no valid data was recorded, for example when
                // Stop is pressed right after start. In that case nothing is saved, the recorder
                // is released, and the partial file is deleted.
                record.mediaRecorder!!.stop()  // stop the recording
            }catch (e:Exception){
                record.recording = false
                record.releaseMediaRecorder()

                myButton!!.setText("REC")


                // The partial file is resolved from v_name under the dbName folder, not from
                // videoName.
                val fl = getFile(dbName + "/", record.v_name)


                if (fl.exists()) {
                    fl.delete()
                }

                e.printStackTrace()
                Log.e("Exception","Exception catched at mediaRecorder.stop(): " +e)
                return
            }

            // saveVideo must run after stop() so that the output file is complete before it is
            // read and deleted.
            saveVideo()

            record.recording = false
            record.releaseMediaRecorder()

            // After a successful save the activity always ends, so it never records twice.
            orientationManager!!.disable()
            //exit
            finish()

        } else {
            // The preview camera is released first because prepareMediaRecorder opens its own
            // instance through cameraInstance.
            record.releaseCamera()

            // Release Camera before MediaRecorder start
            if (!record.prepareMediaRecorder()) {
                Toast.makeText(this@Video_Record, "Fail in prepareMediaRecorder()!\n - Ended -", Toast.LENGTH_LONG).show()
                record.finish()
                return
            }
            record.mediaRecorder!!.start()
            record.recording = true
            record.mediaRecorder!!.setOnInfoListener(record)
            myButton!!.setText("STOP")

        }
    }


    /**
     * Android requires this order: unlock the camera before handing it to the recorder, set the
     * sources before setProfile, and apply the bit rate override after setProfile so the profile
     * does not overwrite it. Returns false when the camera cannot be opened, and false with the
     * recorder released when prepare() fails.
     */
    private fun prepareMediaRecorder(): Boolean {

        // This reopens the camera that the caller released just before, so the recorder gets a
        // fresh, unlocked instance.
        myCamera = cameraInstance ?: return false
        mediaRecorder = MediaRecorder()

        myCamera!!.unlock()

        mediaRecorder!!.setCamera(myCamera)
        mediaRecorder!!.setAudioSource(MediaRecorder.AudioSource.CAMCORDER)
        mediaRecorder!!.setVideoSource(MediaRecorder.VideoSource.CAMERA)
        Log.i("Orientation","degrees : "+degrees)
        // The hint is read once, when the recorder is prepared. Rotating the device after
        // recording starts does not change the orientation stored in this file.
        mediaRecorder!!.setOrientationHint(degrees)
        mediaRecorder!!.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_QVGA))

        mediaRecorder!!.setVideoEncodingBitRate(690000)

        mediaRecorder!!.setOutputFile(videoName)
        // 100000 ms is 100 s. When either limit is hit, the recorder stops writing by itself and
        // onInfo tells the user to press Stop.
        mediaRecorder!!.setMaxDuration(100000) // 100 s
        mediaRecorder!!.setMaxFileSize(2000000L) // Approximately 2 megabytes

        mediaRecorder!!.setPreviewDisplay(myCameraSurfaceView.holder.surface)
        try {
            mediaRecorder!!.prepare()
        } catch (e: IllegalStateException) {
            releaseMediaRecorder()
            return false
        } catch (e: IOException) {
            releaseMediaRecorder()
            return false
        }

        return true

    }

    private fun releaseCamera() {
        if (myCamera != null) {
            myCamera!!.release()
            myCamera = null
        }
    }




    private fun releaseMediaRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder!!.reset()   // clear recorder configuration
            mediaRecorder!!.release() // release the recorder object
            mediaRecorder = null
        }
    }



    @SuppressLint("NewApi", "NewApi", "NewApi")
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.image_video_menu, menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.action_cancel) {

            // Cancelling during a recording still saves what was recorded before the activity
            // closes.
            if (recording) {
                try {
                    mediaRecorder!!.stop()
                    saveVideo()
                } catch (e: RuntimeException) {
                    // stop() throws when nothing valid was recorded yet; there is nothing to save.
                    e.printStackTrace()
                }
                releaseMediaRecorder()
                recording = false
            }
            finish()

        }

        return super.onOptionsItemSelected(item)
    }


    /**
     * This only informs the user. Saving still happens when Stop is pressed.
     */
    override fun onInfo(mr: MediaRecorder?, what: Int, extra: Int) {
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            Toast.makeText(applicationContext, "Maximum Duration Reached.\nPress Stop to save the video", Toast.LENGTH_LONG).show()

        } else if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
            Toast.makeText(applicationContext, "Maximum File Size Reached.\nPress Stop to save the video", Toast.LENGTH_LONG).show()

        }

    }

    inner class MyCameraSurfaceView(context: Context?, private val mCamera: Camera?) : SurfaceView(context), SurfaceHolder.Callback {

        private val mHolder: SurfaceHolder = holder.apply {
            addCallback(this@MyCameraSurfaceView)
            setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        }

        /**
         * The preview must be stopped before its display is reset. If stopping fails, for example
         * because no preview was running yet, the error is ignored and a restart is still tried.
         */
        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

            /** Check whether the surface of mHolder is null or not.  If null, just return.  */
            if (mHolder!!.surface == null) {
                return
            }

            /** Try to stop the camera preview first.
             * Due to function Camera.startPreview() under try-catch block, it will be ok even camera preview can not be
             * stopped(even when camera preview has not been started yet), so just ignore the Exception here.  */
            try {
                mCamera!!.stopPreview()
            } catch (e: Exception) {
                // Ignore: probably something wrong here, but we continue to try to start a new preview!
            }

            /** Starting by resetting camera preview display, try to start a new preview */
            try {
                mCamera!!.setPreviewDisplay(mHolder)
                mCamera.startPreview()
            } catch (e: Exception) {
            }

        }

        /**
         * The display orientation is reapplied here so the preview matches the latest degrees.
         */
        override fun surfaceCreated(holder: SurfaceHolder) {
            try {
                // attach the surface and start camera preview
                mCamera!!.setPreviewDisplay(holder)

                mCamera.setDisplayOrientation(degrees)
                mCamera.startPreview()
            } catch (e: Exception) {
                // Ignore: no camera could be had, or the preview could not start
            }

        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
        }
    }


    override fun onOrientationChange(screenOrientation: ScreenOrientation?) {
        Log.i("OrientationChange", screenOrientation.toString())
        when (screenOrientation) {

            // Each case locks the screen to the detected orientation and rotates the live preview,
            // if a camera is open, by the same angle used later for the recording hint.
            PORTRAIT -> {
                degrees = 90
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                if (myCamera!=null)
                    myCamera!!.setDisplayOrientation(degrees)
            }
            REVERSED_PORTRAIT -> {
                degrees = 270
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                if (myCamera!=null)
                    myCamera!!.setDisplayOrientation(degrees)
            }
            REVERSED_LANDSCAPE -> {
                degrees = 180
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                if (myCamera!=null)
                    myCamera!!.setDisplayOrientation(degrees)
            }
            LANDSCAPE-> {
                degrees=0
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                if (myCamera!=null)
                    myCamera!!.setDisplayOrientation(degrees)
            }
            null -> {}
        }

    }

    /**
     * This stores the converted video and the description in tbl_construction when a_flag is 1,
     * and in tbl_emp otherwise. uuid and sub_uuid are added only when no row for sub_uuid exists
     * yet, so an update leaves those columns unchanged.
     */
    private fun saveVideo() {
        val vd_name = video_desc!!.text.toString()
        val values = ContentValues()
        try {


                // video1 holds the result of convertVideo, not a path. The file itself is deleted
                // further down.
                values.put("video1", videoName.convertVideo())
                values.put("video1_desc", vd_name)

        } catch (e: IOException) {
            // A recording that cannot be read is neither stored nor deleted.
            e.printStackTrace()
            Toast.makeText(this, "Video could not be saved", Toast.LENGTH_LONG).show()
            return
        }


        if(a_flag==1){
            if(sqlt.getRowCountFromValue("tbl_construction","sub_uuid",sub_uuid)>0)
                sqlt.updateImageWhere(values,"sub_uuid=" + DatabaseUtils.sqlEscapeString(sub_uuid),"tbl_construction")
            else{
                values.put("uuid",uuid)
                values.put("sub_uuid",sub_uuid)
                sqlt.insertDataInTable(values,"tbl_construction")
            }
        } else{
            if(sqlt.getRowCountFromValue("tbl_emp","sub_uuid",sub_uuid)>0)
                sqlt.updateImageWhere(values,"sub_uuid=" + DatabaseUtils.sqlEscapeString(sub_uuid),"tbl_emp")
            else{
                values.put("uuid",uuid)
                values.put("sub_uuid",sub_uuid)
                sqlt.insertDataInTable(values,"tbl_emp")
            }
        }


        // The recording is removed from storage once its data is in the database.
        val file = File(videoName)
        if (file.exists()) {
            file.delete()

        }

        Toast.makeText(this, "Video Saved Successfully!!!", Toast.LENGTH_LONG).show()
    }

    /**
     * Leaving the screen while recording stops and saves the video, frees the recorder and camera,
     * then closes the activity. Otherwise the recorder and camera are freed so another app can use
     * the camera.
     */
    override fun onPause() {

        super.onPause()

        if (recording) {
            try {
                mediaRecorder!!.stop()  // stop the recording
                saveVideo()
            } catch (e: RuntimeException) {
                // stop() throws when nothing valid was recorded yet; there is nothing to save.
                e.printStackTrace()
            }
            releaseMediaRecorder()
            releaseCamera()
            finish()
        } else {
            releaseMediaRecorder()
            releaseCamera()
        }


    }

    /** The orientation sensor listener runs until the screen is gone, however it was closed. */
    override fun onDestroy() {
        orientationManager?.disable()
        super.onDestroy()
    }

}
