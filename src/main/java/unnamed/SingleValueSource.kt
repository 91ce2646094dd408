package unnamed

/** A source of one value or one error, handed to the [ResultCallback3] that subscribes. */
abstract class SingleValueSource<T> {
    abstract fun subscribe(downstream: ResultCallback3<in T>)
}
