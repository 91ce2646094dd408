package com.yandex.passport.internal.ui.base

import androidx.fragment.app.Fragment

/**
 * A screen a model asks its host to show: the fragment, made by [fragmentFactory] when the host shows
 * it, its [tag] among the shown fragments, whether back navigation returns to the screen before it,
 * and how it comes in (null: the host's usual way).
 */
class ShowFragmentInfo(
    val fragmentFactory: () -> Fragment,
    val tag: String,
    val addToBackStack: Boolean,
    val animationType: AnimationType? = null,
) {
    enum class AnimationType {
        DIALOG,
    }
}
