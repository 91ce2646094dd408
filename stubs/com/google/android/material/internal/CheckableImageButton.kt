// Stand-in for Material Components' CheckableImageButton (an AAR, not served): the image button a
// TextInputLayout shows as its icons; a plain ImageButton here.
package com.google.android.material.internal

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton

open class CheckableImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ImageButton(context, attrs)
