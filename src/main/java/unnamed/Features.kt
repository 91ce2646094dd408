package unnamed

import com.yandex.messaging.attachments.AttachmentsController
import com.yandex.messaging.attachments.AttachmentsPluginDependencies
import com.yandex.messaging.audio.AudioPlayerPluginDependencies
import com.yandex.messaging.audio.AudioPlayerProvider
import com.yandex.messaging.input.voice.VoiceMessageInputPluginDependencies
import com.yandex.messaging.ui.onboarding.OnboardingController
import com.yandex.messaging.ui.onboarding.OnboardingDependencies
import com.yandex.messaging.ui.onboarding.OnboardingProfileController
import com.yandex.messaging.ui.onboarding.OnboardingProfileDependencies

/**
 * The messenger's optional features that come as plugins: a plugin builds its controller from the
 * dependencies the SDK gives it. The first commit holds no plugin module (the onboarding's screens
 * and rules are not in the tree), so no feature is available and create answers null.
 */
sealed class Features<D, T> {

    fun isAvailable(): Boolean = false

    /** The plugin's controller built from [deps], or null when the plugin is absent. */
    fun create(deps: () -> D): T? = null

    /** The onboarding screen (OnboardingFragment shows its brick). */
    internal object Onboarding : Features<OnboardingDependencies, OnboardingController>()

    /** Whether the onboarding should show, for the profile (MessagingOnboardingStatusProvider). */
    internal object OnboardingProfile : Features<OnboardingProfileDependencies, OnboardingProfileController>()

    /** Recording voice messages in the chat input (VoiceMessageInputControllerProvider falls back to its stub). */
    object VoiceMessageInput : Features<VoiceMessageInputPluginDependencies, VoiceMessageInputController>()

    /** Playing voice messages (AudioPlayerProvider falls back to its stub player). */
    object AudioPlayer : Features<AudioPlayerPluginDependencies, AudioPlayerProvider>()

    /** Picking attachments (AttachmentsController falls back to the system chooser). */
    object Attachments : Features<AttachmentsPluginDependencies, AttachmentsController>()

    /** Viewing videos (MediaViewerController.PluginModule falls back to Unavailable). */
    object MediaViewer : Features<com.yandex.messaging.mediaviewer.MediaViewerDeps, com.yandex.messaging.mediaviewer.MediaViewerController>()

    /** Markdown formatting (MarkwonFormattingController.DepsModule falls back to Unavailable). */
    object Markwon : Features<com.yandex.messaging.markwon.MarkwonDeps, com.yandex.messaging.markwon.MarkwonFormattingController>()
}
