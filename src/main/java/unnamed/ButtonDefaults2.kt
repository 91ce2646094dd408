/*
 * Supplies padding, size, color, elevation and shape defaults for filled and filled-tonal buttons,
 * read from the Material 3 token objects. The file-level suppression lets it use members such as
 * fromToken, value and the color scheme's cache fields, which are not normally visible outside the
 * library. Color defaults are built from the current MaterialTheme color scheme and memoized on
 * that ColorScheme, so buttonColors() and filledTonalButtonColors() return the stored instance
 * after the first call, and the buttonColors overload copies that instance with overrides. The
 * elevation functions only wrap their five Dp values in a ButtonElevation, taking token values by
 * default.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.fromToken
import androidx.compose.material3.tokens.FilledButtonTokens
import androidx.compose.material3.tokens.FilledTonalButtonTokens
import androidx.compose.material3.value
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Button defaults built from FilledButtonTokens and FilledTonalButtonTokens.
 */
object ButtonDefaults2 {

    private val horizontalPadding: Dp = 24.dp
    private val verticalPadding: Dp = 8.dp
    /**
     * 24dp on the left and right, 8dp on the top and bottom.
     */
    val contentPadding: PaddingValues =
        PaddingValues(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    private val iconStartPadding: Dp = 16.dp
    private val textContentPadding: PaddingValues =
        PaddingValues(iconStartPadding, verticalPadding, horizontalPadding, verticalPadding)
    private val compactHorizontalPadding: Dp = 12.dp
    /**
     * Keeps contentPadding's 8dp top and bottom but narrows both sides to 12dp.
     */
    private val outlinedContentPadding: PaddingValues =
        PaddingValues(
            compactHorizontalPadding,
            contentPadding.calculateTopPadding(),
            compactHorizontalPadding,
            contentPadding.calculateBottomPadding()
        )
    private val iconEndPadding: Dp = 16.dp
    /**
     * Keeps the same 8dp top and bottom, with 12dp on the start side and 16dp on the end side.
     */
    private val iconPadding: PaddingValues =
        PaddingValues(
            compactHorizontalPadding,
            contentPadding.calculateTopPadding(),
            iconEndPadding,
            contentPadding.calculateBottomPadding()
        )
    val minWidth: Dp = 58.dp
    val minHeight: Dp = 40.dp
    private val iconSize: Dp = ButtonDefaults.IconSize
    private val iconSpacing: Dp = 8.dp

    @Composable
    fun buttonColors(): ButtonColors = MaterialTheme.colorScheme.defaultButtonColors

    /**
     * Each argument goes to copy on the cached default. In Material 3, an argument left as
     * Color.Unspecified keeps the default's color for that slot, so buttonColors(containerColor =
     * Color.Red) changes only the enabled container.
     */
    @Composable
    fun buttonColors(
        containerColor: Color = Color.Unspecified,
        contentColor: Color = Color.Unspecified,
        disabledContainerColor: Color = Color.Unspecified,
        disabledContentColor: Color = Color.Unspecified
    ): ButtonColors = MaterialTheme.colorScheme.defaultButtonColors.copy(
        containerColor,
        contentColor,
        disabledContainerColor,
        disabledContentColor
    )

    @Composable
    fun buttonElevation(
        defaultElevation: Dp = FilledButtonTokens.ContainerElevation,
        pressedElevation: Dp = FilledButtonTokens.PressedContainerElevation,
        focusedElevation: Dp = FilledButtonTokens.FocusedContainerElevation,
        hoveredElevation: Dp = FilledButtonTokens.HoveredContainerElevation,
        disabledElevation: Dp = FilledButtonTokens.DisabledContainerElevation
    ): ButtonElevation = ButtonElevation(
        defaultElevation,
        pressedElevation,
        focusedElevation,
        hoveredElevation,
        disabledElevation
    )

    @Composable
    fun filledTonalButtonColors(): ButtonColors = MaterialTheme.colorScheme.defaultFilledTonalButtonColors

    /**
     * The disabled default is a literal 0dp rather than a token value, unlike the other four.
     */
    @Composable
    fun filledTonalButtonElevation(
        defaultElevation: Dp = FilledTonalButtonTokens.ContainerElevation,
        pressedElevation: Dp = FilledTonalButtonTokens.PressedContainerElevation,
        focusedElevation: Dp = FilledTonalButtonTokens.FocusContainerElevation,
        hoveredElevation: Dp = FilledTonalButtonTokens.HoverContainerElevation,
        disabledElevation: Dp = 0.dp
    ): ButtonElevation = ButtonElevation(
        defaultElevation,
        pressedElevation,
        focusedElevation,
        hoveredElevation,
        disabledElevation
    )

    // Built once per color scheme and cached on it.
    val ColorScheme.defaultButtonColors: ButtonColors
        get() {
            // On a miss, the new ButtonColors is stored through also before being returned, so
            // later reads on the same scheme get the same instance. The disabled colors set alpha
            // to 0.12 and 0.38, replacing rather than scaling the token color's alpha, so an
            // opaque token color ends up 12% or 38% opaque.
            return defaultButtonColorsCached
                ?: ButtonColors(
                    fromToken(FilledButtonTokens.ContainerColor),
                    fromToken(FilledButtonTokens.LabelTextColor),
                    fromToken(FilledButtonTokens.DisabledContainerColor).copy(alpha = 0.12f),
                    fromToken(FilledButtonTokens.DisabledLabelTextColor).copy(alpha = 0.38f)
                ).also { defaultButtonColorsCached = it }
        }

    val ColorScheme.defaultFilledTonalButtonColors: ButtonColors
        get() {
            // Uses its own cache field, so the filled and tonal defaults for one scheme never
            // overwrite each other.
            return defaultFilledTonalButtonColorsCached
                ?: ButtonColors(
                    fromToken(FilledTonalButtonTokens.ContainerColor),
                    fromToken(FilledTonalButtonTokens.LabelTextColor),
                    fromToken(FilledTonalButtonTokens.DisabledContainerColor).copy(alpha = 0.12f),
                    fromToken(FilledTonalButtonTokens.DisabledLabelTextColor).copy(alpha = 0.38f)
                ).also { defaultFilledTonalButtonColorsCached = it }
        }

    val filledTonalShape: Shape
        /**
         * The token names a shape role, and value resolves it against the current theme's shapes,
         * which is why the getter must run in composition.
         */
        @Composable get() = FilledTonalButtonTokens.ContainerShape.value

    val shape: Shape
        @Composable get() = ButtonDefaults.shape
}
