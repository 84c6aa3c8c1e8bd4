/*
 * Opens the SharedPreferences file named by the holder's pref in private mode each time it is
 * invoked.
 */
package dorletec.dorletec.dorletec.shouldyear

import android.content.Context
import android.content.SharedPreferences

/**
 * The holder's lazy value: its SharedPreferences file (pref).
 */
class PreferencesInitializer(private val holder: PreferenceHolder<*>) : () -> SharedPreferences {
    override fun invoke(): SharedPreferences =
        holder.context.getSharedPreferences(holder.pref, Context.MODE_PRIVATE)
}
