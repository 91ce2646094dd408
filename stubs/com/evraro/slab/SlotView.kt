// Stand-in for the slab UI library's SlotView (the maker's library, not held): the frame on screen
// that a slab slot (SlabSlot) shows its slab's view in.
package com.evraro.slab

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SlotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes)
