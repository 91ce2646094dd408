package com.yandex.passport.internal.ui.bouncer.model

import android.app.Activity
import android.net.ConnectivityManager
import android.net.Network
import com.yandex.passport.common.coroutine.CoroutineScopes
import com.yandex.passport.sloth.ui.SlothUiState
import com.yandex.passport.sloth.ui.SlothUiStateProvider
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import unnamed.ObservableValue

/**
 * The network as the web sign-in page's screen sees it: ConnectionError while the device has no
 * network, else Progress (the page may load). The flow follows the system's default network while
 * it is collected.
 */
internal class SlothNetworkStatus(
    activity: Activity,
    coroutineScopes: CoroutineScopes,
) : SlothUiStateProvider {

    private val connectivityManager = activity.getSystemService(ConnectivityManager::class.java)

    private fun current(): SlothUiState =
        if (connectivityManager?.activeNetwork != null) SlothUiState.Progress else SlothUiState.ConnectionError

    private val changes: Flow<SlothUiState?> = callbackFlow<SlothUiState?> {
        trySend(current())
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(SlothUiState.Progress)
            }

            override fun onLost(network: Network) {
                trySend(current())
            }
        }
        connectivityManager?.registerDefaultNetworkCallback(callback)
        awaitClose { connectivityManager?.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()

    /** The network state's changes, while collected. */
    fun observe(): Flow<SlothUiState?> = changes

    override val state: ObservableValue<SlothUiState> =
        object : ObservableValue<SlothUiState>, Flow<SlothUiState?> by changes {
            override val value: SlothUiState get() = current()
        }
}
