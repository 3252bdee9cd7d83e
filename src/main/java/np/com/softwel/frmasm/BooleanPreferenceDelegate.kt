/*
 * Backs a delegated Boolean property with the value stored under key, falling back to defaultValue
 * when nothing is stored.
 */
package np.com.softwel.frmasm

import kotlin.reflect.KProperty

class BooleanPreferenceDelegate(private val key: String, private val defaultValue: Boolean = false) :
    PreferenceDelegate<Boolean>() {
    override operator fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
        return sharedPreference.getBoolean(key, defaultValue)
    }

    override operator fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        // apply() saves in the background without blocking the caller.
        sharedPreference.edit().putBoolean(key, value).apply()
    }
}
