package unnamed

/**
 * Интерфейс для стратегии обновления данных
 */
interface RefreshStrategy<T> {

    /**
     * Метод получения данных
     *
     * @param currentData текущие данные, может быть null
     * @return данные типа T
     */
    suspend fun reload(currentData: T?): T

    /**
     * Функция, определяющая, нужно ли обновление
     *
     * @param currentData текущие данные, может быть null
     * @return true, если нужно обновление, иначе false
     */
    suspend fun shouldRefresh(currentData: T?): Boolean

    /**
     * Declared suspend like reload and shouldRefresh, so callers must invoke it from a coroutine.
     */
    suspend fun clear()

}
