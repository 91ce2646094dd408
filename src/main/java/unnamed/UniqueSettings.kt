/*
 * Builds an immutable snapshot of settings whose keys must all differ, and precomputes whether any
 * of them needs confirmation. Settings are grouped by key first, so a duplicate key fails
 * construction with IllegalArgumentException.
 */
package unnamed

/**
 * Коллекция настроек с уникальными [Setting.key]
 *
 * Если есть хоть одна настрока требующая подтверждения [Setting.requiresConfirmation], то
 * и коллекция требует подтерждения [requiresConfirmation]
 *
 * @see [Setting]
 */
internal class UniqueSettings(vararg settings: Setting) {

    val settings: List<Setting>

    val requiresConfirmation: Boolean

    init {
        // mutableMapOf keeps first-seen key order, so the result keeps input order. E.g. keys a,
        // b, a group as a to two settings and b to one, and the check on a then throws.
        val settingsMap = mutableMapOf<String, MutableList<Setting>>()
        settings.forEach {
            settingsMap.getOrPut(it.key()) { mutableListOf() }.add(it)
        }
        val newSettings = mutableListOf<Setting>()
        for ((k, v) in settingsMap) {
            // The message lists every setting that shares the duplicated key.
            require(v.size == 1) { "'$k' must be unique. Actual [ [${v.joinToString()}]" }
            newSettings.addAll(v)
        }

        // Copied into a new ArrayList, detached from the working list built above.
        this.settings = ArrayList(newSettings)
        val settingsCount = this.settings.size
        var needConfirm = false
        // Stops at the first setting that needs confirmation; with no settings the flag stays
        // false.
        for (i in 0 until settingsCount) {
            if (this.settings[i].requiresConfirmation()) {
                needConfirm = true
                break
            }
        }
        this.requiresConfirmation = needConfirm
    }

    /**
     * Equality depends only on the settings list in order, because requiresConfirmation is derived
     * from it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UniqueSettings) return false
        if (settings != other.settings) return false
        return true
    }

    override fun hashCode(): Int = settings.hashCode()
}
