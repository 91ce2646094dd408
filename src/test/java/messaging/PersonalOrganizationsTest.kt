/*
 * Tests that the organizations view model writes only an id that is not null to the preference
 * store. Selecting null leaves the current organization unset, and selecting 7 is then read back.
 * The view model, the current-organization use case and the test all read the same
 * SdkPreferenceStore over one private preferences file.
 */
package messaging

import android.content.Context
import com.yandex.messaging.data.SdkPreferenceStore
import com.yandex.messaging.ui.settings.PersonalOrganizationsViewModel
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.CoroutineDispatchers
import unnamed.GetCurrentOrganizationUseCase

/** The settings screen's organizations: a button id that is no organization's changes nothing; another organization is stored. */
@RunWith(RobolectricTestRunner::class)
class PersonalOrganizationsTest {
    @Test
    fun onlyAnOrganizationsIdIsStored() {
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("orgs", Context.MODE_PRIVATE)
        val store = SdkPreferenceStore(preferences)
        // The organizations flow is empty, yet 7 is still stored below, so the stored id need not
        // appear in that flow.
        val viewModel = PersonalOrganizationsViewModel(flowOf(emptyList()), GetCurrentOrganizationUseCase(store, CoroutineDispatchers()), store)

        viewModel.onOrganizationSelected(null)
        assertNull(store.getCurrentOrganizationId())

        // The earlier null left nothing behind, so this read shows only what the selection of 7
        // wrote.
        viewModel.onOrganizationSelected(7L)
        assertEquals(7L, store.getCurrentOrganizationId())
    }
}
