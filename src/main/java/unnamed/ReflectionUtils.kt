/*
 * Wraps reflective class loading, public method lookup and invocation so that each returns null
 * instead of throwing. Expected failures (missing class, missing method, access or target
 * exceptions) return null silently. Any other Throwable goes to
 * CrashShieldHandler.handleThrowable. A caller usually chains loadClass, findMethod and
 * invokeMethod, checking each result for null.
 */
package unnamed

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

// Every call is guarded by CrashShieldHandler: when disabled or on failure it yields null.
object ReflectionUtils {
    @JvmStatic
    fun loadClass(className: String): Class<*>? {
        if (CrashShieldHandler.isObjectCrashing(ReflectionUtils::class.java)) {
            return null
        }
        try {
            try {
                return Class.forName(className)
            } catch (e: ClassNotFoundException) {
                return null
            }
        } catch (error: Throwable) {
            CrashShieldHandler.handleThrowable(error, ReflectionUtils::class.java)
            return null
        }
    }

    @JvmStatic
    fun findMethod(clazz: Class<*>, methodName: String, vararg args: Class<*>): Method? {
        if (CrashShieldHandler.isObjectCrashing(ReflectionUtils::class.java)) {
            return null
        }
        try {
            try {
                // getMethod finds only public methods, inherited ones included, that match the
                // exact parameter types.
                return clazz.getMethod(methodName, *args)
            } catch (e: NoSuchMethodException) {
                return null
            }
        } catch (error: Throwable) {
            CrashShieldHandler.handleThrowable(error, ReflectionUtils::class.java)
            return null
        }
    }

    @JvmStatic
    fun invokeMethod(
        clazz: Class<*>,
        method: Method,
        obj: Any?,
        vararg args: Any?
    ): Any? {
        if (CrashShieldHandler.isObjectCrashing(ReflectionUtils::class.java)) {
            return null
        }
        try {
            // A non-instance obj makes cast throw ClassCastException, which the outer catch
            // reports; a null obj stays null for static methods.
            val objAsType = obj?.let { clazz.cast(it) }
            try {
                // A void method also yields null, so null cannot tell success from a swallowed
                // failure.
                return method.invoke(objAsType, *args)
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
            }
            return null
        } catch (error: Throwable) {
            CrashShieldHandler.handleThrowable(error, ReflectionUtils::class.java)
            return null
        }
    }
}
