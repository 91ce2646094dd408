package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * [ValueProvider] с реализованным потоком изменений объекта
 *
 * @see ValueProvider
 */
interface ObservableValue<T : Any> : Flow<T?> {
    /**
     * Current value, or null; changes are also emitted through the flow.
     */
    val value: T?
}
