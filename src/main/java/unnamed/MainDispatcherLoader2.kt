package unnamed

import java.util.ServiceLoader

internal object MainDispatcherLoader2 {
    init {
        ConfigValues.getBooleanProperty("kotlinx.coroutines.fast.service.loader", true)
    }

    private fun loadDispatcher(): MainDispatcher1? {
        try {
            val factories = ServiceLoader.load(ComponentFactory2::class.java, ComponentFactory2::class.java.classLoader)
                .iterator().asSequence().toList()
            // The highest-priority factory builds the dispatcher and is given the full factory
            // list.
            val created = factories.maxByOrNull { it.getPriority() }?.tryCreateDispatcher(factories)
            if (created != null) {
                return created
            }
            createMissingDispatcher()
        } catch (e: Throwable) {
            // Service loader can throw an exception as well
            createMissingDispatcher(e)
        }
        // Reached whenever no dispatcher was created, so dispatcher is then null.
        return null
    }

    @JvmField
    val dispatcher: MainDispatcher1? = loadDispatcher()
}
