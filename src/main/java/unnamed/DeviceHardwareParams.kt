package unnamed

/**
 * Информация об устройстве Android, на котором запускается приложение, характеризующая его производительность
 * @param cpuCount количество ядер устройства
 * @param maxFreq максимальная частота ядра устройства
 * @param tickPerSec количество тактов системы
 * @param ramBytes количество выделяемой оперативной памяти
 * @param memoryClass класс выделяемой оперативной памяти
 * @param refreshRate частота обновления экрана
 */
class DeviceHardwareParams(
    val cpuCount: Int,
    val maxFreq: Int,
    private val tickPerSec: Long,
    val ramBytes: Long,
    val memoryClass: Int,
    private val refreshRate: Int
) {


    /**
     * Keys are snake_case; the private tickPerSec and refreshRate are still exposed through this
     * map.
     */
    fun toMap() = mapOf(
        "cpu_count" to cpuCount,
        "max_freq" to maxFreq,
        "tick_per_sec" to tickPerSec,
        "ram_bytes" to ramBytes,
        "memory_class" to memoryClass,
        "refresh_rate" to refreshRate
    )

    /**
     * Labels ramBytes as "ram", unlike the ram_bytes key in toMap, so log and map names differ.
     */
    override fun toString(): String {
        return "DeviceHardwareParams(cpuCount=$cpuCount," +
                " maxFreq=$maxFreq, tickPerSec=$tickPerSec," +
                " ram=$ramBytes, memoryClass=$memoryClass," +
                " refreshRate=$refreshRate')"
    }
}
