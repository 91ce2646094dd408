// Stand-in for Material Components' TextInputLayout (an AAR, not served): a frame around its text
// field that holds the end icon as a CheckableImageButton under Material's id, as the real one does.
package com.google.android.material.textfield

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.internal.CheckableImageButton

open class TextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    init {
        addView(
            CheckableImageButton(context).apply { id = R.id.text_input_end_icon },
            LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL)
        )
    }

    /** The text field inside the frame. */
    val editText: EditText?
        get() = (0 until childCount).map { getChildAt(it) }.firstOrNull { it is EditText } as EditText?
}
