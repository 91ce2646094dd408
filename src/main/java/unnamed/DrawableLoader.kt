/*
 * Loads a drawable by resource id and picks the loader by thread. On the main thread it uses
 * AppCompatResources; off it, ContextCompat with a VectorDrawableCompat fallback. Each null or
 * failure is passed to ErrorReporter, and the result may still be null.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

object DrawableLoader {
    @JvmStatic
    fun getDrawable(context: Context, resId: Int): Drawable? {
        if (MainThread.isMainThread()) {
            return AppCompatResources.getDrawable(context, resId).also {
                if (it == null) {
                    ErrorReporter.report(Resources.NotFoundException("This should never happen $resId"))
                }
            }
        } else {
            val drawable: Drawable? = try {
                // A null result is recorded and then thrown, so the catch below takes the vector
                // fallback.
                ContextCompat.getDrawable(context, resId) ?: run {
                    val notFound =
                        Resources.NotFoundException("ContextCompat returned null $resId")
                    ErrorReporter.record(notFound, false)
                    throw notFound
                }
            } catch (e: Resources.NotFoundException) {
                try {
                    // The fallback reads the resource as a vector with the context's theme.
                    VectorDrawableCompat.create(context.resources, resId, context.theme)
                        .also {
                            if (it == null) {
                                ErrorReporter.report(Resources.NotFoundException("This should never happen $resId"))
                            }
                        }
                } catch (e: Resources.NotFoundException) {
                    // When the fallback also throws, the error is reported and null is returned.
                    ErrorReporter.report(Resources.NotFoundException("Get resource as vector fallback failed $resId"))
                    null
                }

            }
            return drawable
        }
    }
}
