// Stand-in for the maker's view DSL (com.yandex.dsl.views, not in the tree): the view helpers its
// callers use, each a plain call of the platform's view API.
package com.yandex.dsl.views

import android.view.View
import android.widget.TextView

fun View.onClick(listener: (View) -> Unit) {
    setOnClickListener(listener)
}

fun TextView.setTextResource(resId: Int) {
    setText(resId)
}

fun View.applyBackgroundColor(color: Int) {
    setBackgroundColor(color)
}
