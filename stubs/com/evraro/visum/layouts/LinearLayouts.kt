// Stand-in for the visum layout DSL's linear layouts (the maker's UI library, not held).
package com.evraro.visum.layouts

import android.view.View
import android.widget.LinearLayout
import com.evraro.visum.made
import unnamed.ContextOwner

fun ContextOwner.verticalLayout(id: Int = View.NO_ID, init: LinearLayoutBuilder.() -> Unit = {}): LinearLayoutBuilder =
    made(LinearLayoutBuilder(ctx, 0, 0).apply { orientation = LinearLayout.VERTICAL }, id, init)

fun ContextOwner.horizontalLayout(id: Int = View.NO_ID, init: LinearLayoutBuilder.() -> Unit = {}): LinearLayoutBuilder =
    made(LinearLayoutBuilder(ctx, 0, 0).apply { orientation = LinearLayout.HORIZONTAL }, id, init)
