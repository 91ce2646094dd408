/*
 * Checks the Credential Manager screens under Robolectric. The request helper starts the request
 * activity and waits for it to finish. The test first sees a request cancel with nothing saved,
 * then saves a password through the save activity and sees the next request return it. The
 * process-wide GoogleCredentialManagerImpl.store is cleared under its own lock before and after
 * each test.
 */
package passport

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface.CredentialManagerResult
import com.yandex.passport.internal.sloth.credentialmanager.GoogleCredentialManagerImpl
import com.yandex.passport.internal.sloth.credentialmanager.RequestCredentialManagerActivity
import com.yandex.passport.internal.sloth.credentialmanager.SaveCredentialManagerActivity
import host.Dart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A20: the Credential Manager screens save a password and hand it back for auto-login.
 */
@RunWith(RobolectricTestRunner::class)
class PassportCredentialManagerTest {
    private val app = PassportApp()

    /** The store is process-wide: PassportSlothHostDependenciesTest leaves the login its page saved. */
    @Before
    fun emptyStore() = synchronized(GoogleCredentialManagerImpl.store) { GoogleCredentialManagerImpl.store.clear() }

    @After
    fun tearDown() {
        app.close()
        synchronized(GoogleCredentialManagerImpl.store) { GoogleCredentialManagerImpl.store.clear() }
    }

    /**
     * Each call builds a fresh request screen and waits up to 15 000 ms for it to finish. The
     * caller reads the result code and intent through the shadow.
     */
    private fun request(): Activity {
        val screen = Robolectric.buildActivity(
            RequestCredentialManagerActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), RequestCredentialManagerActivity::class.java)
        ).setup().get()
        Dart.runUntil(15_000) { screen.isFinishing }
        return screen
    }

    @Test
    fun savedPasswordIsOfferedForAutoLogin() {
        // With an empty store the request ends with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(request()).resultCode)

        val credentials = CredentialManagerResult.PasswordCredentials("driver", "secret", isFromDialog = false)
        val save = Robolectric.buildActivity(
            SaveCredentialManagerActivity::class.java,
            SaveCredentialManagerActivity.createIntent(RuntimeEnvironment.getApplication(), credentials)
        ).setup().get()
        // Waiting for the save screen to finish keeps the second request from running before the
        // password is saved.
        Dart.runUntil(15_000) { save.isFinishing }

        val screen = request()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The result intent is decoded back into credentials. The cast fails the test if any other
        // result type comes back.
        val picked = CredentialManagerResult.fromIntent(shadowOf(screen).resultIntent) as CredentialManagerResult.PasswordCredentials
        assertEquals("driver" to "secret", picked.username to picked.password)
    }
}
