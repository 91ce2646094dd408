package unnamed

import com.yandex.messaging.MessagingFlags

/** The translator's experiment flags as TranslationAvailability reads them. */
fun ExperimentConfig.ignoresTranslationRestrictions(): Boolean = isEnabled(MessagingFlags.translatorIgnoreRestrictions)

fun ExperimentConfig.ignoresTranslationRights(): Boolean = isEnabled(MessagingFlags.translatorIgnoreRights)

fun ExperimentConfig.isAutoTranslateEnabled(): Boolean = isEnabled(MessagingFlags.translatorForceTranslateChat)

/** Translation is restricted while the translator is off. */
fun ExperimentConfig.isTranslationRestricted(): Boolean = !isTranslationEnabled(this)
