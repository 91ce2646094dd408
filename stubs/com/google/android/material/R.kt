// Stand-in for Material Components' resource ids (not served): the id its bottom sheet dialog gives the sheet,
// the id of a text input layout's end icon.
package com.google.android.material

import android.view.View

object R {
    object id {
        @JvmField
        val design_bottom_sheet: Int = View.generateViewId()

        @JvmField
        val text_input_end_icon: Int = View.generateViewId()
    }
}
