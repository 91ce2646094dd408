package unnamed

/** Takes each new value of a data stream. */
fun interface DataConsumer<T> {
    fun accept(data: T)
}
