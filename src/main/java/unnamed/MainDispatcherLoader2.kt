/*
 * Loads the main-thread coroutine dispatcher once, when the object is first touched, and exposes
 * it as a field that is null when no factory produced one.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import java.util.ServiceLoader
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory

internal object MainDispatcherLoader2 {
    init {
        getBooleanProperty("kotlinx.coroutines.fast.service.loader", true)
    }

    private fun loadDispatcher(): MainCoroutineDispatcher? {
        try {
            val factories = ServiceLoader.load(MainDispatcherFactory::class.java, MainDispatcherFactory::class.java.classLoader)
                .iterator().asSequence().toList()
            // Uses the factory with the highest loadPriority and passes it the full list; with no
            // factories, created is null.
            val created = factories.maxByOrNull { it.loadPriority }?.tryCreateDispatcher(factories)
            if (created != null) {
                return created
            }
            // runCatching catches errors from missingDispatcherError, so the method falls through
            // to return null.
            runCatching { missingDispatcherError() }
        } catch (e: Throwable) {
            // Service loader can throw an exception as well
            runCatching { missingDispatcherError(e) }
        }
        return null
    }

    @JvmField
    val dispatcher: MainCoroutineDispatcher? = loadDispatcher()
}
