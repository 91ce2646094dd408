/*
 * Saves password credentials carried in its launch intent through the process-wide credential
 * manager, then closes. createIntent builds that launch intent from the credentials' bundle.
 * onCreate reads it back with fromIntent, initializes the manager with this activity and runs the
 * save in the lifecycle scope.
 */
package com.yandex.passport.internal.sloth.credentialmanager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.yandex.passport.internal.di.DiGraphHolder
import kotlinx.coroutines.launch
import unnamed.IntentUtils

internal class SaveCredentialManagerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val initialContext = this
        val component = DiGraphHolder.getPassportProcessGlobalComponent()
        val credentialManager = component.credentialManagerInterface
        credentialManager.initialize(context = this)
        // A parsed result of any other kind becomes null here, and the save is skipped.
        val credentials = CredentialManagerInterface.CredentialManagerResult.fromIntent(intent)
            as? CredentialManagerInterface.CredentialManagerResult.PasswordCredentials

        initialContext.lifecycleScope.launch {
            if (credentials != null) {
                credentialManager.run {
                    saveCredentials(
                        credentials = credentials,
                        place = GoogleCredentialManagerImpl.Companion.CredentialManagerPlace.AutoLogin
                    )
                }
            }

            // Finishes after the save attempt regardless of its Boolean outcome or whether a save
            // was attempted at all.
            finish()
        }
    }

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers start this activity from a context that is not an
         * activity.
         */
        fun createIntent(context: Context, credentials: CredentialManagerInterface.CredentialManagerResult.PasswordCredentials): Intent =
            IntentUtils.createIntent(context, SaveCredentialManagerActivity::class.java, Bundle().apply { putAll(credentials.toBundle()) })
                .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
    }
}
