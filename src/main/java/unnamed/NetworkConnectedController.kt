/*
 * Tells WorkManager's constraint tracking which work needs a connected network, and when the
 * current network state blocks that work.
 */
package unnamed

import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.controllers.BaseConstraintController
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec

class NetworkConnectedController(tracker: ConstraintTracker<NetworkState>) : BaseConstraintController<NetworkState>(tracker) {
    override val reason = WorkInfo.STOP_REASON_CONSTRAINT_CONNECTIVITY

    override fun hasConstraint(workSpec: WorkSpec) =
        workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED

    /**
     * Connected but unvalidated still counts as constrained; work runs only when both flags hold.
     */
    override fun isConstrained(value: NetworkState) =
        !value.isConnected || !value.isValidated
}
