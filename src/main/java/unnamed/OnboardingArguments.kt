package unnamed

import android.os.Bundle
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.navigation.MessengerArguments
import com.yandex.messaging.ui.onboarding.OnboardingShowingType

/**
 * Arguments of the screen under the key "Messaging.Arguments.Key.Onboarding": the source it was
 * opened from, the action to carry out after the onboarding and why it shows (the app's start or an
 * organization switch). The bundle keeps the source only: a screen rebuilt from it goes on to the
 * chat list.
 */
data class OnboardingArguments(
    override val source: ChatSource,
    val action: MessagingAction = MessagingAction.OpenChatList,
    val showingType: OnboardingShowingType = OnboardingShowingType.AppStart
) : MessengerArguments() {
    override val key: String = "Messaging.Arguments.Key.Onboarding"

    constructor(bundle: Bundle) : this(MessengerArguments.parseSource(bundle))
}
