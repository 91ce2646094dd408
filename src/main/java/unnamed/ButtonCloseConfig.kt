/*
 * Pairs a close button type with the callback to run on close.
 */
package unnamed

import com.yx360.design.compose.atoms.DsButtonClose

class ButtonCloseConfig(
    val closeType: DsButtonClose.Type,
    val onClose: () -> Unit,
)
