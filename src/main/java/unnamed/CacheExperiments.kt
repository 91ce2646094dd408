package unnamed

import com.yandex.messaging.MessagingFlags

/** Whether message translations are applied (the translator's flag). */
fun isTranslationEnabled(experimentConfig: ExperimentConfig): Boolean =
    experimentConfig.isEnabled(MessagingFlags.translatorEnabled)

/** Whether the mini-apps bucket is applied (the mini-apps flag). */
fun isMiniappsEnabled(experimentConfig: ExperimentConfig): Boolean =
    experimentConfig.isEnabled(MessagingFlags.messengerMiniapps)
