package unnamed

import com.yandex.xplat.common.JsonItem

/** Keeps the flag configurations the server sent: a pending set, and the activated one the app runs with. */
interface FlagConfigurationsStore {
    fun storePending(configurations: JsonItem): Promise<Unit>

    /** The pending set replaces the activated one. */
    fun activatePending(): Promise<Unit>

    /** The activated set, or null when none was ever activated. */
    fun loadActivated(): Promise<JsonItem?>
}
