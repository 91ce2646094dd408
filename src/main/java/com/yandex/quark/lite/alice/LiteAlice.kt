/*
 * Adapts the Alice interface to a QuarkJs connection. The instance registers itself as a QuarkJs
 * observer when it is built, maps each connection state to an AliceState, and reports changes to
 * its listener sets. A text request is turned into a client-directive JSON string and sent through
 * executeCommand. A successful send marks the assistant Busy; a failed send tells every listener
 * about the error and returns it. Voice and speech calls fail through the same not-ready path,
 * actions fail without telling listeners, and the model, config and stop calls succeed without
 * doing anything.
 */
package com.yandex.quark.lite.alice

import com.yandex.quark.alice.Alice
import com.yandex.quark.alice.AliceListener
import com.yandex.quark.alice.AliceModelType
import com.yandex.quark.alice.AliceReadyListener
import com.yandex.quark.alice.AliceRequestListener
import com.yandex.quark.alice.AliceState
import com.yandex.quark.alice.EventSource
import com.yandex.quark.alice.TextRequestConfig
import com.yandex.quark.alice.VoiceRequestOptions
import com.yandex.quark.alice.actions.Action
import com.yandex.quark.alice.actions.executor.ActionExecutorReason
import com.yandex.quark.alice.config.AliceDynamicConfig
import com.yandex.quark.alice.errors.Reason
import com.yandex.quark.dialog.DialogId
import com.yandex.quark.errors.QuarkError
import com.yandex.quark.js.QuarkJs
import com.yandex.quark.js.QuarkJsLifecycleObserver
import com.yandex.quark.js.QuarkJsState
import com.yandex.quark.js.command.Command
import com.yandex.quark.logger.Logger
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.fail
import com.yandex.quark.utils.ok
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * The assistant of the lite SDK. It has no dialog engine of its own: the assistant runs in the
 * web chat page, and text requests go to that page as client directives (as the locator sends
 * its location). Without a connected page the assistant is not ready: requests fail with
 * [Reason.AliceNotReady] and listeners hear the error. There is no voice input in the lite SDK.
 */
class LiteAlice(
    private val quarkJs: QuarkJs,
    private val logger: Logger,
) : Alice, QuarkJsLifecycleObserver {

    /**
     * Copy-on-write sets let listeners be added or removed while a notification loop is running.
     * Set semantics also reject a duplicate, and addListener turns that rejection into a failure.
     */
    private val listeners = CopyOnWriteArraySet<AliceListener>()
    private val requestListeners = CopyOnWriteArraySet<AliceRequestListener>()
    /**
     * Told each time the page connects, and told at once on registration if the assistant is
     * already ready.
     */
    private val readyListeners = CopyOnWriteArraySet<AliceReadyListener>()

    /**
     * None means no page is connected; Idle and Busy both count as ready. Volatile makes a write
     * from the observer thread visible to callers on other threads.
     */
    @Volatile
    private var state: AliceState = AliceState.None

    @Volatile
    private var dialogId: DialogId? = null

    /**
     * Registering during construction means a connection change that happens after the object is
     * built is not missed.
     */
    init {
        quarkJs.addObserver(this)
    }

    /**
     * Any state other than CONNECTED drops to None. Ready listeners hear every CONNECTED callback,
     * while state listeners hear only real changes. For example, two CONNECTED calls in a row give
     * one onAliceStateChanged(Idle) and two onAliceReady calls. A CONNECTED call while Busy puts
     * the assistant back to Idle.
     */
    override fun onQuarkJsState(newState: QuarkJsState) {
        if (newState == QuarkJsState.CONNECTED) {
            setState(AliceState.Idle)
            readyListeners.forEach { it.onAliceReady() }
        } else {
            setState(AliceState.None)
        }
    }

    /**
     * Listeners hear only a value that differs by equals from the current one.
     */
    private fun setState(newState: AliceState) {
        if (state == newState) return
        state = newState
        listeners.forEach { it.onAliceStateChanged(newState) }
    }

    /**
     * Used both when the page is missing and when a feature does not exist here. Every state
     * listener gets onAliceError before the failure is returned to the caller.
     */
    private fun notReady(message: String): Result<Nothing, QuarkError> {
        val error = QuarkError.InternalClientError(Reason.AliceNotReady, message)
        listeners.forEach { it.onAliceError(error) }
        return fail(error)
    }

    override fun sendTextRequest(
        text: String,
        config: TextRequestConfig,
        dialogId: DialogId?,
        folderId: String?,
    ): Result<Unit, QuarkError> {
        // Builds, for text "hi" with silent false,
        // {"name":"type_text","type":"client_action","payload":{"text":"hi","silent":false}}. The
        // JSON builder escapes quotes inside the text.
        val directive = JsonObject(
            mapOf(
                "name" to JsonPrimitive(TYPE_TEXT_DIRECTIVE),
                "type" to JsonPrimitive(CLIENT_DIRECTIVE_TYPE),
                "payload" to JsonObject(
                    mapOf(
                        "text" to JsonPrimitive(text),
                        "silent" to JsonPrimitive(config.silent),
                    )
                ),
            )
        ).toString()
        // The directive name travels next to the full JSON string.
        val result = quarkJs.executeCommand(Command.SendDirectiveCommand(TYPE_TEXT_DIRECTIVE, directive))
        return when (result) {
            is Result.Success -> {
                logger.debug(TAG, "Text request sent")
                // Busy is set only after the send succeeds. In this class only a later connection
                // callback moves the state away from Busy.
                setState(AliceState.Busy())
                ok()
            }
            is Result.Failure -> notReady("Alice is not ready: ${result.error.message}")
        }
    }

    /**
     * Fails on every call, and listeners also receive the error.
     */
    override fun startVoiceConversation(
        dialogId: DialogId?,
        folderId: String?,
        eventSource: EventSource?,
    ): Result<Disposable, QuarkError> = notReady("Voice conversation is not available")

    /**
     * Unwraps folderId to its raw value and goes down the same failing path.
     */
    override fun startVoiceConversation(voiceRequestOptions: VoiceRequestOptions): Result<Disposable, QuarkError> =
        startVoiceConversation(voiceRequestOptions.dialogId, voiceRequestOptions.folderId?.value, voiceRequestOptions.eventSource)

    override fun submitVoiceInput(): Result<Unit, QuarkError> = notReady("Voice conversation is not available")

    /**
     * Succeeds because no voice session can exist to stop.
     */
    override fun stopVoiceConversation(): Result<Unit, QuarkError> = ok()

    override fun startSpeechInput(): Result<Disposable, QuarkError> = notReady("Speech input is not available")

    override fun setDialogId(dialogId: DialogId): Result<Unit, QuarkError> {
        this.dialogId = dialogId
        return ok()
    }

    override fun setModel(aliceModel: AliceModelType, extraParams: Map<String, String>): Result<Unit, QuarkError> = ok()

    override fun applyConfig(config: AliceDynamicConfig): Result<Unit, QuarkError> = ok()

    /**
     * Adding the same listener twice fails with AliceFailedToAddListener, and the first
     * registration stays in place.
     */
    override fun addListener(listener: AliceListener): Result<Unit, QuarkError> {
        if (!listeners.add(listener)) {
            return fail(QuarkError.InternalClientError(Reason.AliceFailedToAddListener, "Listener is already added"))
        }
        return ok()
    }

    override fun removeListener(listener: AliceListener): Result<Unit, QuarkError> {
        if (!listeners.remove(listener)) {
            return fail(QuarkError.InternalClientError(Reason.AliceFailedToRemoveListener, "Listener is not added"))
        }
        return ok()
    }

    /**
     * Unlike addListener, a repeated add or a remove of an unknown listener still returns ok.
     */
    override fun addRequestListener(listener: AliceRequestListener): Result<Unit, QuarkError> {
        requestListeners.add(listener)
        return ok()
    }

    override fun removeRequestListener(listener: AliceRequestListener): Result<Unit, QuarkError> {
        requestListeners.remove(listener)
        return ok()
    }

    /**
     * The listener is added first and then checked, so a listener that registers late still hears
     * readiness on the caller's thread.
     */
    override fun addReadyListener(listener: AliceReadyListener): Result<Unit, QuarkError> {
        readyListeners.add(listener)
        if (state != AliceState.None) listener.onAliceReady()
        return ok()
    }

    override fun removeReadyListener(listener: AliceReadyListener): Result<Unit, QuarkError> {
        readyListeners.remove(listener)
        return ok()
    }

    /**
     * Fails with an action-executor reason, and listeners are not told.
     */
    override fun executeAction(action: Action): Result<Unit, QuarkError> =
        fail(QuarkError.InternalClientError(ActionExecutorReason.NotYetReadyToExecuteAction, "Actions are not available"))

    private companion object {
        const val TAG = "LiteAlice"
        const val TYPE_TEXT_DIRECTIVE = "type_text"
        const val CLIENT_DIRECTIVE_TYPE = "client_action"
    }
}
