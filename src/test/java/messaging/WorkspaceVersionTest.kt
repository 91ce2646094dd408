/*
 * Exercises WorkspaceVersionHandler.handle with a SyncVersionStore and a MessagingDatabase built
 * as java.lang.reflect.Proxy instances, plus a RegistrationController that only counts resets. Any
 * proxy method other than the ones handled throws UnsupportedOperationException, so the test fails
 * if the handler reaches for anything else. The handler gets an Unconfined scope, so any coroutine
 * it launches starts at once in the calling thread.
 */
package messaging

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.internal.auth.RegistrationController
import com.yandex.messaging.internal.authorized.sync.WorkspaceVersionHandler
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.AuthUid
import unnamed.Credentials
import unnamed.SyncVersionStore

/**
 * The workspace version from the history: the first one seen is stored; the same one again is
 * accepted; another one resets the registration and is refused.
 */
class WorkspaceVersionTest {

    /**
     * The one version the proxy store holds; null until countVersionsUpTo writes it.
     */
    private var stored: Int? = null
    private var resets = 0

    /**
     * getSyncOffset reads stored; countVersionsUpTo saves its first argument into stored and
     * reports 1.
     */
    private val store = Proxy.newProxyInstance(
        SyncVersionStore::class.java.classLoader, arrayOf(SyncVersionStore::class.java)
    ) { _, method, args ->
        when (method.name) {
            "getSyncOffset" -> stored
            "countVersionsUpTo" -> { stored = args[0] as Int; 1 }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as SyncVersionStore

    /**
     * Only getSyncVersionStore is answered, with the proxy store above.
     */
    private val database = Proxy.newProxyInstance(
        MessagingDatabase::class.java.classLoader, arrayOf(MessagingDatabase::class.java)
    ) { _, method, _ ->
        if (method.name == "getSyncVersionStore") store else throw UnsupportedOperationException(method.name)
    } as MessagingDatabase

    private val registration = object : RegistrationController {
        override fun register(listener: RegistrationController.Listener): Credentials? = null
        override val authUid: AuthUid? = null
        override fun reset() { resets++ }
        override fun ensureRegistered() = Unit
    }

    private val handler = WorkspaceVersionHandler(database, registration, CoroutineScope(Dispatchers.Unconfined))

    @Test
    fun firstVersionIsStoredAndAnotherResetsTheRegistration() {
        assertTrue(handler.handle(7))
        assertEquals(7, stored)
        // Repeating the stored version 7 is accepted and does not touch the registration.
        assertTrue(handler.handle(7))
        assertEquals(0, resets)

        // Version 8 differs from the stored 7: handle returns false, reset runs once, and stored
        // keeps 7, so a refused version is not written.
        assertFalse(handler.handle(8))
        assertEquals(1, resets)
        assertEquals(7, stored)
    }
}
