package unnamed

/** An Iterable over this iterator, for `for` loops and collection operators (EnvParams reads a JSONObject's keys with it). */
fun <T> Iterator<T>.toIterable(): Iterable<T> = Iterable { this }
