package unnamed

/** Joins the items' strings with the separator, as TextUtils.join does. */
fun join(items: Iterable<*>, separator: String): String = items.joinToString(separator)
