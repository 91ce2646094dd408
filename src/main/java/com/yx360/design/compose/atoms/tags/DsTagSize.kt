/*
 * Defines three tag size steps, nested inside the DsTag object.
 */
package com.yx360.design.compose.atoms.tags

object DsTag {
    enum class Size {
        Xs,
        Sm,
        Md,
    }
}
