package com.yandex.passport.data.network

/**
 * Runs [SendAuthToTrackRequest] with the captured params.
 */
internal class SendAuthToTrackRequestRun(
    private val request: SendAuthToTrackRequest,
    private val params: SendAuthToTrackRequest.Params,
) {

    /**
     * Each call sends a new request with the same captured params. No result is cached between
     * calls.
     */
    suspend operator fun invoke() = request.execute(params)
}
