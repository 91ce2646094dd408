package unnamed

/** The SDK's message notifications; SdkComponent hands it out. */
interface NotificationCenter
