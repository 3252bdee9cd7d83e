/*
 * Backs a delegated Int property with the value stored under key, returning defaultValue, which is
 * 0 unless given, when nothing is stored.
 */
package np.com.softwel.frmasm

import kotlin.reflect.KProperty

class IntPreferenceDelegate(private val key: String, private val defaultValue: Int = 0) :
    PreferenceDelegate<Int>() {
    override operator fun getValue(thisRef: Any, property: KProperty<*>): Int {
        return sharedPreference.getInt(key, defaultValue)
    }

    override operator fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
        sharedPreference.edit().putInt(key, value).apply()
    }
}
