/*
 * Converts colour filters both ways: a packed Compose colour value becomes an ARGB int for the
 * framework filter, and a framework filter is read back into a long colour value and the ordinal
 * of its blend mode.
 */
package unnamed

import android.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * Maps between the app's BlendModeColorFilter and Android framework's BlendModeColorFilter.
 */
internal object BlendModeColorFilterMapper {

    fun createAndroidFilter(color: Long, blendMode: Int): BlendModeColorFilter {
        return BlendModeColorFilter(Color(color.toULong()).toArgb(), BlendModeMapping.toPlatform(blendMode))
    }

    /**
     * The framework filter itself is passed along as the third argument.
     */
    fun fromAndroidFilter(androidBlendModeColorFilter: BlendModeColorFilter): BlendModeColorFilter2 {
        return BlendModeColorFilter2(
            Color(androidBlendModeColorFilter.color).value.toLong(),
            androidBlendModeColorFilter.mode.ordinal,
            androidBlendModeColorFilter
        )
    }
}
