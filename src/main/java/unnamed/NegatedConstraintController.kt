package unnamed

import androidx.work.WorkInfo
import androidx.work.impl.constraints.controllers.BaseConstraintController
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec

/** Controller that tracks a boolean value and holds work while it is false. */
class NegatedConstraintController(tracker: ConstraintTracker<Boolean>) :
    BaseConstraintController<Boolean>(tracker) {
    override val reason = WorkInfo.STOP_REASON_CONSTRAINT_STORAGE_NOT_LOW

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiresStorageNotLow()
    }

    /**
     * Work is held (constrained) while the tracked value is false.
     */
    override fun isConstrained(value: Boolean): Boolean {
        return !value
    }
}
