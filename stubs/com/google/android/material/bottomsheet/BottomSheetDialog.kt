// Stand-in for Material Components' BottomSheetDialog and BottomSheetBehavior (not served): the dialog puts its
// content in a sheet container (id design_bottom_sheet) at the bottom of its window; the behaviour keeps the
// flags the callers set.
package com.google.android.material.bottomsheet

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialog
import com.google.android.material.R

open class BottomSheetDialog(context: Context, theme: Int) : AppCompatDialog(context, theme) {

    private val sheet: FrameLayout = FrameLayout(context).apply { id = R.id.design_bottom_sheet }

    val behavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior()

    override fun setContentView(view: View) {
        sheet.removeAllViews()
        sheet.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val container = FrameLayout(context)
        container.addView(
            sheet,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM),
        )
        super.setContentView(container)
    }
}

class BottomSheetBehavior<V : View> {
    var skipCollapsed: Boolean = false
}
