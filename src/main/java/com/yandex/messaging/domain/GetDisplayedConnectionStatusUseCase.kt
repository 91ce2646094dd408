/*
 * Maps each connection status from GetConnectionStatusUseCase to a DisplayedConnectionStatus built
 * with the activity, and ignores its Unit parameter.
 */
package com.yandex.messaging.domain

import android.app.Activity
import com.yandex.messaging.internal.GetConnectionStatusUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import unnamed.DisplayedConnectionStatus
import unnamed.FlowLoader

class GetDisplayedConnectionStatusUseCase(
    private val activity: Activity,
    private val getConnectionStatusUseCase: GetConnectionStatusUseCase
) : FlowLoader<Unit, DisplayedConnectionStatus> {

    override fun load(params: Unit): Flow<DisplayedConnectionStatus> =
        getConnectionStatusUseCase.callWithUnit()
            .map { status -> DisplayedConnectionStatus(activity, status) }
}
