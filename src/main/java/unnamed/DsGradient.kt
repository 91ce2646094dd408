package unnamed

import androidx.compose.runtime.Composable
import kotlin.Pair

/**
 * Объект с градиентами цветов дизайн-системы
 */
public object DsGradient {

    /**
     * Stops at 0, 0.5 and 1 put the middle colour exactly halfway. Colours are read from the
     * current theme.
     */
    @Composable
    public fun getYaPlusGradient(): Array<Pair<Float, L90>> {
        return arrayOf(
            0f to DsTheme.color.yaPlusStart(),
            .5f to DsTheme.color.yaPlusMiddle(),
            1f to DsTheme.color.yaPlusEnd(),
        )
    }

    /**
     * Two stops only, start at 0 and end at 1.
     */
    @Composable
    public fun getYaNeuroGradient(): Array<Pair<Float, L90>> {
        return arrayOf(
            0f to DsTheme.color.yaNeuroStart(),
            1f to DsTheme.color.yaNeuroEnd(),
        )
    }
}
