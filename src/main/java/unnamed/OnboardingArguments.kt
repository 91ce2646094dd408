package unnamed

import android.os.Bundle
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.navigation.MessengerArguments
import com.yandex.messaging.ui.onboarding.OnboardingShowingType

/**
 * Arguments of the screen under the key "Messaging.Arguments.Key.Onboarding": the source it was opened
 * from, the action to run after it (not kept in the bundle) and why it is shown.
 */
data class OnboardingArguments(
    override val source: ChatSource,
    val action: MessagingAction? = null,
    val showingType: OnboardingShowingType = OnboardingShowingType.AppStart,
) : MessengerArguments() {
    override val key: String = "Messaging.Arguments.Key.Onboarding"

    constructor(bundle: Bundle) : this(
        MessengerArguments.parseSource(bundle),
        showingType = bundle.getString(KEY_SHOWING_TYPE)?.let { name -> OnboardingShowingType.entries.find { it.name == name } }
            ?: OnboardingShowingType.AppStart,
    )

    override fun toBundle(): Bundle = createBundle().apply { putString(KEY_SHOWING_TYPE, showingType.name) }

    private companion object {
        const val KEY_SHOWING_TYPE = "Messaging.Arguments.OnboardingShowingType"
    }
}
