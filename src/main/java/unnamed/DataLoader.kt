package unnamed

/**
 * Интерфейс для асинхронной загрузки данных.
 */
interface DataLoader {
    /**
     * Загружает данные и возвращает результат.
     *
     * @return [Size3] с загруженными данными
     */
    suspend fun load(): Size3
}
