package unnamed

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.yandex.alicekit.core.permissions.PermissionManager
import com.yandex.messaging.internal.BackendCompatibilityObservable
import com.yandex.messaging.internal.authorized.sync.SyncManager
import com.yandex.messaging.ui.calls.CallBrick

/** The call activity's graph, built per profile for the call its arguments name (CallBundleMapper's bundle). */
interface CallComponent {
    /** Holds the call's session (its chat's calls heard) while subscribed. */
    fun sessionHolder(): SessionHolder

    fun compatibilityStatus(): BackendCompatibilityObservable

    fun callBrickBuilder(): BrickComponent.Builder

    fun syncManager(): SyncManager

    fun chatOpener(): ChatOpener

    fun interface SessionHolder {
        fun subscribe(): Subscription
    }

    interface BrickComponent {
        fun brick(): CallBrick

        interface Builder {
            fun build(): BrickComponent
        }
    }

    interface Builder {
        fun withArguments(arguments: Bundle?): Builder
        fun withActivity(activity: Activity): Builder
        fun withRoot(root: View): Builder
        fun withListener(listener: ChatLinkHandler): Builder
        fun withPermissionManager(permissionManager: PermissionManager): Builder
        fun build(): CallComponent
    }
}
