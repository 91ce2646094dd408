package unnamed

import androidx.work.impl.constraints.controllers.ConstraintController
import androidx.work.impl.model.WorkSpec

/**
 * Work is held while the tracked value is false, only for specs where constraints.f() is true.
 */
internal class NotConstraintController(tracker: dz) :
    ConstraintController<Boolean>(tracker) {
    override fun hasConstraint(workSpec: WorkSpec) = workSpec.constraints.f()

    override fun isConstrained(value: Boolean) = !value
}
