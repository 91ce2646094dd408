/*
 * Builds a real GetPersonalStatusesUseCase on a UserComponentBinder. Its UserComponentHolder
 * builds a proxied user component, which hands out a do-nothing authorizer, a credentials store
 * for guid "me" and CustomStatusPresets. Those presets come from a CustomStatusesRepository that
 * reads the single preset from a proxied CacheStorage. The flag given to binder only sets the
 * custom-statuses toggle, so both list tests share one stored preset. The chooser test also drives
 * ChoosePersonalStatusBrick in a live activity, idling the main looper until its adapter fills.
 */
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
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.domain.statuses.GetCurrentPersonalStatusUseCase
import com.yandex.messaging.domain.statuses.UserStatus
import com.yandex.messaging.ui.statuses.ChoosePersonalStatusBrick
import com.yandex.messaging.ui.statuses.PersonalStatusDelegate
import com.yandex.messaging.ui.statuses.adapter.PersonalStatusAdapter
import com.yandex.messaging.ui.statuses.adapter.StatusViewHolderComponent
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import unnamed.AddButtonViewHolder
import unnamed.MessengerAnalytics
import unnamed.CustomStatusViewHolder
import unnamed.DialogTitleBrick
import unnamed.PredefinedStatusViewHolder
import unnamed.MessengerViewIds
import unnamed.StatusAnalytics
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
 * the signed-in user's storage holds them; with custom statuses off, only the four. The chooser
 * lists them, the current status chosen, with the add button last, and reports that it opened.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PersonalStatusesTest {

    /**
     * One CoroutineDispatchers supplies the logic looper to the notifier, the profile scope, the
     * holder's Handler and the binder, so all of them share one logic looper.
     */
    private val dispatchers = CoroutineDispatchers()
    /**
     * The single stored preset. With custom statuses on, it becomes the fifth entry: Away, with
     * the text On leave.
     */
    private val presets = arrayOf(CustomStatusPreset(CustomStatus("🌴", "On leave"), StatusAvailability.Away, true))

    /**
     * Proxies interface T so that every call is answered from the method name alone; the proxy and
     * the arguments are ignored. Used as fake { null }, every call returns null.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /**
     * Only loadCustomStatusPresets is answered. Any other cache call throws
     * UnsupportedOperationException, so a read of anything else fails the test.
     */
    private val storage = fake<CacheStorage> { if (it == "loadCustomStatusPresets") presets else throw UnsupportedOperationException(it) }
    /**
     * Each of the notifier's lazies throws when taken, so any notifier path that needs the holder,
     * the restrictions resolver or privacy fails the test.
     */
    private val notifier = ChatStorageNotifier(
        dispatchers.logicLooper,
        dagger.Lazy<UserComponentHolder> { throw UnsupportedOperationException() },
        dagger.Lazy<RestrictionsChangesResolver> { throw UnsupportedOperationException() },
        dagger.Lazy<PrivacyObservable> { throw UnsupportedOperationException() },
    )

    /**
     * Wires a fresh binder on each call. The flag reaches only CustomStatusesToggle, which
     * CustomStatusPresets receives together with the repository and the logger.
     */
    private fun binder(customStatuses: Boolean): UserComponentBinder {
        val logger = CustomStatusLogger()
        val toggle = dagger.Lazy { CustomStatusesToggle(customStatuses) }
        // Apart from the storage, the notifier, the logger, the profile scope and the preferences,
        // the repository's collaborators are proxies that return null for every call.
        val repository = CustomStatusesRepository(
            storage, notifier, logger, ProfileScopeHolder(dispatchers, ProfileRemovedDispatcher()), fake { null },
            fake<MessagingDatabase> { null }, RuntimeEnvironment.getApplication().getSharedPreferences("statuses", 0),
        )
        // The user component answers only these three getters; any other call throws and names the
        // method.
        val user = fake<UserComponent> {
            when (it) {
                "getAuthorizer" -> object : Authorizer {
                    override fun authorizeDefault(uid: AuthUid?) = Unit
                    override fun authorize(token: String?, account: Credentials.Account) = Unit
                }
                "getCredentialsStore" -> object : CredentialsStore {
                    // The same guid "me" is returned by register below, so the credentials and the
                    // registration agree on the user.
                    override val personalGuid = "me"
                    override var isDefault = false
                }
                "getStatusPresetsRepository" -> CustomStatusPresets(repository, toggle, logger)
                else -> throw UnsupportedOperationException(it)
            }
        }
        // The builder ignores the guid it is given and always returns the same proxied user
        // component.
        val holder = UserComponentHolder(
            object : UserComponent.Builder { override fun build(personalGuid: unnamed.PersonalGuid) = user },
            Handler(dispatchers.logicLooper), ProfileRemovedDispatcher(),
            object : RegistrationController {
                override fun reset() = Unit
                override fun ensureRegistered() = Unit
                override val authUid: AuthUid? = null
                // Registration completes at once and returns credentials without using the
                // listener.
                override fun register(listener: RegistrationController.Listener) = Credentials(Credentials.Account(null), "token", "me", false)
            },
        )
        // Both lazies are resolved by the binder when needed. The holder built above is the only
        // one this binder sees.
        return UserComponentBinder(dagger.Lazy { dispatchers.logicLooper }, dagger.Lazy { holder })
    }

    /**
     * Takes only the first list the use case emits. The 10-second timeout fails the test rather
     * than letting it hang if nothing is emitted.
     */
    private fun statuses(customStatuses: Boolean): List<UserStatusViewData> =
        runBlocking { withTimeout(10_000) { GetPersonalStatusesUseCase(binder(customStatuses)).load(Unit).first() } }

    @Test
    fun theBuiltInStatusesComeFirstThenTheUsersPresets() {
        val shown = statuses(customStatuses = true)
        // The four built-in statuses come in this fixed order, then the preset, whose availability
        // is Away.
        assertEquals(
            listOf(StatusAvailability.Default, StatusAvailability.Away, StatusAvailability.Busy, StatusAvailability.Dnd, StatusAvailability.Away),
            shown.map { it.availability },
        )
        // The preset's text comes from its CustomStatus, not from resources, so it reads On leave.
        assertEquals("On leave", shown.last().getText(RuntimeEnvironment.getApplication().resources))
    }

    @Test
    fun withCustomStatusesOffOnlyTheBuiltInOnesAreOffered() {
        // Four: the built-in statuses alone, with the stored preset left out.
        assertEquals(4, statuses(customStatuses = false).size)
    }

    @Test
    fun theChooserListsThemWithTheCurrentStatusChosenAndAnAddButton() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Every analytics event is recorded as a name and its parameters, to be compared whole at
        // the end.
        val events = mutableListOf<Pair<String, Map<String, Any?>>>()
        val analytics = object : MessengerAnalytics {
            override fun reportEvent(event: String, params: Map<String, Any?>) { events += event to params }
            override fun reportError(message: String, error: Throwable) = Unit
        }
        val delegate = object : PersonalStatusDelegate {
            override fun onStatusSelected(status: UserStatusViewData) = Unit
            override fun onAddStatus(customStatus: UserStatusViewData.CustomStatusViewData?) = Unit
            override fun goBack() = Unit
            override fun show() = Unit
        }
        // The adapter must call setContainer before build's holders are requested, because
        // container is lateinit.
        val rows = object : StatusViewHolderComponent.StatusViewHolderComponentBuilder {
            lateinit var container: ViewGroup
            override fun setContainer(container: ViewGroup) = apply { this.container = container }
            override fun build() = object : StatusViewHolderComponent {
                override fun getCustomStatusHolder() = CustomStatusViewHolder(container, delegate)
                override fun getAddButtonHolder() = AddButtonViewHolder(container, delegate)
                override fun getPredefinedStatusHolder() = PredefinedStatusViewHolder(container, delegate)
            }
        }
        // The current status is Away, which the chooser must mark as chosen.
        val current = object : GetCurrentPersonalStatusUseCase {
            override fun load(params: Unit) = flowOf(UserStatus(availability = StatusAvailability.Away))
        }
        // The brick gets the same use case wiring as above, with custom statuses on for both the
        // use case and the brick's own toggle.
        val brick = ChoosePersonalStatusBrick(
            activity, GetPersonalStatusesUseCase(binder(customStatuses = true)), current, delegate,
            PersonalStatusAdapter(activity, rows), StatusAnalytics(analytics), DialogTitleBrick(activity),
            dagger.Lazy { CustomStatusesToggle(true) },
        )
        activity.setContentView(brick.getView())
        brick.performAttach()
        val list = brick.getView().requireViewById<RecyclerView>(MessengerViewIds.STATUS_LIST)
        // Up to 100 rounds of idling the main looper, each followed by a 50 ms sleep, which is
        // about five seconds. The list fills asynchronously, so the loop stops at the first round
        // that sees any items.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.adapter!!.itemCount > 0) break
            Thread.sleep(50)
        }

        // Six rows: four built-in statuses, one preset and the add button.
        assertEquals(6, list.adapter!!.itemCount)
        // The add button is the last row, at position 5.
        assertTrue(list.findViewHolderForAdapterPosition(5) is AddButtonViewHolder)
        // Only position 1, the built-in Away, is selected. The preset at position 4 is also Away
        // but stays unselected.
        assertEquals(listOf(1), (0 until 5).filter { list.findViewHolderForAdapterPosition(it)!!.itemView.isSelected })
        // Exactly one event is reported on opening, and it carries the current availability's
        // value.
        assertEquals(listOf("status_chooser_opened" to mapOf("current_status_availability" to StatusAvailability.Away.value)), events)
    }
}
