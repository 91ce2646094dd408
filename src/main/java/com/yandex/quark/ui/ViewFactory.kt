package com.yandex.quark.ui

import android.content.Context
import android.view.View

/** Makes a view the client can place in its own screens. */
fun interface ViewFactory {
    fun createView(context: Context): View
}
