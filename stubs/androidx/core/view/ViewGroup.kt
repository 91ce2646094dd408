// Stand-in for androidx.core:core-ktx's ViewGroup extensions (an AAR, not on the class path): the called ones.
package androidx.core.view

import android.view.View
import android.view.ViewGroup

/** The group's children, in order, read as the sequence is walked. */
val ViewGroup.children: Sequence<View>
    get() = sequence { for (index in 0 until childCount) yield(getChildAt(index)) }

/** The child at [index]; throws when there is none. */
operator fun ViewGroup.get(index: Int): View = getChildAt(index) ?: throw IndexOutOfBoundsException("Index: $index, Size: $childCount")
