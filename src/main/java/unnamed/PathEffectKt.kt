/*
 * Unwraps a Compose PathEffect to the Android PathEffect; the cast throws unless the receiver is
 * an AndroidPathEffect.
 */
package unnamed

import androidx.compose.ui.graphics.AndroidPathEffect
import androidx.compose.ui.graphics.PathEffect as ComposePathEffect

import android.graphics.PathEffect

fun ComposePathEffect.asAndroidPathEffect(): PathEffect =
    (this as AndroidPathEffect).nativePathEffect
