package com.yandex.payment.sdk.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The SDK screens' header bar (written from its callers: the SBP screen's layout holds it). */
class HeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
