package unnamed

import android.graphics.ComposePathEffect

import android.graphics.PathEffect

/**
 * The cast throws ClassCastException for anything other than AndroidPathEffect.
 */
fun ComposePathEffect.asAndroidPathEffect(): PathEffect =
    (this as AndroidPathEffect).androidPathEffect
