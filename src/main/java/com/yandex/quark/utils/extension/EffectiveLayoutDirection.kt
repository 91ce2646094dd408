/*
 * An enum of two layout directions, left-to-right and right-to-left.
 */
package com.yandex.quark.utils.extension

internal enum class EffectiveLayoutDirection {
    LTR,
    RTL
}
