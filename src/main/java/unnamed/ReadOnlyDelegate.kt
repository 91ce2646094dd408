package unnamed

/**
 * Declares only getValue, so a lambda can back val properties.
 */
fun interface ReadOnlyDelegate<in T, out V> {

    /**
     * Возвращает значение свойства.
     *
     * @param thisRef Ссылка на объект, которому принадлежит свойство.
     * @param property Объект, описывающий свойство.
     * @return Значение делегата для данного свойства.
     */
    operator fun getValue(thisRef: T, property: kotlin.reflect.KProperty<*>): V

}
