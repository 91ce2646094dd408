package com.yandex.passport.internal.ui.base

/**
 * An activity that keeps its screens on a [FragmentBackStack].
 */
interface FragmentBackStackHost {
    val fragmentBackStack: FragmentBackStack
}
