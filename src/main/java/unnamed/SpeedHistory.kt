package unnamed

internal interface SpeedHistory {

    /** Устанавливает новые значения размера истории скоростей */
    fun setSampling(size: Int?, durationMillis: Long?)

    /**
     * Добавляет *[speed]* в историю скорости
     */
    fun addSample(speed: HardwareSpeed)

    /** Очищает все данные о сохраненных скоростях */
    fun clear()

    /** Преобразует историю скоростей в заданный объект */
    fun <T> mapSamples(mapper: (List<HardwareSpeed>) -> T): T

    /**
     * Every call to create builds a new SpeedHistoryImpl instance, so separate callers never share
     * history.
     */
    companion object Factory {
        fun create(): SpeedHistory {
            return SpeedHistoryImpl()
        }
    }
}
