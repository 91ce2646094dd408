package com.yandex.messaging.ui.chatinfo

import android.app.Activity

import com.yandex.messaging.activity.MessengerComponent
import com.yandex.messaging.navigation.MessengerFragment

import unnamed.AsyncComponent
import unnamed.ContactInfoArguments

class ContactInfoFragment(
    activity: Activity,
    activityComponentAsync: AsyncComponent<MessengerComponent>
) : MessengerFragment<ContactInfoArguments>(activity, activityComponentAsync) {
    /**
     * Suspends until the activity component is ready, then builds a contact info component for this
     * fragment and its arguments.
     */
    override suspend fun createBrick(): ContactInfoFragmentBrick {
        val component = activityComponentAsync.await()
        return component.contactInfoComponentBuilder()
            .fragment(this)
            .arguments(messengerArguments)
            .build()
            .brick()
    }
}
