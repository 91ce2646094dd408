package unnamed

import androidx.annotation.Keep
import androidx.lifecycle.LifecycleOwner

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object LocalLifecycleOwnerProvider {

    /**
     * The reflected composition local wins; the fallback throws only when it is read with no
     * provider present.
     */
    val LocalLifecycleOwner: ProvidableCompositionLocal<LifecycleOwner> =
        reflectedLocalLifecycleOwner() ?: staticCompositionLocalOf { fallbackLifecycleOwner() }

    // Ищет LocalLifecycleOwner в compose-ui через рефлексию
    private fun reflectedLocalLifecycleOwner(): ProvidableCompositionLocal<LifecycleOwner>? =
        @Suppress("TooGenericExceptionCaught")
        try {
            val classLoader: ClassLoader = LifecycleOwner::class.java.classLoader
            val androidCompositionLocalsKt =
                classLoader.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
            val getLocalLifecycleOwner = androidCompositionLocalsKt.getMethod("getLocalLifecycleOwner")
            val hasKeepAnnotation = getLocalLifecycleOwner.annotations.any {
                it is Keep
            }
            if (!hasKeepAnnotation) {
                // The getter is static, so it is invoked with a null receiver. A getter carrying
                // Keep yields null and the fallback is used.
                getLocalLifecycleOwner(null) as? ProvidableCompositionLocal<LifecycleOwner>
            } else {
                null
            }
        } catch (_: Throwable) {
            null
        }

    // Значение по умолчанию, если LocalLifecycleOwner не предоставлен
    private fun fallbackLifecycleOwner(): LifecycleOwner = error("CompositionLocal LocalLifecycleOwner not present")
}
