// Stand-in for the maker's view DSL (com.yandex.dsl.views, not served; this helper's package is
// lost): the factory its view builders fall back on for a class they do not list, which calls the
// class's own (Context) or styled (Context, AttributeSet, Int, Int) constructor.
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.View

object FallbackViewFactory {
    fun <V : View> createView(viewClass: Class<V>, context: Context): V =
        viewClass.getConstructor(Context::class.java).newInstance(context)

    fun <V : View> createStyledView(viewClass: Class<V>, context: Context, defStyleAttr: Int, defStyleRes: Int): V =
        viewClass.getConstructor(Context::class.java, AttributeSet::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            .newInstance(context, null, defStyleAttr, defStyleRes)
}
