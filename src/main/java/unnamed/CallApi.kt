package unnamed

/** The SDK's calls entry point that SdkComponent hands out (SdkModule binds QuasarCallApiImpl to it). */
interface CallApi
