// Stand-in for the visum layout DSL's ScrollViewBuilder (the maker's UI library, not held): a
// ScrollView that code adds its one child to.
package com.evraro.visum.layouts

import android.content.Context
import android.widget.ScrollView

open class ScrollViewBuilder(context: Context, defStyleAttr: Int, defStyleRes: Int) :
    ScrollView(context, null, defStyleAttr, defStyleRes) {
    val ctx: Context get() = context
}
