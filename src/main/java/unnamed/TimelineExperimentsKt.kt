package unnamed

import com.yandex.messaging.MessagingFlags

/** Polls show as poll rows (else as unsupported messages). */
fun ExperimentConfig.isPollsEnabled(): Boolean = isEnabled(MessagingFlags.messengerPolls)

/** Technical messages with rows of their own (an ended personal meeting) get them (else the plain technical row). */
fun ExperimentConfig.isExtendedTechnicalMessagesEnabled(): Boolean = isEnabled(MessagingFlags.messengerExtendedTechnicalMessages)

/** Those rows in their second version. */
fun ExperimentConfig.isTechnicalMessagesV2Enabled(): Boolean = isEnabled(MessagingFlags.messengerTechnicalMessagesV2)
