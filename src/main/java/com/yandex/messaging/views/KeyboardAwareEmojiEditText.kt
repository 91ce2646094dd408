package com.yandex.messaging.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** The status editor's text field (its callers use only the EditText's own members). */
open class KeyboardAwareEmojiEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs)
