/*
 * Bundles a close button's type, close callback and optional description.
 */
package unnamed

import com.yx360.design.compose.atoms.DsButtonClose

class CloseButtonConfig(
  val closeType: DsButtonClose.Type,
  val onClose: () -> Unit,
  private val contentDescription: String? = null,
)
