package unnamed

/**
 * The ids the voice record plugin is given (VoiceRecordPluginDependencies); the first commit calls no member of it.
 */
interface IdentityProvider
