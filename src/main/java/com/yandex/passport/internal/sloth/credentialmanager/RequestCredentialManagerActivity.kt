/*
 * Fetches saved password credentials through the process-wide credential manager, with auto-select
 * allowed, and returns them to the caller as the activity result. The manager is initialized with
 * this activity before the request coroutine starts in the lifecycle scope, and the activity
 * finishes whether the request succeeds or fails.
 */
package com.yandex.passport.internal.sloth.credentialmanager

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.yandex.passport.internal.di.DiGraphHolder
import kotlinx.coroutines.launch

internal class RequestCredentialManagerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val initialContext = this
        val credentialManager = DiGraphHolder.getPassportProcessGlobalComponent().credentialManagerInterface
        credentialManager.initialize(this)
        initialContext.lifecycleScope.launch {
            val credentials = credentialManager.getCredentials(
                isAutoSelectAllowed = true,
                place = GoogleCredentialManagerImpl.Companion.CredentialManagerPlace.AutoLogin,
            )
            // On success the credentials go back as an intent with RESULT_OK. A failure finishes
            // without setting a result, so the caller gets the default one.
            if (credentials.isSuccess) {
                setResult(RESULT_OK, credentials.getOrThrow().toIntent())
                finish()
            }
            if (credentials.exceptionOrNull() != null) {
                finish()
            }
        }
    }

    companion object {
        const val LIMIT = 8
    }
}
