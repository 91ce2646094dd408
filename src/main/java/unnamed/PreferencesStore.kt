package unnamed

/**
 * A preferences store as SharedPreferencesWrapper serves it: string sets by key, an editor and all entries.
 */
interface PreferencesStore {
    fun getStringSet(key: String, def: ValueWrapper<String>): ValueWrapper<String>
    fun edit(): SharedPreferencesEditor
    fun getAll(): Map<String, Any>
}
