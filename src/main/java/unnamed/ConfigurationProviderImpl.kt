package unnamed

/** SdkModule's ConfigurationProvider (no caller reads a member). */
class ConfigurationProviderImpl : ConfigurationProvider
