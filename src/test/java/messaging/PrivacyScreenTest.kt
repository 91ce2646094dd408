/*
 * Builds PrivacyScreenViewModel over a cache with a fixed privacy bucket, chat actions that only
 * record updatePrivacy, and a calls controller that reports no calls. Collecting uiState on the
 * main dispatcher and idling the main looper brings the bucket into the state, and then the search
 * row's selection is checked. Both the screen scope and the view model's scope are cancelled after
 * the test.
 */
package messaging

import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.yandex.messaging.core.net.entities.PrivacyBucket
import com.yandex.messaging.domain.privacy.GetUserPrivacyDataUseCase
import com.yandex.messaging.domain.privacy.PrivacyObservable
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.ui.settings.privacy.PrivacyScreenViewModel
import com.yandex.messaging.ui.settings.privacy.PrivacyType
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.CallsAvailabilityController
import unnamed.ChatActions2

/**
 * The privacy settings screen: its rows (the calls row only where calls are offered) show the
 * options of the cached privacy bucket; choosing another option sends it, choosing the option in
 * effect sends nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PrivacyScreenTest {

    /**
     * Write 0, invites 1, online status 2, search 0; these come back as selectedOption [0, 1, 2,
     * 0].
     */
    private val cached = PrivacyBucket().also {
        it.value.privateChats = 0; it.value.invites = 1; it.value.onlineStatus = 2; it.value.search = 0
    }
    /**
     * Only getPrivacyBucket is answered; any other cache call throws.
     */
    private val storage = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CacheStorage::class.java)) { _, method, _ ->
        if (method.name == "getPrivacyBucket") cached else throw UnsupportedOperationException(method.name)
    } as CacheStorage

    private val sent = mutableListOf<PrivacyBucket.PrivacyData>()
    /**
     * Records each PrivacyData passed to updatePrivacy; any other action throws.
     */
    private val actions = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChatActions2::class.java)) { _, method, args ->
        if (method.name == "updatePrivacy") sent += args[0] as PrivacyBucket.PrivacyData
        else throw UnsupportedOperationException(method.name)
    } as ChatActions2

    /**
     * Every kind of call is unavailable, so the rows below number four and no calls row is among
     * them.
     */
    private val noCalls = object : CallsAvailabilityController {
        override fun isAvailable() = false
        override fun isAudioCallAvailable() = false
        override fun isVideoCallAvailable() = false
    }

    private val model = PrivacyScreenViewModel(
        actions,
        GetUserPrivacyDataUseCase(PrivacyObservable(Looper.getMainLooper(), storage)),
        noCalls,
    )
    /**
     * Main.immediate starts the collector at once on the main thread.
     */
    private val screen = CoroutineScope(Dispatchers.Main.immediate)

    @After
    fun tearDown() {
        screen.cancel()
        model.viewModelScope.cancel()
    }

    @Test
    fun rowsShowTheCachedOptionsAndOnlyAnotherOptionIsSent() {
        // Keeps uiState collected while the test reads its value.
        screen.launch { model.uiState.collect {} }
        // Runs the main looper's posted work, so the cached bucket reaches the state before items
        // is read.
        shadowOf(Looper.getMainLooper()).idle()

        val items = model.uiState.value.items
        assertEquals(
            listOf(PrivacyType.Write, PrivacyType.Invites, PrivacyType.OnlineStatus, PrivacyType.Search),
            items.map { it.type },
        )
        assertEquals(listOf(0, 1, 2, 0), items.map { it.selectedOption })

        val search = items.last()
        // Search is already 0, so choosing 0 again sends nothing.
        model.onOptionSelected(search, 0)
        assertTrue(sent.isEmpty())
        // Choosing 1 sends exactly one SearchPrivacyData with value 1.
        model.onOptionSelected(search, 1)
        assertEquals(1, sent.size)
        assertTrue(sent[0] is PrivacyBucket.SearchPrivacyData)
        assertEquals(1, sent[0].value)
    }
}
