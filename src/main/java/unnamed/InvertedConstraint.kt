/*
 * WorkManager constraint controller for work that requires charging: the work counts as
 * constrained whenever the tracked boolean is false, and the charging stop reason is reported.
 */
package unnamed

import androidx.work.WorkInfo
import androidx.work.impl.constraints.controllers.BaseConstraintController
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec

class InvertedConstraint(
    tracker: ConstraintTracker<Boolean>
) : BaseConstraintController<Boolean>(tracker) {
    override val reason = WorkInfo.STOP_REASON_CONSTRAINT_CHARGING

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiresCharging()
    }

    override fun isConstrained(value: Boolean): Boolean = !value
}
