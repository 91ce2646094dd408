package com.example.yx_obd.plugin.usecases

import com.example.yx_obd.plugin.usecases.InitializeObdUseCase.InitializeObdParams
import unnamed.Command2
import unnamed.Duration
import unnamed.ObdCommands

object ProtocolCommandFactory {
    /**
     * A null protocol yields only the shared commands. Otherwise a set-protocol command, with
     * protocolCommandTimeout as its timeout in milliseconds, is put first.
     */
    fun buildProtocolCommands(
        protocol: String?,
        params: InitializeObdParams
    ): List<Command2<*>> {
        return if (protocol == null) {
            params.protocolCommands
        } else {
            listOf(ObdCommands.setProtocol(protocol).build(timeout = Duration.fromMillis(params.protocolCommandTimeout))) + params.protocolCommands
        }
    }
}
