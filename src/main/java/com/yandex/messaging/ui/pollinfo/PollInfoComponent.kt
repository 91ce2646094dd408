package com.yandex.messaging.ui.pollinfo

import android.app.Activity
import com.yandex.alicekit.core.permissions.PermissionManager
import com.yandex.bricks.BaseBrick
import unnamed.OpenPollInfoDelegate
import unnamed.PollInfoArguments

/**
 * The poll results screen's graph, built per profile (PollInfoActivity): its brick is what the
 * activity shows.
 */
interface PollInfoComponent {
    val rootView: BaseBrick

    interface Builder {
        fun activity(activity: Activity): Builder

        /** Takes the permission results the activity forwards (the brick's permission manager). */
        fun presenter(presenter: PermissionManager): Builder

        fun openPollInfoDelegate(openPollInfoDelegate: OpenPollInfoDelegate): Builder

        fun arguments(arguments: PollInfoArguments): Builder

        fun build(): PollInfoComponent
    }
}
