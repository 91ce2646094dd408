package unnamed

/**
 * The speech recognition SDK the voice record plugin is given (VoiceRecordPluginDependencies); the first commit
 * calls no member of it.
 */
interface SpeechKitProvider
