package com.yandex.messaging.extension.view

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The view's text, first as it is, then after each change, while collected. */
fun TextView.textChanges(): Flow<CharSequence?> = callbackFlow {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            trySend(s)
        }
        override fun afterTextChanged(s: Editable?) = Unit
    }
    trySend(text)
    addTextChangedListener(watcher)
    awaitClose { removeTextChangedListener(watcher) }
}

/** Puts [drawable] before the text (none: clears it). */
fun TextView.setDrawable(drawable: Drawable?) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
}

/** Puts a status emoji after the text (none: clears it). */
fun TextView.setEmojiDrawable(drawable: Drawable?) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
}

/** Puts the file's source icon (e.g. the disk's) before the text, the other sides kept; [relative]: start, else left. */
fun TextView.setSourceIcon(drawable: Drawable?, relative: Boolean) {
    if (relative) {
        val d = compoundDrawablesRelative
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, d[1], d[2], d[3])
    } else {
        val d = compoundDrawables
        setCompoundDrawablesWithIntrinsicBounds(drawable, d[1], d[2], d[3])
    }
}

/** Puts a status icon (e.g. the download arrow) after the text, the other sides kept; [relative]: end, else right. */
fun TextView.setStatusIcon(drawable: Drawable?, relative: Boolean) {
    if (relative) {
        val d = compoundDrawablesRelative
        setCompoundDrawablesRelativeWithIntrinsicBounds(d[0], d[1], drawable, d[3])
    } else {
        val d = compoundDrawables
        setCompoundDrawablesWithIntrinsicBounds(d[0], d[1], drawable, d[3])
    }
}

/** Tints the compound drawables (as TextViewCompat's setCompoundDrawableTintList). */
fun TextView.setCompoundDrawablesTint(tint: ColorStateList?) {
    compoundDrawableTintList = tint
}
