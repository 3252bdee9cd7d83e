/*
 * Backs a String property with a shared-preferences entry under key, falling back to defaultValue
 * when it is absent or null, and writes with apply(), which saves to disk asynchronously.
 */
package np.com.softwel.frmasm

import kotlin.reflect.KProperty

class StringPreferenceDelegate(private val key: String, private val defaultValue: String = "") :
    PreferenceDelegate<String>() {
    override operator fun getValue(thisRef: Any, property: KProperty<*>): String {
        return sharedPreference.getString(key, defaultValue) ?: defaultValue
    }

    override operator fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
        sharedPreference.edit().putString(key, value).apply()
    }
}
