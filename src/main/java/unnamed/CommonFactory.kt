package unnamed

import android.graphics.Bitmap
import android.os.Build.VERSION.SDK_INT

/** Bitmap config checks for image requests. */
internal object CommonFactory {
    /** True for the hardware config (API 26 and up). */
    fun isHardware(config: Bitmap.Config?): Boolean = SDK_INT >= 26 && config == Bitmap.Config.HARDWARE

    /** The config a bitmap drawn in software takes: ARGB_8888 for none or hardware, else the config itself. */
    fun toNativeConfig(config: Bitmap.Config?): Bitmap.Config =
        if (config == null || isHardware(config)) Bitmap.Config.ARGB_8888 else config
}
