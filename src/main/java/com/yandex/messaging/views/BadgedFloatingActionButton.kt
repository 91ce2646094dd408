package com.yandex.messaging.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * The timeline's floating buttons (scroll to bottom, mentions), inflated from their layouts.
 */
class BadgedFloatingActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FloatingActionButton(context, attrs)
