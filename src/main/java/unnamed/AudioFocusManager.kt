package unnamed

/**
 * The audio focus the voice player and recorder share (PlayerHolder, VoiceRecordPluginDependencies
 * hand it on). No file calls a member of it, so it declares none.
 */
class AudioFocusManager
