/*
 * Before build returns the component, the builder collects the activity, its root view, a
 * no-argument feedback listener, the permission manager and the feedback arguments. The built
 * component then hands out the backend compatibility observable, the sync manager and a builder
 * for the feedback brick provider.
 */
package unnamed

import android.app.Activity
import android.view.View
import com.yandex.alicekit.core.permissions.PermissionManager
import com.yandex.messaging.activity.calls.MessengerCallFeedbackArguments
import com.yandex.messaging.internal.BackendCompatibilityObservable
import com.yandex.messaging.internal.authorized.sync.SyncManager

/** The call feedback activity's graph, built per profile for the activity's arguments. */
interface CallFeedbackActivityComponent {
    fun backendCompatibilityObservable(): BackendCompatibilityObservable

    fun callFeedbackBrickBuilder(): FeedbackBrickProvider.Builder

    fun syncManager(): SyncManager

    interface Builder {
        fun activity(activity: Activity): Builder
        fun rootView(rootView: View): Builder
        fun feedbackListener(listener: () -> Unit): Builder
        fun permissionManager(permissionManager: PermissionManager): Builder
        fun arguments(arguments: MessengerCallFeedbackArguments): Builder
        fun build(): CallFeedbackActivityComponent
    }
}
