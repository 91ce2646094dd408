@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.classSimpleName
import kotlinx.coroutines.hexAddress
import kotlinx.coroutines.internal.checkParallelism
import kotlinx.coroutines.internal.namedOrThis

/**
 * Dispatcher that runs tasks on the main thread.
 * Implementations provide an [immediate] analogue of this dispatcher.
 */
public abstract class MainDispatcher : CoroutineDispatcher() {
    /**
     * Represents the [immediate] version of this dispatcher.
     */
    public abstract val immediate: MainDispatcher

    /**
     * The main thread is a single thread, so any valid limit is already met; only the name
     * changes.
     */
    override fun limitedParallelism(parallelism: Int, name: String?): CoroutineDispatcher {
        parallelism.checkParallelism()
        return this.namedOrThis(name)
    }

    /**
     * Returns the name of the main dispatcher if this is it or its immediate version, otherwise null.
     */
    protected fun describeMain(): String? {
        val main = Dispatchers.Main
        if (this === main) {
            return "Dispatchers.Main"
        }
        // Some main dispatchers have no immediate variant and throw here; that counts as no match.
        val immediate = try {
            main.immediate
        } catch (e: UnsupportedOperationException) {
            null
        }
        if (this === immediate) {
            return "Dispatchers.Main.immediate"
        }
        return null
    }

    /**
     * Falls back to the class name and identity hash, as in "HandlerContext@1b2c3d".
     */
    override fun toString(): String = describeMain() ?: (classSimpleName + "@" + hexAddress)
}
