package unnamed

/**
 * Extra headers the Mob SDK puts on a request, by name.
 */
data class HeaderMap(val map: Map<String, String>)
