/*
 * Hosts the monitoring screen: a toolbar, a floating action button, and a navigation drawer driven
 * by a NavController. onCreate inflates the view binding, makes the toolbar the action bar, and
 * builds an AppBarConfiguration whose listed destinations count as top level, so they show the
 * drawer icon rather than an Up arrow. The configuration is kept in a lateinit field because
 * onSupportNavigateUp reuses it, so onCreate must run before any Up navigation or the field access
 * throws.
 */
package np.com.softwel.frmasm.activities

import android.os.Bundle
import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import np.com.softwel.frmasm.R
import np.com.softwel.frmasm.databinding.ActivityMonitoringBinding

class MonitoringActivity : AppCompatActivity() {

    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivityMonitoringBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMonitoringBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.appBarMonitoring.toolbar)

        // Tapping the floating button shows a long Snackbar anchored to the tapped view.
        binding.appBarMonitoring.fab.setOnClickListener { view ->
            Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                .setAction("Action", null).show()
        }
        val drawerLayout: DrawerLayout = binding.drawerLayout
        val navView: NavigationView = binding.navView
        // The lookup searches the inflated layout by ID, so it only works after setContentView
        // above.
        val navController = findNavController(R.id.nav_host_fragment_content_monitoring)
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        appBarConfiguration = AppBarConfiguration.Builder(
            setOf(
                R.id.nav_construction, R.id.nav_flood, R.id.nav_condition, R.id.nav_flood
            )
        )
            .setOpenableLayout(drawerLayout)
            .setFallbackOnNavigateUpListener { false }
            .build()
        // The same appBarConfiguration is used here and in onSupportNavigateUp, so the toolbar
        // icon and the Up action agree on which screens are top level.
        setupActionBarWithNavController(navController, appBarConfiguration)
        // Drawer item clicks navigate to the destination whose ID matches the menu item.
        navView.setupWithNavController(navController)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.monitoring, menu)
        // Returning true makes the inflated options menu visible.
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_monitoring)
        // navigateUp opens the drawer on a top-level destination or pops back otherwise; when it
        // returns false, the superclass handling runs instead.
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }

}
