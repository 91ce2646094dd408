package unnamed

import androidx.constraintlayout.widget.ConstraintLayout

import com.yandex.dsl.views.layouts.constraint.ConstraintSetBuilder
import com.yandex.dsl.views.layouts.constraint.prepareConstraintLayout

/**
 * Creates a constraint set for a constraint layout.
 */
fun ConstraintLayout.applyConstraintSet(init: ConstraintSetBuilder.() -> Unit) {
    // The layout is prepared before the builder runs. init runs between cloneFrom and applyTo.
    prepareConstraintLayout(this)

    val builder = ConstraintSetBuilder()
    builder.cloneFrom(this)
    builder.init()
    builder.applyTo(this)
}
