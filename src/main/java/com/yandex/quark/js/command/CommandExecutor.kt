package com.yandex.quark.js.command

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.utils.Result

/** Sends commands to the web page's JS side of the SDK. */
@InternalApi
interface CommandExecutor {
    fun <T> executeCommand(command: Command<T>): Result<Unit, CommandExecutorError>
}
