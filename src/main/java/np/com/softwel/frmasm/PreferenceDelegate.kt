/*
 * Gives app settings typed property access backed by the app's default SharedPreferences.
 * Subclasses supply reading and writing, while this base opens the preferences store from a
 * context held in the companion object. init() must run before any delegated property below is
 * first read or written, because each delegate opens its store lazily from that context.
 */
package np.com.softwel.frmasm

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import kotlin.properties.ReadWriteProperty

abstract class PreferenceDelegate<T> : ReadWriteProperty<Any, T> {
    /**
     * Resolved once per delegate instance, on first use, from whatever context is set at that
     * moment; a later init() call does not change a store already opened.
     */
    val sharedPreference: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(context)
    }

    @SuppressLint("StaticFieldLeak")
    companion object {
        // Application context used to open the default shared preferences; set via init()
        @SuppressLint("StaticFieldLeak")
        private var context: Context? = null
        /**
         * Call with a Context before touching any property below; the value is kept for the app's
         * lifetime.
         */
        fun init(context: Context) {
            this.context = context
        }

        /**
         * Every property below goes through its own delegate instance, so each one opens its store
         * lazily on its own first access.
         */
        var edited: Int by IntPreferenceDelegate("edited", 0)
        var report_type: Int by IntPreferenceDelegate("report_type", 0)
        var contract_id: String by StringPreferenceDelegate("contract_id", "")
        var uuid: String by StringPreferenceDelegate("uuid", "")
        var db_name: String by StringPreferenceDelegate("db_name", "")
        var substringed_db_name: String by StringPreferenceDelegate("substringed_db_name", "")
        var uploaded: Int by IntPreferenceDelegate("uploaded", 0)
        var synced_from_server_flag: Int by IntPreferenceDelegate("synced_from_server_flag", 0)
        var hh_code: String by StringPreferenceDelegate("hh_code", "")
        var user_id: String by StringPreferenceDelegate("user_id", "")
        var username: String by StringPreferenceDelegate("username", "")
        var password: String by StringPreferenceDelegate("password", "")
        var user_flag: Int by IntPreferenceDelegate("user_flag", 0)
        var short_name: String by StringPreferenceDelegate("short_name", "")
        var lastServerNewCode: Int by IntPreferenceDelegate("lastServerNewCode", 0)
    }
}
