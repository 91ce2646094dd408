package com.yandex.passport.internal.sloth.webauthn

import com.yandex.passport.internal.flags.FlagRepository

/**
 * Passkeys (WebAuthn) for the web sign-in pages: Google's client where Google services are
 * present, else the stub.
 */
interface WebAuthNClient

class GoogleApiClientWebAuthN(private val flagRepository: FlagRepository) : WebAuthNClient

class StubWebAuthNClient : WebAuthNClient
