package unnamed

/** Handles a push delivered to the messenger for the signed-in user (ProcessCloudMessageUseCase). */
internal interface CloudMessageProcessor {
    fun process(data: RawPushData)
}
