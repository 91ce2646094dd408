package unnamed

import android.graphics.BlendMode
import android.graphics.PorterDuff

/** Maps a blend-mode index (the order of android.graphics.BlendMode) to the platform mode. */
object BlendModeMapping {
    fun toPlatform(blendModeIndex: Int): BlendMode =
        BlendMode.values().getOrElse(blendModeIndex) { BlendMode.SRC_OVER }

    /**
     * The Porter-Duff mode for a blend-mode index, for releases without the platform BlendMode
     * (ColorFiltersKt.createColorFilter before API 29): CLEAR to XOR stand in both in one order,
     * PLUS is ADD, MODULATE is MULTIPLY, SCREEN to LIGHTEN by name; any other mode is SRC_OVER.
     */
    fun toPorterDuff(blendModeIndex: Int): PorterDuff.Mode = when (blendModeIndex) {
        in 0..11 -> PorterDuff.Mode.values()[blendModeIndex]
        12 -> PorterDuff.Mode.ADD
        13 -> PorterDuff.Mode.MULTIPLY
        14 -> PorterDuff.Mode.SCREEN
        15 -> PorterDuff.Mode.OVERLAY
        16 -> PorterDuff.Mode.DARKEN
        17 -> PorterDuff.Mode.LIGHTEN
        else -> PorterDuff.Mode.SRC_OVER
    }
}
