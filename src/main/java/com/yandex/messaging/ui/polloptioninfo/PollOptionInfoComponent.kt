package com.yandex.messaging.ui.polloptioninfo

import android.app.Activity
import com.yandex.bricks.BaseBrick
import unnamed.PollOptionInfoArguments

/**
 * The poll option voters screen's graph, built per profile (PollOptionInfoActivity): its feature is
 * the brick the activity shows.
 */
interface PollOptionInfoComponent {
    val feature: BaseBrick

    interface Builder {
        fun activity(activity: Activity): Builder

        fun arguments(arguments: PollOptionInfoArguments): Builder

        fun build(): PollOptionInfoComponent
    }
}
