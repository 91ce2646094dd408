/*
 * Declares the Alice entry point, joining voice conversation control and action execution with
 * text and speech requests, dialog and model selection, dynamic config and three listener kinds.
 * Every operation reports failure as a QuarkError inside Result instead of throwing, so callers
 * must check each return value. Listeners come in add/remove pairs, one pair per kind.
 */
package com.yandex.quark.alice

import com.yandex.quark.alice.actions.executor.ActionExecutor
import com.yandex.quark.alice.config.AliceDynamicConfig
import com.yandex.quark.dialog.DialogId
import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.annotation.ExperimentalAPI

/**
 * Main entry point for Alice experience
 */
interface Alice : AliceVoiceConversationController, ActionExecutor {

    /**
     * Sets text to use as Alice request,
     * e.g. Alice will answer what is shown after this call
     *
     * @param text request text
     * @param config request configuration
     */
    fun sendTextRequest(
        text: String,
        config: TextRequestConfig = TextRequestConfig(false),
        dialogId: DialogId? = null,
        folderId: String? = null,
    ): Result<Unit, QuarkError>
    /**
     * Marked experimental; the returned Disposable is the caller's handle for the started speech
     * input.
     */
    @ExperimentalAPI
    fun startSpeechInput(): Result<Disposable, QuarkError>
    fun setDialogId(dialogId: DialogId): Result<Unit, QuarkError>
    /**
     * extraParams defaults to an empty map, so only the model type is required.
     */
    fun setModel(
        aliceModel: AliceModelType,
        extraParams: Map<String, String> = emptyMap()
    ): Result<Unit, QuarkError>

    fun applyConfig(config: AliceDynamicConfig): Result<Unit, QuarkError>

    fun addListener(listener: AliceListener): Result<Unit, QuarkError>
    fun removeListener(listener: AliceListener): Result<Unit, QuarkError>

    fun addRequestListener(listener: AliceRequestListener): Result<Unit, QuarkError>
    fun removeRequestListener(listener: AliceRequestListener): Result<Unit, QuarkError>

    fun addReadyListener(listener: AliceReadyListener): Result<Unit, QuarkError>
    fun removeReadyListener(listener: AliceReadyListener): Result<Unit, QuarkError>
}
