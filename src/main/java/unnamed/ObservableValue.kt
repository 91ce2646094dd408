package unnamed

/**
 * [ValueProvider] с реализованным потоком изменений объекта
 *
 * @see ValueProvider
 */
interface ObservableValue<T : Any> : FlowSource<T?> {
    /**
     * Current value, or null; changes are also emitted through the flow.
     */
    val value: T?
}
