/*
 * Builds the main screen's brick from the asynchronously provided activity component and keeps a
 * reference to it. restoreFrom can then switch the visible tab when new arguments arrive.
 */
package com.yandex.messaging.ui.main

import android.app.Activity
import android.os.Bundle
import com.yandex.bricks.Brick
import com.yandex.messaging.activity.MessengerComponent
import com.yandex.messaging.navigation.MessengerFragment
import unnamed.AsyncComponent
import unnamed.MainFragmentArguments

class MainFragment(
    activity: Activity,
    activityComponentAsync: AsyncComponent<MessengerComponent>
) : MessengerFragment<MainFragmentArguments>(activity, activityComponentAsync) {

    private var brick2: MainFragmentBrick? = null

    override fun restoreFrom(args: Bundle): Boolean {
        if (args == null) {
            return false
        }
        // If createBrick has not finished yet, brick2 is null, so no tab is opened but the method
        // still returns true.
        brick2?.openTab(MainFragmentArguments(args).tab)
        return true
    }

    override suspend fun createBrick(): Brick {
        // This suspends until the activity component is available.
        val component =
            activityComponentAsync.await().mainComponentBuilder()
                .arguments(messengerArguments)
                .fragment(this).build()
        val brick = component.brick()
        // Kept so restoreFrom can switch tabs later.
        brick2 = brick
        return brick
    }
}
