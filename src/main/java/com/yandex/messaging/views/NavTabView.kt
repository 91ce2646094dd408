package com.yandex.messaging.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The messenger's NavTabView widget; its callers use only what FrameLayout offers. */
open class NavTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
