package unnamed

import android.content.Context

/**
 * A system service the SDK cannot work without.
 */
object SystemServiceUtil {
    fun <T : Any> requireService(context: Context, serviceClass: Class<T>): T =
        context.getSystemService(serviceClass)
            ?: throw IllegalStateException("No system service ${serviceClass.name}")
}
