package com.yandex.passport.internal.push

/** Which pushes are silent. */
internal object PushPayloadPolicy {
    /**
     * A silent push carries a sign-in track to ask a code for (the push_silent events are the code
     * request's), nothing to show.
     */
    fun isSilent(payload: PushPayload): Boolean = payload.trackId != null
}
