package com.yandex.passport.internal.sloth.webauthn

import com.yandex.passport.internal.flags.FlagRepository

/**
 * Passkeys (WebAuthn) for the web sign-in pages: Google's client where Google services are
 * present, else the stub.
 */
interface WebAuthNClient {
    /** Whether a passkey can be used on this device. */
    suspend fun isAvailable(): Boolean

    /** Answers the page's request ([options], its JSON) with a passkey: the response JSON. */
    suspend fun authenticate(options: String): Result<String>

    /** Makes a passkey for the page's request ([options], its JSON): the response JSON. */
    suspend fun register(options: String): Result<String>
}

/**
 * Google's FIDO client is not in the tree (Google Play services, an outside service): it offers no
 * passkey, and each request fails.
 */
class GoogleApiClientWebAuthN(private val flagRepository: FlagRepository) : WebAuthNClient {
    override suspend fun isAvailable(): Boolean = false

    override suspend fun authenticate(options: String): Result<String> =
        Result.failure(UnsupportedOperationException("no passkey client"))

    override suspend fun register(options: String): Result<String> =
        Result.failure(UnsupportedOperationException("no passkey client"))
}

/** No Google services: no passkey, each request fails. */
class StubWebAuthNClient : WebAuthNClient {
    override suspend fun isAvailable(): Boolean = false

    override suspend fun authenticate(options: String): Result<String> =
        Result.failure(UnsupportedOperationException("no passkey client"))

    override suspend fun register(options: String): Result<String> =
        Result.failure(UnsupportedOperationException("no passkey client"))
}
