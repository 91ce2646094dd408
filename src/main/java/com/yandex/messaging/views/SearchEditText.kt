package com.yandex.messaging.views

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

/** The messenger's SearchEditText widget; its callers use only what EditText offers. */
open class SearchEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : EditText(context, attrs, defStyleAttr)
