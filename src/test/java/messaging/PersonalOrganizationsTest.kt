package messaging

import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.domain.organizations.HasPersonalOrganizationsUseCase
import com.yandex.messaging.domain.personal.GetPersonalOrganizationsUseCase
import com.yandex.messaging.domain.privacy.PrivacyObservable
import com.yandex.messaging.internal.GetPersonalInfoUseCase
import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import com.yandex.messaging.internal.storage.UserProfile2
import java.lang.reflect.Proxy
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.ChangeSnapshot
import unnamed.CoroutineDispatchers
import unnamed.ExperimentConfig
import unnamed.RestrictionsChangesResolver

/**
 * The organizations the user's profile offers, as the chat list and the organization picker read
 * them: public organizations never count; guest status shows only with the guests experiment on;
 * the user "has organizations" only with more than one place to be (the personal space counts
 * while it is not switched off).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PersonalOrganizationsTest {

    private val dispatchers = CoroutineDispatchers()
    private var stored = profile()

    private val storage: CacheStorage = Proxy.newProxyInstance(
        CacheStorage::class.java.classLoader, arrayOf(CacheStorage::class.java)
    ) { proxy, method, args ->
        when (method.name) {
            "runInTransaction" -> @Suppress("UNCHECKED_CAST") (args[0] as (CacheStorage) -> Any?).invoke(proxy as CacheStorage)
            "takeChangeSnapshot" -> ChangeSnapshot.on(AtomicInteger())
            "queryPersonalInfo" -> stored
            else -> throw UnsupportedOperationException(method.name)
        }
    } as CacheStorage

    private val personalInfo = GetPersonalInfoUseCase(
        storage,
        ChatStorageNotifier(
            dispatchers.logicLooper,
            dagger.Lazy<UserComponentHolder> { throw UnsupportedOperationException() },
            dagger.Lazy<RestrictionsChangesResolver> { throw UnsupportedOperationException() },
            dagger.Lazy<PrivacyObservable> { throw UnsupportedOperationException() },
        ),
        dispatchers,
    )

    private fun org(id: Long, isPublic: Boolean = false, disabled: Boolean = false, isGuest: Boolean = false) =
        UserProfile2.Organization(id, "org $id", "registered", isPublic, disabled, isGuest, 0L)

    private fun profile(vararg organizations: UserProfile2.Organization) = UserProfile2(
        "guid-1", 1, null, "Ann", null, null, "registered", false, false, true, false, arrayOf(*organizations)
    )

    private fun hasOrganizations(): Boolean = runBlocking {
        withTimeout(10_000) { HasPersonalOrganizationsUseCase(dispatchers, personalInfo).execute(Unit).first() }
    }

    @Test
    fun publicOrganizationsAreDroppedAndGuestStatusShowsOnlyWithTheExperiment() = runBlocking {
        stored = profile(org(7, isGuest = true), org(8, isPublic = true), org(9, disabled = true))
        val experiments = ExperimentConfig()

        val off = withTimeout(10_000) { GetPersonalOrganizationsUseCase(personalInfo, experiments).execute(Unit).first() }
        assertEquals(listOf(7L, 9L), off.map { it.organizationId })
        assertFalse(off[0].isGuest)

        experiments.update(mapOf("guests" to true))
        val on = withTimeout(10_000) { GetPersonalOrganizationsUseCase(personalInfo, experiments).execute(Unit).first() }
        assertTrue(on[0].isGuest)
    }

    @Test
    fun theUserHasOrganizationsOnlyWithMoreThanOnePlaceToBe() {
        // The personal space alone, or beside a public or disabled organization: one place.
        stored = profile(org(8, isPublic = true), org(9, disabled = true))
        assertFalse(hasOrganizations())
        // One working organization beside the personal space: two places.
        stored = profile(org(7))
        assertTrue(hasOrganizations())
        // With the personal space switched off, one organization is the only place.
        stored = profile(org(7), org(PersonalUserData.Organization.PERSONAL_ORGANIZATION_ID, disabled = true))
        assertFalse(hasOrganizations())
    }
}
