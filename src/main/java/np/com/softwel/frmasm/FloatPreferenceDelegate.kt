/*
 * Backs a delegated Float property with the value stored under key, returning defaultValue, which
 * is 0f unless given, when nothing is stored.
 */
package np.com.softwel.frmasm

import kotlin.reflect.KProperty

class FloatPreferenceDelegate(private val key: String, private val defaultValue: Float = 0f) :
    PreferenceDelegate<Float>() {
    override operator fun getValue(thisRef: Any, property: KProperty<*>): Float {
        return sharedPreference.getFloat(key, defaultValue)
    }

    override operator fun setValue(thisRef: Any, property: KProperty<*>, value: Float) {
        sharedPreference.edit().putFloat(key, value).apply()
    }
}
