package unnamed

import kotlin.coroutines.Continuation
import java.lang.reflect.Method

internal object ModuleNameResolver {
    /**
     * This is null until the first lookup. Afterwards it holds either the real handles or the
     * fallback sentinel, so reflection runs at most once.
     */
    private var cachedHandles: ModuleHandles? = null
    private val fallbackHandles = ModuleHandles(null, null, null)

    /**
     * Returns the name of the module containing the class of the given continuation or null if it cannot be resolved.
     */
    fun getModuleName(continuation: Continuation<*>): String? {
        val handles = cachedHandles ?: resolveModuleHandles(continuation)
        // Identity comparison with the sentinel means the module API was unavailable, for example
        // on runtimes before Java 9, so null is returned without invoking anything.
        if (handles === fallbackHandles) {
            return null
        }
        // the module of the continuation's class.
        val module = handles.getModuleMethod?.invoke(continuation.javaClass)
        // the descriptor of the module.
        val descriptor = module?.let { handles.getDescriptorMethod?.invoke(it) }
        // the name from the descriptor.
        val name = descriptor?.let { handles.nameMethod?.invoke(it) }
        // return value as a string
        return name as? String
    }

    private fun resolveModuleHandles(continuation: Continuation<*>): ModuleHandles {
        // Any failure in these lookups caches the fallback, so a failed resolution is never
        // retried.
        return try {
            // the function `getModule` that is called on the [Class] type itself.
            val getModuleMethod = Class::class.java.getDeclaredMethod("getModule")
            // the function `getDescriptor` that is called on the module obtained by calling `getModuleMethod`
            val getDescriptorMethod = continuation::class.java.classLoader
                .loadClass("java.lang.Module")
                .getDeclaredMethod("getDescriptor")
            // the function `name` that is called on the descriptor obtained by calling `getDescriptorMethod`
            val nameMethod = continuation::class.java.classLoader
                .loadClass("java.lang.module.ModuleDescriptor")
                .getDeclaredMethod("name")
            // cache the handles to avoid resolving them again.
            ModuleHandles(getModuleMethod, getDescriptorMethod, nameMethod).also {
                cachedHandles = it
            }
        } catch (e: Exception) {
            // Module API is not available
            fallbackHandles.also { cachedHandles = it }
        }
    }

    /**
     * Any field may be null; the fallback instance has all three fields null.
     */
    private class ModuleHandles(
        val getModuleMethod: Method?,
        val getDescriptorMethod: Method?,
        val nameMethod: Method?
    )
}
