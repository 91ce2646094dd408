package unnamed

/** The SDK's configuration as SdkModule hands it out (no caller reads a member). */
interface ConfigurationProvider
