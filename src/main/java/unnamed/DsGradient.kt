/*
 * Builds colour-stop arrays for gradients, pairing an offset from 0 to 1 with a theme colour. The
 * colours are read from DsTheme, so both functions must be called during composition.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import kotlin.Pair

/**
 * Объект с градиентами цветов дизайн-системы
 */
public object DsGradient {

    @Composable
    public fun getYaPlusGradient(): Array<Pair<Float, Color>> {
        // Three evenly spaced stops: plusMiddle sits halfway between start and end.
        return arrayOf(
            0f to DsTheme.colors.plusStart,
            .5f to DsTheme.colors.plusMiddle,
            1f to DsTheme.colors.plusEnd,
        )
    }

    @Composable
    public fun getYaNeuroGradient(): Array<Pair<Float, Color>> {
        return arrayOf(
            0f to DsTheme.colors.neuroStart,
            1f to DsTheme.colors.neuroEnd,
        )
    }
}
