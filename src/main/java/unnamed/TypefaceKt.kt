package unnamed

import android.content.Context
import android.graphics.Typeface

import androidx.compose.ui.text.font.x
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Loads the font resource of this font synchronously.
 */
fun x.loadTypeface(context: Context): Typeface? {
    return loadTypefaceNow(context)
}

/**
 * Loads the font resource of this font, suspending until it is retrieved.
 * Fails with [IllegalStateException] if the font can't be loaded.
 */
suspend fun x.loadTypefaceSuspend(context: Context): Typeface {
    return awaitTypeface(context)
}

/**
 * The double bang throws NullPointerException when the loader returns no typeface.
 */
private fun x.loadTypefaceNow(context: Context): Typeface = FontLoader.loadFont(context, c())!!

/**
 * No cancellation handler is registered, so cancelling the caller does not stop the load.
 */
private suspend fun x.awaitTypeface(context: Context): Typeface =
    suspendCancellableCoroutine { continuation ->
        FontLoader.loadFontAsync(
            context,
            c(),
            object : FontLoader.Callback() {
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
