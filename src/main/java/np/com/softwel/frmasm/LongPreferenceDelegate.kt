/*
 * Maps a Long property to a shared-preferences entry under key, reading defaultValue when no entry
 * exists.
 */
package np.com.softwel.frmasm

import kotlin.reflect.KProperty

class LongPreferenceDelegate(private val key: String, private val defaultValue: Long = 0) : PreferenceDelegate<Long>() {
    override fun getValue(thisRef: Any, property: KProperty<*>): Long =
        sharedPreference.getLong(key, defaultValue)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) {
        // apply() saves asynchronously and reports no write failure.
        sharedPreference.edit().putLong(key, value).apply()
    }
}
