package unnamed

/**
 * The roots the Drive file provider shares: root name to a directory under the app's cache.
 */
object FileProviderPaths {
    val paths: Map<String, String> = mapOf("drive" to "drive")
}
