/*
 * Runs the add-a-Plus-device request for an account and publishes its progress and outcome as a
 * UiState flow the screen observes. The UI sends a Wish to onWish, and the state moves from Idle
 * to Loading to either Declined or a ResultCode that carries an activity result. Failures are
 * turned into numeric codes so the screen can return them as its result.
 */
package com.yandex.passport.internal.ui.sloth.plusdevices

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.passport.api.PassportAccountInfo
import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.data.exceptions.DeviceValidationException
import com.yandex.passport.internal.di.DiGraphHolder
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.entities.toUid
import com.yandex.passport.internal.usecase.TryAddPlusDeviceUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class ManagingPlusDevicesHelperViewModel : ViewModel() {

    /**
     * The dependency graph is read once, when the view model is constructed.
     */
    private val passportProcessGlobalComponent: PassportProcessGlobalComponent =
        DiGraphHolder.getPassportProcessGlobalComponent()
    private val tryAddPlusDeviceUseCase = passportProcessGlobalComponent.tryAddPlusDeviceUseCase

    /**
     * Starts as Idle; as a StateFlow it skips emitting a value equal to the current one, so a
     * second Declined in a row is not delivered again.
     */
    private val state = MutableStateFlow<UiState>(UiState.Idle)

    /**
     * DeviceValidationException maps to 1111, InvalidTokenException to 401, and any other error to
     * 1112.
     */
    private fun toErrorCode(throwable: Throwable) =
        if (throwable is DeviceValidationException) {
            1111
        } else if (throwable is InvalidTokenException) {
            401
        } else {
            1112
        }


    /**
     * Returns the mutable flow itself, not a read-only view of it.
     */
    fun getState() = state


    /**
     * isFirstRequest decides whether a negative answer counts as a user decline or as a failure.
     */
    private fun tryAddPlusDevice(isFirstRequest: Boolean, properties: PassportAccountInfo) {
        viewModelScope.launch {
            state.emit(UiState.Loading)
            val result = tryAddPlusDeviceUseCase.run(
                TryAddPlusDeviceUseCase.Params(
                    uid = toUid(properties.uid),
                    deviceName = properties.name,
                    avatarUrl = properties.avatarUrl,
                    scenarioName = "managing_plus_devices"
                )
            )
            // A true result finishes with RESULT_OK; false gives Declined on the first request,
            // otherwise 1112, the same code as an unrecognised error.
            result.onSuccess {
                if (it) {
                    state.emit(UiState.ResultCode(Activity.RESULT_OK))
                } else {
                    if (isFirstRequest) {
                        state.emit(UiState.Declined)
                    } else {
                        state.emit(UiState.ResultCode(1112))
                    }
                }
            }
            // Only on failure is there an exception, so exactly one of this branch and onSuccess
            // emits a final state.
            result.exceptionOrNull()?.let { error ->
                state.emit(UiState.ResultCode(toErrorCode(error)))
            }
        }
    }

    /**
     * Dismiss goes straight to Declined; an add request starts its own coroutine, and any other
     * wish does nothing.
     */
    fun onWish(wish: Wish) {
        viewModelScope.launch {
            if (wish == Wish.Dismiss) {
                state.emit(UiState.Declined)
            } else if (wish is Wish.TryAddPlusDevice) {
                tryAddPlusDevice(wish.isFirstRequest, wish.properties)
            }
        }
    }

    companion object {

        sealed class Wish {

            /**
             * Carries the account whose uid, name and avatar URL are sent with the request.
             */
            data class TryAddPlusDevice(val isFirstRequest: Boolean, val properties: PassportAccountInfo) : Wish()

            object Dismiss : Wish()
        }

        sealed class UiState {
            object Idle : UiState()

            object Loading : UiState()

            object Declined : UiState()

            /**
             * Holds the code the screen returns as its result, such as RESULT_OK or one of the
             * error codes.
             */
            class ResultCode(val resultCode: Int) : UiState()

        }
    }

}
