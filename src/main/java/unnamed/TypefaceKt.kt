package unnamed

import android.content.Context
import android.graphics.Typeface

import androidx.compose.ui.text.font.ResourceFont
import androidx.core.content.res.ResourcesCompat
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Loads the font resource of this font synchronously.
 */
fun ResourceFont.loadTypeface(context: Context): Typeface? {
    return loadTypefaceNow(context)
}

/**
 * Loads the font resource of this font, suspending until it is retrieved.
 * Fails with [IllegalStateException] if the font can't be loaded.
 */
suspend fun ResourceFont.loadTypefaceSuspend(context: Context): Typeface {
    return awaitTypeface(context)
}

/**
 * The double bang throws NullPointerException when the loader returns no typeface.
 */
private fun ResourceFont.loadTypefaceNow(context: Context): Typeface = ResourcesCompat.getFont(context, resId)!!

/**
 * No cancellation handler is registered, so cancelling the caller does not stop the load.
 */
private suspend fun ResourceFont.awaitTypeface(context: Context): Typeface =
    suspendCancellableCoroutine { continuation ->
        ResourcesCompat.getFont(
            context,
            resId,
            object : ResourcesCompat.FontCallback() {
                override fun onFontRetrievalFailed(reason: Int) {
                    // Failure is delivered by cancelling with this exception as the cause, with
                    // the reason code in the message.
                    continuation.cancel(
                        IllegalStateException(
                            "Unable to load font ${this@awaitTypeface} " + "(reason=$reason)"
                        )
                    )
                }

                override fun onFontRetrieved(typeface: Typeface) {
                    continuation.resume(typeface)
                }
            },
            null
        )
    }
