package com.yandex.quark.js.command

/** Why a command did not reach the page. */
sealed class CommandExecutorError(val message: String) {
    object IsNotReady : CommandExecutorError("Quark JS is not ready")
    class SerializationFailed(message: String) : CommandExecutorError(message)
    class ExecutionFailed(message: String) : CommandExecutorError(message)

    override fun toString(): String = message
}
