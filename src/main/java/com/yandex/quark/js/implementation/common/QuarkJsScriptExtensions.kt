/*
 * Returns the script text only when the script state has finished loading successfully, and null
 * while loading or after failure.
 */
package com.yandex.quark.js.implementation.common

fun QuarkJsScript.scriptOrNull(): String? {
    return when (val scriptState = state.value) {
        is QuarkJsScript.ScriptState.Terminal.Loaded -> {
            scriptState.script
        }
        QuarkJsScript.ScriptState.Loading,
        is QuarkJsScript.ScriptState.Terminal.FailedToLoad -> {
            null
        }
    }
}
