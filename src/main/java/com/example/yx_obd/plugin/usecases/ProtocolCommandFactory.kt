/*
 * Builds the command list for one protocol attempt. A null protocol runs the shared
 * protocolCommands as they are. Otherwise a set-protocol request, using the millisecond timeout
 * from params, goes in front of them.
 */
package com.example.yx_obd.plugin.usecases

import com.example.yx_obd.plugin.usecases.InitializeObdUseCase.InitializeObdParams
import kotlin.time.Duration.Companion.milliseconds
import unnamed.ObdRequest
import unnamed.ObdCommands

object ProtocolCommandFactory {
    fun buildProtocolCommands(
        protocol: String?,
        params: InitializeObdParams
    ): List<ObdRequest<*>> {
        return if (protocol == null) {
            params.protocolCommands
        } else {
            listOf(ObdCommands.setProtocol(protocol).build(timeout = params.protocolCommandTimeout.milliseconds)) + params.protocolCommands
        }
    }
}
