package unnamed

/** A value built by [initializer] on first read and kept (synchronized, as Kotlin's lazy). */
fun <T> lazyProperty(initializer: () -> T): Lazy<T> = lazy(initializer)
