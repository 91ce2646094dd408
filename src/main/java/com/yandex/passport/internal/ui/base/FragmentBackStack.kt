package com.yandex.passport.internal.ui.base

import androidx.fragment.app.Fragment

/**
 * The screens a sign-in host has shown, newest last, that its back button walks through.
 * Only what the callers in the build read is here; the host that fills it (the sign-in activity)
 * is absent from the first commit.
 */
class FragmentBackStack {

    private val entries = ArrayList<Fragment>()

    fun size(): Int = entries.size
}
