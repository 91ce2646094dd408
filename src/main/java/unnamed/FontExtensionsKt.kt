/*
 * Loads a font resource through ResourcesCompat and assigns it as this Paint's typeface.
 */
package unnamed

import androidx.core.content.res.ResourcesCompat

import android.content.Context
import android.graphics.Paint

fun Paint.setTypefaceFromResource(context: Context, resourceId: Int) = ResourcesCompat.getFont(context, resourceId)

                .let { typeface = it }
