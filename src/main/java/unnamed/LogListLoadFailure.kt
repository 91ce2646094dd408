/*
 * Singleton invalid servers result whose string form reports that the log list failed to load.
 */
package unnamed

internal object LogListLoadFailure : ServersResult.Invalid() {
    override fun toString(): String {
        return "log-list.json failed to load"
    }
}
