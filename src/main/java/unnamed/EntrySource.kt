/*
 * Fixed set of singleton entry sources, each carrying a lowercase name string.
 */
package unnamed

sealed class EntrySource(val name: String) {
    object Restore : EntrySource("restore")
    object Notification : EntrySource("notification")
    object Uri : EntrySource("uri")
    object Return : EntrySource("return")
    object Sharing : EntrySource("sharing")
    object Unknown : EntrySource("unknown")
}
