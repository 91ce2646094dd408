/*
 * Pairs a numeric result code with a message; empty() uses -1.
 */
package com.yandex.mob

data class CommandResult(
    var code: Int,
    var message: String,
) {
    companion object {
        fun empty() = CommandResult(-1, "")
    }
}
