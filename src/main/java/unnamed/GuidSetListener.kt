/*
 * Listener contract exposing a set of item GUIDs, removal, and lifecycle callbacks.
 */
package unnamed

interface GuidSetListener {

    val itemGuids: Set<String>
    fun removeItem(itemGuid: String)

    fun onCreate()

    fun onDestroy()
}
