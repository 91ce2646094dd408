package unnamed

/**
 * Whether the audio player forces MediaCodec's asynchronous queueing off.
 */
class AsyncCodecConfig(val isDisabled: Boolean)
