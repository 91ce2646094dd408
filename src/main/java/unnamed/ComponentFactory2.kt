/*
 * Declares a prioritized, named factory whose create builds a MainCoroutineDispatcher from a list
 * of such factories and may throw reflection exceptions.
 */
package unnamed

import java.lang.reflect.InvocationTargetException
import kotlinx.coroutines.MainCoroutineDispatcher

public interface ComponentFactory2 {

    public val priority: Int

    public val name: String

    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class,
    )
    public fun create(allFactories: List<ComponentFactory2>): MainCoroutineDispatcher
}
