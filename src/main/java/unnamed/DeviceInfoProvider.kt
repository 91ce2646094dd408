/*
 * Reads total memory, the low-RAM flag and the processor count from the system, then grades memory
 * and processor separately into one of three performance classes each. Both holders turn their
 * values into string-keyed maps, with the classes given by their enum names.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import ru.yandex.yx_appmetrica.PerformanceClass

/**
 * The device's hardware parameters (memory, processor cores) and the performance classes derived
 * from them.
 */
object DeviceInfoProvider {
    class HardwareParams(val totalMemoryBytes: Long, val cpuCores: Int, val isLowRamDevice: Boolean) {
        fun toMap(): Map<String, Any> = mapOf(
            "totalMemoryBytes" to totalMemoryBytes,
            "cpuCores" to cpuCores,
            "isLowRamDevice" to isLowRamDevice,
        )
    }

    class PerformanceClasses(val memory: PerformanceClass, val cpu: PerformanceClass) {
        fun toMap(): Map<String, String> = mapOf("memory" to memory.name, "cpu" to cpu.name)
    }

    fun getHardwareParams(context: Context): HardwareParams? {
        // Returns null when the activity service is missing or is not an ActivityManager.
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
        // getMemoryInfo fills the object passed in, so totalMem holds bytes only after this call.
        val memoryInfo = ActivityManager.MemoryInfo().also { manager.getMemoryInfo(it) }
        return HardwareParams(memoryInfo.totalMem, Runtime.getRuntime().availableProcessors(), manager.isLowRamDevice)
    }

    /** Low-RAM or under 3 GB is Turtle, 6 GB and more is Rocket; under 4 cores Turtle, 8 and more Rocket. */
    fun getPerformanceClasses(params: HardwareParams, context: Context): PerformanceClasses? {
        // These are binary gigabytes (2^30 bytes), so 3 * gb is 3221225472 bytes.
        val gb = 1024L * 1024L * 1024L
        val memory = when {
            // The low-RAM flag is checked first, so a low-RAM device with 8 GB is still Turtle; 4
            // GB without the flag falls through to Normal.
            params.isLowRamDevice || params.totalMemoryBytes < 3 * gb -> PerformanceClass.Turtle
            params.totalMemoryBytes >= 6 * gb -> PerformanceClass.Rocket
            else -> PerformanceClass.Normal
        }
        val cpu = when {
            // For example, 6 cores is neither under 4 nor at least 8, so it is Normal.
            params.cpuCores < 4 -> PerformanceClass.Turtle
            params.cpuCores >= 8 -> PerformanceClass.Rocket
            else -> PerformanceClass.Normal
        }
        return PerformanceClasses(memory, cpu)
    }
}
