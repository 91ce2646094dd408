package unnamed

import android.graphics.BlendMode

/** Maps a blend-mode index (the order of android.graphics.BlendMode) to the platform mode. */
object BlendModeMapping {
    fun toPlatform(blendModeIndex: Int): BlendMode =
        BlendMode.values().getOrElse(blendModeIndex) { BlendMode.SRC_OVER }
}
