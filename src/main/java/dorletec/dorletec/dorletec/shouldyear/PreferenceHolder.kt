package dorletec.dorletec.dorletec.shouldyear

import android.content.Context

class PreferenceHolder<T : Any>(
    val context: Context,
    val name: String,
    val extra: T?,
    val pref: String = "sp_game"
) {
    /**
     * Built once through PreferencesInitializer on first read; later reads return the cached value.
     */
    val lazyValue by lazy(PreferencesInitializer(this))
}
