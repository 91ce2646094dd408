/*
 * Routes completion and errors to the overridable onDone and onFailure hooks and then disposes.
 * The overrides are final, so subclasses hook in only through those two methods.
 */
package unnamed

open class TaggedObserver<T>(private val tag: String) : BaseObserver<T>() {

    final override fun onComplete() {
        onDone()
        dispose()
    }

    final override fun onError(throwable: Throwable) {
        onFailure(throwable)
        dispose()
    }

    open fun onDone() {}

    open fun onFailure(throwable: Throwable) {
    }
}
