/*
 * Describes tag colors as five composable functions, one each for label, container, close icon,
 * secondary text and icon, so callers resolve each color inside composition.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

interface DsTagColors {

  val labelColor: @Composable () -> Color

  val containerColor: @Composable () -> Color

  val closeIconColor: @Composable () -> Color

  val secondaryTextColor: @Composable () -> Color

  val iconColor: @Composable () -> Color

  /** The colored variant uses explicitly provided colors for the tag components. */
  class ColoredTagColors(
      private val container: Color,
      private val icon: Color,
      private val label: Color,
      private val secondaryText: Color,
      private val closeIcon: Color,
  ) : DsTagColors {
    /**
     * Each lambda returns the fixed color given to the constructor and does not depend on
     * composition state.
     */
    override val labelColor: @Composable () -> Color = { label }

    override val containerColor: @Composable () -> Color = { container }

    override val closeIconColor: @Composable () -> Color = { closeIcon }

    override val secondaryTextColor: @Composable () -> Color = { secondaryText }

    override val iconColor: @Composable () -> Color = { icon }
  }
}
