/*
 * Handles the set_timer directive. It reads an integer timestamp from the payload, wraps it in a
 * Timer for the timer handler, and answers through the JSON directive executor with an update_form
 * server action. The success response string is built before the handler is called, and the
 * callback sends it on a Success with non-null obj. On a Failure the callback sends the fail
 * payload with the error instead. Only JSONException is caught, and it becomes a simple
 * ERROR_PARSE response.
 */
package com.yandex.quark.contracts.internal.alice.directive

import com.yandex.quark.contracts.internal.alice.directive.DirectiveProcessor.Companion.createSimpleErrorPayload
import com.yandex.quark.alice.scenario.timer.AliceTimerHandler
import com.yandex.quark.alice.scenario.timer.Timer
import com.yandex.quark.contracts.internal.alice.dialog.DialogSessionContext
import com.yandex.quark.contracts.internal.alice.internal.Directive
import com.yandex.quark.contracts.internal.alice.scenario.toResponsePayload
import com.yandex.quark.contracts.internal.context.QuarkContext
import com.yandex.quark.utils.Result
import org.json.JSONException
import org.json.JSONObject

class SetTimerDirectiveProcessor internal constructor(
    private val quarkContext: QuarkContext,
    private val jsonDirectiveExecutor: JsonDirectiveExecutor,
    private val handler: AliceTimerHandler
) : DirectiveProcessor {

    private val name = "set_timer"
    private val answerTemplate = JSONObject("""{"name":"update_form","type":"server_action"}""")

    override fun isSupported(directive: Directive): Boolean {
        return directive.name == name
    }

    override fun onDirective(directive: Directive) {
        try {
            // Throws JSONException if the key is missing or its value cannot be read as an int.
            // Other exception types are not caught here.
            val finishTime = JSONObject(directive.jsonPayload).getInt("timestamp")
            val timer = Timer(finishTime)
            val payload = JSONObject(directive.jsonPayload).toResponsePayload()
            // This string is serialised now, before the callback, so it keeps the success payload
            // even if the fail branch later puts a different payload into the same template.
            val successPayload =
                answerTemplate.put("payload", payload.successPayload).toString()
            handler.setTimer(timer) {
                // A Failure with a null error, or a Result that is neither Failure nor Success,
                // produces no response.
                val failure = (it as? Result.Failure)
                // On failure, the fail payload with the error added goes in the update_form
                // template, as the success payload does.
                failure?.error?.let { error ->
                    quarkContext.logD(TAG, "Try execute directive with dialogId=${directive.dialogId}")
                    (jsonDirectiveExecutor(
                        answerTemplate.put("payload", payload.failPayload.put("error", error)).toString(),
                        DialogSessionContext(directive.dialogId)
                    ) as? Result.Failure)?.error?.let { error ->
                        quarkContext.logE(TAG, error.message)
                    }
                }

                (it as? Result.Success<*>)
                    ?.obj
                    ?.let {
                        (jsonDirectiveExecutor(successPayload, DialogSessionContext(directive.dialogId)) as? Result.Failure)
                            ?.error
                            ?.let { error -> quarkContext.logE(TAG, error.message) }
                    }
            }
        } catch (e: JSONException) {
            quarkContext.logE(TAG, e.message ?: "", e)
            // The executor's result is not checked here, while the callback paths log a returned
            // Failure.
            jsonDirectiveExecutor(
                answerTemplate.createSimpleErrorPayload(ERROR_PARSE),
                DialogSessionContext(directive.dialogId)
            )
        }
    }

    companion object {
        const val TAG = "SetTimerDirectiveProcessor"
        const val ERROR_PARSE = "The payload of the directive cannot be parsed"
    }
}
