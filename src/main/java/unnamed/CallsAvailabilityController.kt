package unnamed

/** Whether the messenger's calls are offered on this installation: any call, audio calls, video calls. */
interface CallsAvailabilityController {
    fun isAvailable(): Boolean

    fun isAudioCallAvailable(): Boolean

    fun isVideoCallAvailable(): Boolean
}
