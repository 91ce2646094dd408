package com.yandex.passport.internal.ui.base

import androidx.fragment.app.Fragment

/**
 * The screens a sign-in host has shown, newest last, that its back button walks through; the
 * host [push]es each screen it shows, and the listeners hear of each change.
 */
class FragmentBackStack {

    fun interface OnChangeListener {
        fun onBackStackChanged(backStack: FragmentBackStack)
    }

    private val entries = ArrayList<Fragment>()
    private val listeners = ArrayList<OnChangeListener>()

    fun size(): Int = entries.size

    fun push(fragment: Fragment) {
        entries.add(fragment)
        // A listener may remove itself while it is told.
        listeners.toList().forEach { it.onBackStackChanged(this) }
    }

    fun addOnChangeListener(listener: OnChangeListener) {
        listeners.add(listener)
    }

    fun removeOnChangeListener(listener: OnChangeListener) {
        listeners.remove(listener)
    }
}
