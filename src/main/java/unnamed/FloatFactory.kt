@file:JvmName("FloatFactory")
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.ui.graphics.Float16

/**
 * Delegates straight to Float16's float constructor and adds no other conversion.
 */
internal fun create(component: Float): Float16 = Float16(component)
