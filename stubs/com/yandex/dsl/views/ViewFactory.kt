// Stand-in for the maker's view DSL (com.yandex.dsl.views, not in the tree): its view factory, which makes a
// view of a class the generated view factories do not know, through the class's constructors.
package com.yandex.dsl.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** Makes a view of a class the view factories do not know, through its constructors. */
class ViewFactory {

    fun <V : View> createPlain(viewClass: Class<V>, context: Context): V =
        viewClass.getConstructor(Context::class.java).newInstance(context)

    /** The four-argument constructor where the class has one, else the three-argument one. */
    fun <V : View> createStyled(viewClass: Class<V>, context: Context, defStyleAttr: Int, defStyleRes: Int): V =
        try {
            viewClass.getConstructor(Context::class.java, AttributeSet::class.java, Int::class.java, Int::class.java)
                .newInstance(context, null, defStyleAttr, defStyleRes)
        } catch (e: NoSuchMethodException) {
            viewClass.getConstructor(Context::class.java, AttributeSet::class.java, Int::class.java)
                .newInstance(context, null, defStyleAttr)
        }

    companion object {
        @JvmField
        val instance = ViewFactory()
    }
}
