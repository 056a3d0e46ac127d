/*
 * A base for objects whose properties are kept in the app's SharedPreferences file of the given name.
 */
package prefs

import android.content.Context
import com.dreamlin.base.ui.BaseApplication
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

open class PrefsBase(private val name: String) {

    private val prefs
        get() = BaseApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE)

    fun booleanProperty(key: String, default: Boolean) = object : ReadWriteProperty<Any, Boolean> {
        override fun getValue(thisRef: Any, property: KProperty<*>) = prefs.getBoolean(key, default)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
            prefs.edit().putBoolean(key, value).apply()
        }
    }
}
