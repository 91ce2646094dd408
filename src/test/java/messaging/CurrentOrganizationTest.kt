package messaging

import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.yandex.messaging.data.CurrentFolderStorage
import com.yandex.messaging.data.SdkPreferenceStore
import com.yandex.messaging.domain.folders.GetCurrentFolderUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.CoroutineDispatchers
import unnamed.GetCurrentOrganizationUseCase

/**
 * The current organization as the SDK keeps it in the app's preferences, and the chat-list folder
 * chosen in it: a folder never carries over to another organization.
 */
@RunWith(RobolectricTestRunner::class)
class CurrentOrganizationTest {
    private val prefs = RuntimeEnvironment.getApplication()
        .getSharedPreferences("messenger_sdk", Context.MODE_PRIVATE)
    private val store = SdkPreferenceStore(prefs)
    private val dispatchers = CoroutineDispatchers()

    private fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun choosingAnotherOrganizationClearsTheChosenFolder() = runBlocking {
        val folders = CurrentFolderStorage(store, dispatchers)
        idleMain()
        folders.setFolderId("work")
        assertFalse(folders.hasNoFolder())

        store.setCurrentOrganizationId(42)
        idleMain()
        assertTrue(folders.hasNoFolder())
        assertEquals(42L, folders.observeFolder().first().organizationId)
        assertEquals(42L, GetCurrentOrganizationUseCase(store, dispatchers).execute(Unit).first())

        // A blank folder id counts as no folder.
        folders.setFolderId(" ")
        assertNull(GetCurrentFolderUseCase(dispatchers, folders).execute(Unit).first())
    }

    @Test
    fun noStoredOrganizationReadsAsThePersonalOne() = runBlocking {
        assertNull(store.getCurrentOrganizationId())
        assertEquals(0L, GetCurrentOrganizationUseCase(store, dispatchers).execute(Unit).first())
        // A negative id stored by mistake is no organization.
        store.setCurrentOrganizationId(-5)
        assertNull(store.getCurrentOrganizationId())
    }
}
