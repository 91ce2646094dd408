/*
 * Single-method interface whose implementations produce an AndroidX Fragment on request.
 */
package com.yandex.quark

import androidx.fragment.app.Fragment

interface FragmentFactory {
    fun makeFragment(): Fragment
}
