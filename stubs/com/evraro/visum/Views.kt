// Stand-in for the visum view DSL (the maker's UI library, not held): the view builders and view
// helpers the code calls. A view made in a builder that attaches views (a layout builder) is added
// to it once its init has run.
package com.evraro.visum

import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import unnamed.ContextOwner
import com.evraro.visum.layouts.LinearLayoutBuilder

internal fun <V : View> ContextOwner.made(view: V, id: Int, init: V.() -> Unit): V {
    if (id != View.NO_ID) view.id = id
    view.init()
    (this as? LinearLayoutBuilder)?.attach(view)
    return view
}

fun ContextOwner.textView(id: Int = View.NO_ID, init: TextView.() -> Unit = {}): TextView = made(TextView(ctx), id, init)

fun ContextOwner.imageView(id: Int = View.NO_ID, init: ImageView.() -> Unit = {}): ImageView = made(ImageView(ctx), id, init)

fun ContextOwner.radioButton(id: Int = View.NO_ID, init: RadioButton.() -> Unit = {}): RadioButton = made(RadioButton(ctx), id, init)

fun ContextOwner.view(id: Int = View.NO_ID, init: View.() -> Unit = {}): View = made(View(ctx), id, init)

/** Density-independent pixels as whole pixels. */
val Int.dp: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()

fun View.onClick(action: () -> Unit) = setOnClickListener { action() }

fun View.onLongClick(action: () -> Unit) = setOnLongClickListener { action(); true }

fun TextView.textColorRes(colorRes: Int) = setTextColor(ContextCompat.getColorStateList(context, colorRes))

/** The font of a font resource id. */
fun TextView.typefaceFromResource(fontRes: Int) {
    typeface = context.resources.getFont(fontRes)
}
