package messaging

import android.os.Handler
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.domain.privacy.PrivacyObservable
import com.yandex.messaging.domain.statuses.CustomStatusPreset
import com.yandex.messaging.domain.statuses.CustomStatusesRepository
import com.yandex.messaging.domain.statuses.GetPersonalStatusesUseCase
import com.yandex.messaging.domain.statuses.StatusAvailability
import com.yandex.messaging.internal.auth.RegistrationController
import com.yandex.messaging.internal.authorized.ProfileRemovedDispatcher
import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import com.yandex.messaging.ui.statuses.UserStatusViewData
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.AuthUid
import unnamed.Authorizer
import unnamed.CoroutineDispatchers
import unnamed.Credentials
import unnamed.CredentialsStore
import unnamed.CustomStatus
import unnamed.CustomStatusLogger
import unnamed.CustomStatusPresets
import unnamed.CustomStatusesToggle
import unnamed.ProfileScopeHolder
import unnamed.RestrictionsChangesResolver

/**
 * The statuses the user picks from: the four built-in ones first, then the user's own presets as
 * the signed-in user's storage holds them; with custom statuses off, only the four.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PersonalStatusesTest {

    private val dispatchers = CoroutineDispatchers()
    private val presets = arrayOf(CustomStatusPreset(CustomStatus("🌴", "On leave"), StatusAvailability.Away, true))

    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    private val storage = fake<CacheStorage> { if (it == "loadCustomStatusPresets") presets else throw UnsupportedOperationException(it) }
    private val notifier = ChatStorageNotifier(
        dispatchers.logicLooper,
        dagger.Lazy<UserComponentHolder> { throw UnsupportedOperationException() },
        dagger.Lazy<RestrictionsChangesResolver> { throw UnsupportedOperationException() },
        dagger.Lazy<PrivacyObservable> { throw UnsupportedOperationException() },
    )

    private fun statuses(customStatuses: Boolean): List<UserStatusViewData> {
        val logger = CustomStatusLogger()
        val toggle = dagger.Lazy { CustomStatusesToggle(customStatuses) }
        val repository = CustomStatusesRepository(
            storage, notifier, logger, ProfileScopeHolder(dispatchers, ProfileRemovedDispatcher()), fake { null },
            fake<MessagingDatabase> { null }, RuntimeEnvironment.getApplication().getSharedPreferences("statuses", 0),
        )
        val user = fake<UserComponent> {
            when (it) {
                "getAuthorizer" -> object : Authorizer {
                    override fun authorizeDefault(uid: AuthUid?) = Unit
                    override fun authorize(token: String?, account: Credentials.Account) = Unit
                }
                "getCredentialsStore" -> object : CredentialsStore {
                    override val personalGuid = "me"
                    override var isDefault = false
                }
                "getStatusPresetsRepository" -> CustomStatusPresets(repository, toggle, logger)
                else -> throw UnsupportedOperationException(it)
            }
        }
        val holder = UserComponentHolder(
            object : UserComponent.Builder { override fun build(personalGuid: unnamed.PersonalGuid) = user },
            Handler(dispatchers.logicLooper), ProfileRemovedDispatcher(),
            object : RegistrationController {
                override fun reset() = Unit
                override fun ensureRegistered() = Unit
                override val authUid: AuthUid? = null
                override fun register(listener: RegistrationController.Listener) = Credentials(Credentials.Account(null), "token", "me", false)
            },
        )
        val binder = UserComponentBinder(dagger.Lazy { dispatchers.logicLooper }, dagger.Lazy { holder })
        return runBlocking { withTimeout(10_000) { GetPersonalStatusesUseCase(binder).load(Unit).first() } }
    }

    @Test
    fun theBuiltInStatusesComeFirstThenTheUsersPresets() {
        val shown = statuses(customStatuses = true)
        assertEquals(
            listOf(StatusAvailability.Default, StatusAvailability.Away, StatusAvailability.Busy, StatusAvailability.Dnd, StatusAvailability.Away),
            shown.map { it.availability },
        )
        assertEquals("On leave", shown.last().getText(RuntimeEnvironment.getApplication().resources))
    }

    @Test
    fun withCustomStatusesOffOnlyTheBuiltInOnesAreOffered() {
        assertEquals(4, statuses(customStatuses = false).size)
    }
}
