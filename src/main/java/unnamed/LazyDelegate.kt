package unnamed

private class LazyDelegate<out T>(private val initializer: () -> T) : J04<Any?, T> {
    private var cachedValue: T? = null

    /**
     * A null result is never cached, so the initializer runs again.
     */
    override fun a(thisRef: Any?, property: rl2<*>): T =
        cachedValue ?: synchronized(this) {
            cachedValue ?: initializer().also { cachedValue = it }
        }
}
