// Stand-in for the div layout library's renderer view com.yandex.div.core.view2.Div2View (the
// maker's library, not in the tree): a plain view container, no rendering. It keeps the layout set
// on it and the layout variables set from outside.
package com.yandex.div.core.view2

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.yandex.div.DivDataTag
import com.yandex.div.core.DivViewFacade
import com.yandex.div.core.state.DivStatePath
import com.yandex.div2.DivData
import unnamed.ExpressionResolver
import unnamed.ViewStartStopCallbacks

class Div2View(context: Context) : FrameLayout(context), DivViewFacade {
    override val view: View get() = this

    override val expressionResolver: ExpressionResolver = object : ExpressionResolver {}

    var divData: DivData? = null
        private set

    var dataTag: DivDataTag? = null
        private set

    /** The variables set with setVariable, by name. */
    val variables: MutableMap<String, String> = linkedMapOf()

    fun setData(data: DivData?, tag: DivDataTag): Boolean {
        divData = data
        dataTag = tag
        return data != null
    }

    fun setVariable(name: String, value: String) {
        variables[name] = value
    }

    /** The renderer's component (its typed-action handlers). */
    val div2Component = com.yandex.div.core.Div2Component()

    /** The view's own component (its error collectors). */
    val viewComponent = Div2ViewComponent()

    /** Free what the rendered views hold (nothing here: the stand-in renders nothing). */
    val releaseViewVisitor = ReleaseViewVisitor()
    val mediaReleaseViewVisitor = ReleaseViewVisitor()

    /** The state last switched to (the stand-in renders no states) and whether the switch was temporary. */
    var currentState: DivStatePath? = null
        private set
    var currentStateTemporary = false
        private set

    fun switchToState(path: DivStatePath, temporary: Boolean) {
        currentState = path
        currentStateTemporary = temporary
    }

    /** An error of the layout shown, kept by the view's error collector for it. */
    fun logError(error: Throwable) {
        viewComponent.errorCollectors.getOrCreate(dataTag, divData).addError(error)
    }

    /** No tooltips are drawn by the stand-in. */
    fun showTooltip(tooltipId: String) = Unit

    fun showTooltip(tooltipId: String, multiple: Boolean) = Unit

    /** Callbacks of the view's host start and stop; the stand-in has no host lifecycle, so it keeps them only. */
    val lifecycleCallbacks = mutableListOf<ViewStartStopCallbacks>()

    fun addLifecycleCallbacks(callbacks: ViewStartStopCallbacks) {
        lifecycleCallbacks += callbacks
    }
}
