package unnamed

/** Holds the SDK's link handling for the host app; SdkComponent hands it out. */
interface LinkHandlerHolder
