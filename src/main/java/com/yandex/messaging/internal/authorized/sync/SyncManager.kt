/*
 * Mirrors the user sync controller's syncing flag into a state flow and starts syncs on demand. At
 * construction, a coroutine in the profile scope collects that flag through SyncingStateCollector
 * into syncingState. requestSyncWhenSubscribed wraps a caller's flow. When a subscriber arrives,
 * it first obtains the user component. It then passes startSync to watchSubscription, which opens
 * the sync request and returns a Closeable that ends it. onPermissionsMayChange re-checks the
 * contacts permission until it is first granted, then asks the controller to refresh permissions.
 */
package com.yandex.messaging.internal.authorized.sync

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.extension.flow.watchSubscription
import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.internal.authorized.awaitUserComponent
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import java.io.Closeable
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.LazyProvider
import unnamed.CoroutineDispatchers
import unnamed.ProfileScopeHolder

class SyncManager(
    private val context: Context,
    private val userComponentHolder: LazyProvider<UserComponentHolder>,
    private val profileCoroutineScope: ProfileScopeHolder,
    private val dispatchers: CoroutineDispatchers,
    private val chatScopeBridge: ChatScopeBridge,
    private val messagingPrefs: SharedPreferences
) {

    /**
     * Mirrors the sync controller's syncing flag. It stays false if no user component exists at
     * start-up.
     */
    internal val syncingState = MutableStateFlow(false)

    internal val syncingFlow: StateFlow<Boolean> = syncingState.asStateFlow()

    /**
     * Latches to true once READ_CONTACTS is seen as granted and is never reset.
     */
    private var permissionGranted = false

    init {
        profileCoroutineScope.launch {
            // The component is looked up once, at launch. If there is none yet, nothing is
            // collected.
            val userComponent = userComponentHolder.get().getComponent() ?: return@launch
            val controller = userComponent.syncController()
            val syncingStateFlow = controller.syncingStateFlow
            syncingStateFlow.collect(SyncingStateCollector(this@SyncManager))
        }
    }

    fun onPermissionsMayChange() {
        // After the first grant, every call returns here. If no user component existed at that
        // moment, the refresh is skipped and never retried.
        if (permissionGranted) return

        this.permissionGranted = ContextCompat.checkSelfPermission(
            context,
            "android.permission.READ_CONTACTS"
        ) == PackageManager.PERMISSION_GRANTED
        if (permissionGranted) {
            profileCoroutineScope.launch {
                val userComponent = userComponentHolder.get().getComponent() ?: run {
                    return@launch
                }
                userComponent.syncController().refreshPermissions()
            }
        }
    }

    fun <T> requestSyncWhenSubscribed(
        flow: Flow<T>,
        source: SyncSource,
        chatRequest: ChatRequest? = null,
        goOnline: Boolean = false
    ): SharedFlow<T> {
        // Nothing is emitted into this shared flow directly. Values come only from emitAll inside
        // onSubscription, which runs separately for each subscriber.
        return MutableSharedFlow<T>().onSubscription {
            // The subscriber suspends here, under the profile scope's context, until the user
            // component is obtained.
            val userComponent = withContext(profileCoroutineScope.coroutineContext) {
                userComponentHolder.get().awaitUserComponent()
            }
            // Sync stays active while the wrapped flow has subscribers
            val flow = flow.watchSubscription(profileCoroutineScope, 5.seconds) {
                startSync(userComponent, chatRequest, goOnline, source)
            }
            emitAll(flow)
        }
    }

    private fun startSync(
        userComponent: UserComponent,
        chatRequest: ChatRequest?,
        goOnline: Boolean,
        source: SyncSource
    ): Closeable {
        // Callers must be on the logic thread, and this assertion checks that.
        dispatchers.assertLogicThread()
        val controller = userComponent.syncController()
        // A chat request adds a chat-level sync job on top of the controller request. Without one,
        // launch stays null.
        val launch = if (chatRequest != null) {
            profileCoroutineScope.launch {
                chatScopeBridge.performSync(chatRequest) { holder ->
                    holder.getSyncer().sync()
                }
            }
        } else {
            null
        }
        // The second argument is true only when no chat is given. For example, a null chatRequest
        // calls requestSync(goOnline, true, source).
        val subscribe = controller.requestSync(goOnline, chatRequest == null, source)
        // Closing releases the controller subscription first, then cancels the chat sync job if
        // there is one.
        return Closeable {
            subscribe.close()
            launch?.cancel()
        }
    }
}
