package unnamed

import android.graphics.drawable.Drawable

/** Tints icons (the message menu's items). */
object DrawableTinting {
    /** Tints [drawable] with [color]; the drawable is mutated first, so other users of its resource keep their colour. */
    fun tint(drawable: Drawable, color: Int): Drawable = drawable.mutate().apply { setTint(color) }
}
