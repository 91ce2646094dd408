/*
 * Builds a sloth session for the plus-devices management scenario and turns its output into
 * integer result codes on a shared flow. bind assembles the component from process-wide
 * dependencies, starts the session in the caller's coroutine context, and launches two collectors
 * in that same context. Device-id events are reported and emit RESULT_OK, and error requests are
 * reported and emit 401 or 1112. The session is closed when the caller's Job completes, and its
 * events are returned.
 */
package com.yandex.passport.internal.ui.sloth.plusdevices

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.internal.di.DiGraphHolder
import com.yandex.passport.internal.sloth.toUid
import com.yandex.passport.sloth.SlothComponent
import com.yandex.passport.sloth.SlothEvent
import com.yandex.passport.sloth.SlothRequest
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothScenario
import com.yandex.passport.sloth.ui.SlothEvents
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext as callerContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ManagingPlusDevicesSlothViewModel : ViewModel(), CoroutineScope {

    /**
     * Delegating to viewModelScope means anything launched on this scope is cancelled when the
     * ViewModel is cleared.
     */
    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    /** Result codes: [Activity.RESULT_OK] on a device event, 401 on an invalid token, 1112 on other request errors. */
    val results = MutableSharedFlow<Int>()

    suspend fun bind(params: SlothParams): SlothEvents {
        // For any other scenario the uid is null, and the reporters receive a null uid.
        val uid = (params.scenario as? SlothScenario.ManagingPlusDevices)?.uid
        val globalComponent = DiGraphHolder.getPassportProcessGlobalComponent()
        val component = SlothComponent.builder()
            .setParams(params)
            .setPerformConfiguration(globalComponent.slothStandalonePerformConfiguration.configuration)
            .setDependencies(globalComponent.slothDependenciesFactory.createDependencies())
            .build()
        val session = component.scope
        // The session runs in the caller's context rather than viewModelScope, so its lifetime
        // follows whoever called bind.
        session.start(callerContext)

        session.events.flow.onEach {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.DEBUG, null, "New event: $it")
            }
            when (it) {
                is SlothEvent.DeviceId -> {
                    globalComponent.managingPlusDevicesReporter.reportDeviceId(uid?.toUid(), it.deviceId)
                    // The flow has no replay or buffer, so with no active collector this emit
                    // returns at once and the code is dropped.
                    results.emit(Activity.RESULT_OK)
                }

                else -> {}
            }
        }.launchIn(CoroutineScope(callerContext))


        session.commandRequests.onEach {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.DEBUG, null, "New request: $it")
            }
            when (it) {
                is SlothRequest.Error -> {
                    globalComponent.managingPlusDevicesReporter.reportError(uid?.toUid(), it.message)
                    // An InvalidTokenException gives 401. Any other throwable, or a null one,
                    // gives 1112.
                    val code = if (it.throwable is InvalidTokenException) 401 else 1112
                    results.emit(code)
                }

                else -> {}
            }
        }.launchIn(CoroutineScope(callerContext))

        // Closing depends on a Job in the caller's context. If there is none, this hook is not
        // registered.
        callerContext[Job]?.invokeOnCompletion {
            session.close()
        }

        return session.events
    }
}
