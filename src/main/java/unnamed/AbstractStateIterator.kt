/*
 * Lazy iterator base: subclasses implement computeNext() to either hand over one element with
 * setNext() or end iteration with done(). hasNext() and next() call computeNext() only when no
 * element is waiting, and each element they hand out is returned once.
 */
package unnamed

abstract class AbstractStateIterator<T>() :
    kotlin.collections.Iterator<T> {

    private var nextValue: T? = null

    private var state = 0 // 0 = not ready, 1 = ready, 2 = done, 3 = failed

    override fun hasNext(): Boolean =
        when (state) {
            1 -> true
            0 -> tryComputeNext()
            2 -> false
            else -> throw IllegalArgumentException("hasNext called when the iterator is in the FAILED state.")
        }


    override fun next(): T =
        when (state) {
            1 -> {
                state = 0
                val result = nextValue
                @Suppress("UNCHECKED_CAST")
                result as T
            }
            2 -> throw NoSuchElementException()
            else -> {
                if (tryComputeNext()) {
                    state = 0
                    val result = nextValue
                    @Suppress("UNCHECKED_CAST")
                    result as T
                } else {
                    throw NoSuchElementException()
                }

            }
        }

    protected abstract fun computeNext()

    protected fun done() {
        state = 2
    }

    protected fun setNext(next: T) {
        nextValue = next
        state = 1
    }

    /**
     * The failed state is set first, so a computeNext() that calls neither setNext() nor done()
     * leaves it in place and later hasNext() calls throw. The result is true only when setNext()
     * ran.
     */
    private fun tryComputeNext(): Boolean {
        state = 3
        computeNext()
        return (state == 1)
    }

}
