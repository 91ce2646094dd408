/*
 * Turns a Div into an Android view. createView first hands the div, the path and a value taken
 * from the context to the runtime visitor, then creates the view with the view creator and gives
 * it match-parent width and wrap-content height. bindView then binds that view through the view
 * binder.
 */
package unnamed

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.yandex.div.core.expression.local.DivRuntimeVisitor
import com.yandex.div.core.state.DivStatePath
import com.yandex.div.core.view2.DivViewCreator
import com.yandex.div.core.view2.a
import com.yandex.div.json.ParsingException
import com.yandex.div2.Div

public open class DivViewBuilder(private val viewCreator: DivViewCreator, private val viewBinder: DivViewBinder, private val runtimeVisitor: DivRuntimeVisitor) {
    public open fun bindView(data: Div, context: a, path: DivStatePath): View = createView(data, context, path).also { view ->
        try { viewBinder.bind(context, view, data, path) }
        catch (e: ParsingException) {
            // A recoverable parsing error stops binding, but the partly bound view is still
            // returned; any other ParsingException propagates to the caller.
            if (ParsingErrorHelper.isRecoverable(e)) return@also
            throw e
        }
    }

    public open fun createView(data: Div, context: a, path: DivStatePath): View {
        val expressionResolver = context.b()
        runtimeVisitor.a(data, path, context.a())
        val createView = viewCreator.L(data, expressionResolver)
        createView.layoutParams = DivLayoutParams(MATCH_PARENT, WRAP_CONTENT)
        return createView
    }
}
