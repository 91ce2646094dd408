/*
 * Handles request_permissions directives. It parses the JSON payload, maps each Alice permission
 * name to a platform permission and asks the permission requester for them. When the requester
 * answers, it picks the success or fail action list from the payload and runs each action through
 * the JSON directive executor in the directive's dialog. Parse errors are logged and sent back as
 * an error payload through the same executor.
 */
package com.yandex.quark.contracts.internal.alice.directive

import com.yandex.quark.contracts.internal.alice.directive.DirectiveProcessor.Companion.createSimpleErrorPayload
import com.yandex.quark.contracts.internal.alice.dialog.DialogSessionContext
import com.yandex.quark.contracts.internal.alice.errors.internal.AliceCapabilityError
import com.yandex.quark.contracts.internal.alice.internal.Directive
import com.yandex.quark.contracts.internal.alice.scenario.RequestPermissionsPayload
import com.yandex.quark.contracts.internal.alice.scenario.toRequestPermissionsPayload
import com.yandex.quark.contracts.internal.alice.scenario.permissions.aliceToQuarkPermission
import com.yandex.quark.contracts.internal.context.QuarkContext
import com.yandex.quark.logger.Logger
import com.yandex.quark.permissions.Permission
import com.yandex.quark.permissions.PermissionRequester
import com.yandex.quark.utils.Result
import org.json.JSONException
import org.json.JSONObject

class RequestPermissionDirectiveProcessor(
    private val quarkContext: QuarkContext,
    private val jsonDirectiveExecutor: JsonDirectiveExecutor,
    private val permissionRequester: PermissionRequester,
    private val logger: Logger
) : DirectiveProcessor {

    private val name = "request_permissions"

    override fun isSupported(directive: Directive): Boolean {
        // Matches only on the exact directive name.
        return directive.name == name
    }

    @Throws(JSONException::class)
    override fun onDirective(directive: Directive) {
        try {
            val payload: RequestPermissionsPayload = JSONObject(directive.jsonPayload).toRequestPermissionsPayload()
            val permissions = mutableListOf<Permission>()
            // Unknown names are logged and skipped, so the request can be shorter than the
            // payload's list. For example, three names with one unknown request two permissions.
            for (i in 0 until payload.permissions.length()) {
                val alicePermission = payload.permissions.getString(i)
                val quarkPermission = alicePermission.aliceToQuarkPermission()
                if (quarkPermission == null) {
                    quarkContext.logW(TAG, "Unknown alice permission: $alicePermission")
                }
                if (quarkPermission != null) {
                    permissions.add(quarkPermission)
                }
            }
            logger.debug(TAG, "requestPermissionList [${permissions.joinToString { it.toAndroidManifestPermission() }}]")

            permissionRequester.requestPermissionList(permissions) { result ->
                logger.debug(TAG, "request result = [ ${result.joinToString()} ]")
                // An empty result runs neither action list.
                if (result.isNotEmpty()) {
                    // Success needs one granted result for each requested permission. With two
                    // requested, two granted results pick successPayload, while one denied or a
                    // missing result picks failPayload.
                    val actionPayload = if (result.size == permissions.size && result.all { it.isGranted }) {
                        payload.successPayload
                    } else {
                        payload.failPayload
                    }
                    val actionList = (0 until actionPayload.length())
                        .map { actionPayload.getJSONObject(it).toString() }
                    for (action in actionList) {
                        // Each action gets a context holding only the directive's dialog id and
                        // default options. A failure is logged and the remaining actions still
                        // run.
                        val res = jsonDirectiveExecutor(action, DialogSessionContext(directive.dialogId))
                        val error = (res as? Result.Failure<AliceCapabilityError>)?.error
                        if (error != null) {
                            quarkContext.logE(TAG, error.message)
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            quarkContext.logE(TAG, e.message ?: "", e)
            // The executor's result for this error payload is not checked.
            jsonDirectiveExecutor(
                JSONObject().createSimpleErrorPayload(ERROR_PARSE),
                DialogSessionContext(directive.dialogId)
            )
        }
    }

    companion object {
        private const val ERROR_PARSE = "The payload of the directive cannot be parsed"
        private const val TAG = "Permissions-RequestPermissionDirectiveProcessor"
    }
}
