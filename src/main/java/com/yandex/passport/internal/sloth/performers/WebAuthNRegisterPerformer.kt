/*
 * Mirrors the sign-in performer for creating a passkey: the page's options JSON goes to the
 * client's register call, and its Result becomes the page's answer.
 */
package com.yandex.passport.internal.sloth.performers

import com.yandex.passport.internal.report.reporters.WebAuthNReporter
import com.yandex.passport.internal.sloth.webauthn.WebAuthNClient
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.SessionParamsCommandPerformer
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.commandOfParams
import com.yandex.passport.sloth.command.data.WebAuthNData
import com.yandex.passport.sloth.data.SlothParams
import unnamed.Either

/** Makes a passkey for the page's account: the client's response goes to the page; a failure is reported. */
internal class WebAuthNRegisterPerformer(
    private val webAuthNClient: WebAuthNClient,
    private val reporter: WebAuthNReporter,
) : SessionParamsCommandPerformer<WebAuthNData> {

    /**
     * A success sends the response JSON under "response"; a failure is reported with the operation
     * name "register", which tells it apart from sign-in failures in reports, and the page gets
     * only Unknown.
     */
    override suspend fun performCommand(params: SlothParams, data: WebAuthNData): Either<CommandResult, CommandError> =
        webAuthNClient.register(data.options).fold(
            onSuccess = { Either.Left(commandOfParams("response" to it)) },
            onFailure = {
                reporter.reportError("register", it)
                Either.Right(CommandError.Unknown)
            },
        )
}
