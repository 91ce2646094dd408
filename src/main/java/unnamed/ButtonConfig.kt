/*
 * Bundles a button's title, design-system style and click callback.
 */
package unnamed

import com.yx360.design.compose.atoms.DsButton

data class ButtonConfig(
  val title: String,
  val style: DsButton.Style,
  val onClick: () -> Unit,
)
