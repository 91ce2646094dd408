package unnamed

import androidx.constraintlayout.widget.ConstraintLayout

import com.evraro.visum.layouts.constraint.ConstraintSetBuilder

/**
 * Creates a constraint set for a constraint layout.
 */
fun ConstraintLayout.applyConstraintSet(init: ConstraintSetBuilder.() -> Unit) {
    // The layout is prepared before the builder runs. init runs between builder.p and builder.i.
    prepareConstraintLayout(this)

    val builder = ConstraintSetBuilder()
    builder.p(this)
    builder.init()
    builder.i(this)
}
