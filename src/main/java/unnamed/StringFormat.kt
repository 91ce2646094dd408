package unnamed

interface StringFormat : DataSourceProvider {

    /**
     * The serializer may handle any supertype of T.
     */
    fun <T> encode(serializer: ValueSerializer<in T>, value: T): String

}
