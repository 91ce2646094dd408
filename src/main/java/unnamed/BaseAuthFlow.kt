package unnamed

import android.app.Activity
import android.content.Intent
import com.yandex.messaging.internal.auth.AuthorizationObservable

abstract class BaseAuthFlow (
    private val configuration: Configuration,
    private val authStarterBrick: DeferredResultActivityHost,
    private val authorizationObservable: AuthorizationObservable,
    private val passportIntentProvider: AuthIntentFactory,
    private val passportActivityResultProcessor: ComponentStore
) {

    /**
     * Never null; EMPTY when no subscription is active.
     */
    private var activeHandle: Subscription = Subscription.EMPTY
    private var cancelled = false
    private var awaitingResult = true

    // Достаточно пару значений для идентификации в пределах одного объекта ? что бы не было пересечения ключей
    private val firstKey by lazy { hashCode() }
    /**
     * Two adjacent keys separate the main and phone result callbacks, e.g. hashCode 41 gives keys
     * 41 and 42; Int.MAX_VALUE wraps to Int.MIN_VALUE.
     */
    private val secondKey by lazy { firstKey + 1 }

    data class Configuration(
        val isLimitedPassportAllowed: Boolean = true
    )

    /**
     * Параметр идентификации вызываемой авторизации, отправляемый на сервер
     */
    protected abstract val source: String

    /**
     * Вызывается, если результат экрана авторизации не обработан или пользователь его отменил
     */
    protected open fun onSuccess() {
        // цели нет, можно просто эту область просто оставить пустой
    }

    /**
     * Вызывается, когда авторизация завершена
     */
    protected open fun onError() {
        // цели нет, можно просто эту область просто оставить пустой
    }

    /**
     * Запускает процесс авторизации. Подкласс может надстроить логику.
     * Для удобства настраиваемый вызов [startAuthProcess]
     *
     * @return Subscription handler of the target authorization action
     */
    open fun start(): Subscription = startAuthProcess()

    /**
     * Настраиваеммый вызов авторизации
     *
     * @param startAuthorization - открывать ли экран авторизации, если он нужен
     */
    protected fun startAuthProcess(startAuthorization: Boolean = true): Subscription {
        // Result callbacks are registered again on every start, replacing any left from an earlier
        // run under the same keys.
        awaitingResult = true
        subscribeCallbacks()

        closeHandle()

        // closeHandle just set cancelled to true, so it is cleared here to detect a finish that
        // happens during the subscription call.
        cancelled = false
        activeHandle = authorizationObservable.A(
            AuthStarterCallbacks(startAuthorization)  // always new callbacks and new handle
        )

        // A synchronous finish calls closeHandle before activeHandle is assigned, so the handle
        // returned above is still open and is closed here.
        if (cancelled) { // callback processed synchronously, close handle immediately
            closeHandle()
        }

        // Closing this closes only the handle; the result callbacks stay registered until a finish
        // or a non-starting path clears them.
        return Subscription {
            closeHandle()
        }
    }

    private fun resetSession() {
        clearKeys()
        closeHandle()
    }

    /**
     * Always marks the flow cancelled, including when called from resetSession.
     */
    private fun closeHandle() {
        activeHandle.close()
        activeHandle = Subscription.EMPTY
        cancelled = true
    }

    private fun clearKeys() {
        authStarterBrick.removeResultCallback(firstKey)
        authStarterBrick.removeResultCallback(secondKey)
    }

    private fun subscribeCallbacks() {
        authStarterBrick.addResultCallback(firstKey, ProcessorCallback())
        authStarterBrick.addResultCallback(secondKey, PhoneAuthResultCallback())
    }

    /**
     * Only the first finish after a start calls a hook; later results are ignored until
     * startAuthProcess runs again.
     */
    private fun finishSuccess() {
        if (awaitingResult) {
            resetSession()
            onSuccess()
        }
        awaitingResult = false
    }

    private fun finishError() {
        if (awaitingResult) {
            resetSession()
            onError()
        }
        awaitingResult = false
    }

    private inner class AuthStarterCallbacks(
        private val startAuthorization: Boolean
    ) : AuthCallbacks {

        /**
         * Without startAuthorization the keys are removed but no hook is called; a null intent
         * starts nothing and the flow keeps waiting.
         */
        override fun onAuthRequired() {
            if (startAuthorization) {
                passportIntentProvider.createAuthIntent(source)?.let { intent ->
                    authStarterBrick.startForResult(intent, firstKey)
                }
            } else {
                clearKeys()
            }
        }

        override fun onAuthStarted() {
        }

        override fun onAuthFailed() {
            finishError()
        }

        override fun onAccountsAvailable() {
            if (configuration.isLimitedPassportAllowed) {
                finishSuccess() // all good, limited account
            } else if (startAuthorization) {
                // The phone auth result arrives under secondKey and is handled by
                // PhoneAuthResultCallback.
                passportIntentProvider.createPhoneAuthIntent(null)?.let { intent ->
                    authStarterBrick.startForResult(intent, secondKey)
                }
            } else {
                clearKeys()
            }
        }

        override fun onAuthCancelled() {
            // no-op
        }
    }

    private inner class ProcessorCallback : DeferredResultActivityHost.ResultCallback {

        override fun onResult(resultCode: Int, data: Intent?) {
            // When the processor does not consume the result, the flow ends through finishSuccess;
            // otherwise it keeps waiting.
            if (!passportActivityResultProcessor.handleResult(resultCode, data)) {
                finishSuccess()
            }
        }

        override fun onDetached() {
            // no-op
        }
    }

    private inner class PhoneAuthResultCallback : DeferredResultActivityHost.ResultCallback {

        override fun onResult(resultCode: Int, data: Intent?) {
            // RESULT_OK is forwarded to the processor and the flow stays open; any other code ends
            // it.
            if (resultCode == Activity.RESULT_OK) {
                passportActivityResultProcessor.deliverResult(resultCode, data)
            } else {
                finishSuccess() // user canceled
            }
        }

        override fun onDetached() {
            // no-op
        }
    }

    class AuthFlowStarter (
        private val authStarterBrick: DeferredResultActivityHost,
        private val authorizationObservable: AuthorizationObservable,
        private val passportIntentProvider: AuthIntentFactory,
        private val passportActivityResultProcessor: ComponentStore
    ) {
        /**
         * Метод-ланчер базового класса [BaseAuthFlow].
         * Создаёт [DirectAuthFlow] с переданными настройками и источниками этих настроек и запускает авторизацию
         *
         * @param [source] - параметр идентификации вызываемой авторизации, отправляемый на сервер
         * @param [configuration] - общие настройки авторизации, *сейчас одна*
         * @param [onSuccess] - что делать при успешной авторизации
         * @param [onError] - что делать при получении ошибки авторизации
         */
        fun startFlow (
            configuration: Configuration,
            source: String,
            onSuccess: () -> Unit,
            onError: () -> Unit = { }
        ) : Subscription {
            // Each call builds a new flow, so its result keys come from a fresh object's hashCode.
            return DirectAuthFlow (
                source = source,
                configuration = configuration,
                onSuccess = onSuccess,
                onError = onError,
                authStarterBrick = authStarterBrick,
                authorizationObservable = authorizationObservable,
                passportIntentProvider = passportIntentProvider,
                passportActivityResultProcessor = passportActivityResultProcessor
            ).start()
        }
    }
}
