/*
 * Lets a caller run BaseAuthFlow without subclassing: the base class decides when onSuccess or
 * onError fires, and these overrides forward to the lambdas passed in.
 */
package unnamed

import com.yandex.messaging.internal.auth.AuthorizationObservable

/**
 * Реализация [BaseAuthFlow], которая передаёт результат авторизации в переданные в неё колбэки
 */
class DirectAuthFlow (
    override val source: String,
    configuration: BaseAuthFlow.Configuration,
    private val onSuccess: () -> Unit,
    private val onError: () -> Unit,
    authStarterBrick: DeferredResultActivityHost,
    authorizationObservable: AuthorizationObservable,
    passportIntentProvider: AuthIntentFactory,
    passportActivityResultProcessor: ComponentStore
) : BaseAuthFlow(configuration, authStarterBrick, authorizationObservable, passportIntentProvider, passportActivityResultProcessor) {

    override fun onSuccess() {
        // The explicit invoke reaches the lambda property; a bare onSuccess() here would call this
        // override itself and recurse.
        onSuccess.invoke()
    }

    override fun onError() {
        onError.invoke()
    }
}
