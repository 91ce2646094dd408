/*
 * Handles the alarm_new directive. It reads an iCal string from the payload's state field, passes
 * the parsed alarm to the alarm handler, and reports the handler's outcome through the JSON
 * directive executor as an update_form server action built from the response payload. The
 * handler's callback picks the fail or success payload by the Result subtype. An exception thrown
 * while parsing or starting the request sends a simple ERROR_PARSE payload instead, and errors
 * returned by the executor are only logged.
 */
package com.yandex.quark.contracts.internal.alice.directive

import com.yandex.quark.contracts.internal.alice.directive.DirectiveProcessor.Companion.createSimpleErrorPayload
import com.yandex.quark.alice.scenario.alarm.AliceAlarmHandler
import com.yandex.quark.contracts.internal.alice.dialog.DialogSessionContext
import com.yandex.quark.contracts.internal.alice.internal.Directive
import com.yandex.quark.contracts.internal.alice.scenario.addError
import com.yandex.quark.contracts.internal.alice.scenario.toResponsePayload
import com.yandex.quark.contracts.internal.alice.scenario.common.SimpleIcalParser
import com.yandex.quark.contracts.internal.context.QuarkContext
import com.yandex.quark.utils.Result
import org.json.JSONObject

class SetAlarmDirectiveProcessor internal constructor(
    private val quarkContext: QuarkContext,
    private val jsonDirectiveExecutor: JsonDirectiveExecutor,
    private val handler: AliceAlarmHandler
) : DirectiveProcessor {

    private val name = "alarm_new"
    /**
     * This object is shared across calls: JSONObject.put writes into it and returns it, so each
     * response overwrites the payload key left by the previous one.
     */
    private val answerTemplate = JSONObject("""{"name":"update_form","type":"server_action"}""")

    override fun isSupported(directive: Directive): Boolean {
        return directive.name == name
    }

    override fun onDirective(directive: Directive) {
        try {
            // The payload text is parsed twice, here for the state and again below for the
            // response payload. A missing state key throws JSONException, which the catch block
            // reports as ERROR_PARSE.
            val state = JSONObject(directive.jsonPayload).getString("state")
            val alarm = SimpleIcalParser.parseAlarm(state)
            val payload = JSONObject(directive.jsonPayload).toResponsePayload()
            handler.setAlarm(alarm) {
                // Only a Failure with a non-null error sends the fail payload with that error
                // added. A Result that is neither Failure nor Success sends nothing.
                val failure = (it as? Result.Failure)
                failure?.error?.let { error ->
                    (jsonDirectiveExecutor(
                        answerTemplate.put("payload", payload.failPayload)
                            .addError(error),
                        DialogSessionContext(directive.dialogId)
                    ) as? Result.Failure)?.error?.let { errorResponse ->
                        quarkContext.logE(TAG, errorResponse.message)
                    }
                }
                val success = (it as? Result.Success<*>)
                // A Success whose obj is null sends no response.
                success?.obj?.let {
                    (jsonDirectiveExecutor(
                        answerTemplate.put("payload", payload.successPayload).toString(),
                        DialogSessionContext(directive.dialogId)
                    ) as? Result.Failure)?.error?.let { errorResponse ->
                        quarkContext.logE(TAG, errorResponse.message)
                    }
                }
            }
        } catch (e: Exception) {
            quarkContext.logE(TAG, e.message ?: "", e)
            jsonDirectiveExecutor(
                answerTemplate.createSimpleErrorPayload(ERROR_PARSE),
                DialogSessionContext(directive.dialogId)
            )
        }
    }

    companion object {
        const val TAG = "SetAlarmDirectiveProcessor"
        const val ERROR_PARSE = "The payload of the directive cannot be parsed"
    }
}
