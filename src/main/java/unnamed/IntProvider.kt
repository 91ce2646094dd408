package unnamed

/**
 * Each call reads the value afresh, so successive calls may differ.
 */
interface IntProvider {
    /**
     * Возвращает текущее значение.
     * @return текущее значение.
     */
    fun getValue(): Int
}
