package unnamed

/** A source of one value or one error, handed to the [SingleValueObserver] that subscribes. */
abstract class SingleValueSource<T> {
    abstract fun subscribe(downstream: SingleValueObserver<in T>)
}
