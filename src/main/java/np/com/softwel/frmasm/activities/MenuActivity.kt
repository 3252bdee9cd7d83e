/*
 * Shows the menu screen by inflating R.layout.activity_menu; the activity sets nothing else up.
 */
package np.com.softwel.frmasm.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import np.com.softwel.frmasm.R

class MenuActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu)

    }

}
