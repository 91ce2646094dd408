/*
 * Exposes one Executor taken from ExecutorSource when the object initializes.
 */
package unnamed

import java.util.concurrent.Executor

object executor {
    private val instance: Executor = ExecutorSource.instance

    fun get(): Executor {
        return instance
    }
}
