/*
 * Walks a Context's chain of ContextWrapper base contexts and returns the first one that is an
 * Activity of type T. T is reified so that the is check works at runtime.
 */
package com.yandex.quark.webchat.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

internal inline fun <reified T : Activity> Context.findActivity(): T? {
    var context = this
    while (context is ContextWrapper) {
        if (context is T) return context
        context = context.baseContext
    }
    // Reached when the chain ends at a non-wrapper context without a match.
    return null
}
