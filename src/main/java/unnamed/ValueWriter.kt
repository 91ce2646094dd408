package unnamed

/**
 * Интерфейс для записи результата, который принимает данные:
 * - Как целые числа
 * - Как символы
 * - Как текстовые фрагменты
 */
interface ValueWriter {
    fun writeLong(value: Long)
    fun writeChar(value: Char)
    fun writeText(text: String)
    /**
     * Kept apart from writeText so the line can be ended after the text.
     */
    fun writeLine(text: String)
}
