/*
 * Binds the screen shown while waiting for a connection. While bound, it watches the model's
 * connectivity to fade in the progress view and, when offline, the cancel button. It also watches
 * the network status and asks for Retry after a connection error. onBind registers with the
 * orientation controller, and onUnbind closes that registration.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import android.view.View
import android.widget.LinearLayout
import com.evraro.slab.BindableSlab
import com.evraro.visum.onClick
import com.yandex.passport.common.Subscription
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.internal.ui.ActivityOrientationController
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerModel
import com.yandex.passport.internal.ui.bouncer.model.BouncerWish
import com.yandex.passport.internal.ui.bouncer.model.SlothNetworkStatus
import com.yandex.passport.sloth.ui.SlothUiState
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

internal class WaitConnectionSlab(
    override val ui: WaitConnectionUi,
    private val wishSource: BouncerWishSource,
    private val networkObserver: SlothNetworkStatus,
    private val activityOrientationController: ActivityOrientationController
) : BindableSlab<LinearLayout, WaitConnectionUi, BouncerModel.WaitConnection>() {

    /**
     * Holds the registration with the orientation controller, and is set only between onBind and
     * onUnbind.
     */
    private var connectionSubscription: Subscription? = null

    override suspend fun performBind(data: BouncerModel.WaitConnection) {
        // Equal values in a row are dropped, so true, true, false runs the body twice, not three
        // times.
        val connectedFlow = data.info.observeConnected().distinctUntilChanged()
        // Launched as a child of the caller's Job, so performBind can start the second collector
        // too, and both stop when that Job is cancelled.
        CoroutineScope(coroutineContext).launch {
            connectedFlow.collect { isConnected ->
                ui.progress.apply {
                    // Only a visible view is made transparent and faded in again.
                    if (visibility == View.VISIBLE) {
                        alpha = 0f
                        animateAppear()
                    }
                }
                ui.button.apply {
                    // This reads the emitted value, so every emission sees the current
                    // connectivity for this binding.
                    if (!isConnected) {
                        // The handler is installed again on each offline emission, and a tap posts
                        // Cancel through the shared wish source.
                        onClick {
                            wishSource.postWish(BouncerWish.Cancel)
                        }
                        if (visibility == View.VISIBLE) {
                            alpha = 0f
                            animateAppear()
                        }
                    }
                }
            }
        }

        val networkStatus = networkObserver.observe()
        CoroutineScope(coroutineContext).launch {
            networkStatus.collect {
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.DEBUG, null, "SlothNetworkStatus $it")
                }
                when (it) {
                    SlothUiState.Progress -> {
                        // Nothing
                    }
                    // Only ConnectionError leads to a Retry wish, and every other state is
                    // ignored.
                    SlothUiState.ConnectionError -> {
                        wishSource.postWish(BouncerWish.Retry)
                    }
                    else -> Unit
                }
            }
        }
    }

    override fun onUnbind() {
        super.onUnbind()
        // Nulling the field means a repeated onUnbind finds nothing to close.
        connectionSubscription?.close()
        connectionSubscription = null
    }

    override fun onBind() {
        super.onBind()
        // The Subscription that is returned is kept so that onUnbind can close it.
        connectionSubscription = activityOrientationController.addClient(ActivityOrientationController.Client.ERROR_SLAB)
    }
}
