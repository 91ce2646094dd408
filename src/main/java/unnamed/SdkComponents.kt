package unnamed

/**
 * The drive SDK's shared components, kept by type; registering one of a type replaces the one
 * before.
 */
class SdkComponents private constructor() {
    private val components = LinkedHashMap<Class<*>, Any>()

    @Synchronized
    fun register(component: Any) {
        components[component.javaClass] = component
    }

    @Synchronized
    fun <T : Any> find(type: Class<T>): T? =
        type.cast(components[type] ?: components.values.firstOrNull { type.isInstance(it) })

    companion object {
        val instance = SdkComponents()
    }
}
