package unnamed

import kotlin.reflect.KClass

/**
 * Defines an initializer function for a specific [clazz] [Navigation2].
 *
 * @param VM Type [Navigation2] for which [initializer] initializes an instance of.
 * @param clazz Class of [VM].
 * @param initializer Lambda expression that is called to create a new instance of [VM].
 */
public class ViewModelInitializer<VM : Navigation2>(
    public val clazz: KClass<VM>,
    public val initializer: Function1<CreationExtras, VM>
)
