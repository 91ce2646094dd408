/*
 * Turns each BouncerState into either a shown slab or a finished activity. render reports every
 * state, then, while the result is still pending, picks the slab for the current model, binds it
 * and shows it in the UI slot. Once the result is final, it maps it to a LoginOptions value,
 * finishes the activity through ActivityLauncher and logs the finish with the timeTracker. The
 * webViewShown flag is set by selectSlab and read by release, so release only touches slabs that
 * were actually used.
 */
package com.yandex.passport.internal.ui.bouncer

import android.app.Activity
import androidx.lifecycle.Lifecycle
import com.evraro.slab.Slab
import dagger.Lazy
import com.yandex.passport.api.LoginOptions
import com.yandex.passport.api.LoginOptions.Cancelled
import com.yandex.passport.api.LoginOptions.Exception
import com.yandex.passport.api.LoginOptions.Forbidden
import com.yandex.passport.api.LoginOptions.OpenUrl
import com.yandex.passport.api.LoginOptions.Success
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.common.mvi.Renderer
import com.yandex.passport.internal.report.EventLogger
import com.yandex.passport.internal.report.reporters.AccountsReporter
import com.yandex.passport.internal.ui.ActivityLauncher
import com.yandex.passport.internal.ui.bouncer.error.ErrorSlab
import com.yandex.passport.internal.ui.bouncer.error.WrongAccountSlab
import com.yandex.passport.internal.ui.bouncer.fallback.FallbackSlab
import com.yandex.passport.internal.ui.bouncer.loading.DefaultLoadingSlab
import com.yandex.passport.internal.ui.bouncer.loading.ProgressLoadingSlab
import com.yandex.passport.internal.ui.bouncer.loading.WaitConnectionSlab
import com.yandex.passport.internal.ui.bouncer.model.BouncerModel.BouncerUiState
import com.yandex.passport.internal.ui.bouncer.model.BouncerModel.Error
import com.yandex.passport.internal.ui.bouncer.model.BouncerModel.Fallback
import com.yandex.passport.internal.ui.bouncer.model.BouncerModel.Loading
import com.yandex.passport.internal.ui.bouncer.model.BouncerModel.Sloth
import com.yandex.passport.internal.ui.bouncer.model.BouncerModel.WaitConnection
import com.yandex.passport.internal.ui.bouncer.model.BouncerModel.WebView
import com.yandex.passport.internal.ui.bouncer.model.BouncerModel.WrongAccount
import com.yandex.passport.internal.ui.bouncer.model.BouncerModelFormatter
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult.CancelledResult
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult.ErrorResult
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult.ExceptionResult
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult.ForbiddenResult
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult.OpenUrlResult
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult.PendingResult
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult.SuccessResult
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutSlab
import com.yandex.passport.internal.ui.bouncer.sloth.BouncerSlothSlabProvider
import com.yandex.passport.internal.ui.common.web.WebCaseNext
import com.yandex.passport.internal.ui.common.web.WebViewSlab
import com.yandex.passport.sloth.ui.SlothSlabState

/**
 * Holds one instance of each slab and reuses it across renders, rebinding it with the new model
 * each time; webViewSlab is a dagger Lazy, so its instance is not obtained until a WebView model
 * is first rendered.
 */
internal class BouncerStateRenderer(
    private val activity: Activity,
    private val slothSlabProvider: BouncerSlothSlabProvider,
    private val ui: BouncerActivityUi,
    private val wishSource: BouncerWishSource,
    private val roundaboutSlab: RoundaboutSlab,
    private val loadingSlab: DefaultLoadingSlab,
    private val loadingWithBackgroundSlab: ProgressLoadingSlab,
    private val errorSlab: ErrorSlab,
    private val fallbackSlab: FallbackSlab,
    private val webViewSlab: Lazy<WebViewSlab>,
    private val wrongAccountSlab: WrongAccountSlab,
    private val waitConnectionSlab: WaitConnectionSlab,
    private val reporter: AccountsReporter,
    private val timeTracker: EventLogger,
) : Renderer<BouncerState> {

    /**
     * Becomes true on the first WebView render and is never reset; release checks it so it does
     * not call webViewSlab.get(), which would create the slab only to release it.
     */
    private var webViewShown = false

    /**
     * True only when the sloth slab's lifecycle has reached at least CREATED and the slab also
     * reports ready; a slab that reports ready while below CREATED still yields false.
     */
    fun isSlothReady(): Boolean {
        return slothSlabProvider.slab.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED) &&
                slothSlabProvider.slab.isReady
    }

    fun release() {
        // The sloth slab is released only if its lifecycle reached CREATED, and webViewSlab only if a
        // WebView was ever rendered.
        if (slothSlabProvider.slab.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            slothSlabProvider.slab.release()
        }
        if (webViewShown) {
            webViewSlab.get().release()
        }
    }

    /**
     * Reporting runs on every call, before the branch, so final states are reported too; a
     * non-pending result ends the flow here and no slab is shown for that state's model.
     */
    override fun render(state: BouncerState) {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "render state " + BouncerModelFormatter.format(state))
        }

        reporter.reportBouncerState(state)
        reportStateEvent(state)
        // PendingResult means the flow is still running; any other result is terminal and is
        // reported as a result before the activity is finished.
        if (state.result != PendingResult) {
            reporter.reportBouncerResultState(state.result)
            handleFinalState(state)
        } else {
            // Every branch of selectSlab binds before returning, so the slot receives a slab that
            // already holds the current model.
            val nextSlab = selectSlab(state)
            ui.slot.show(nextSlab)
        }
    }

    /**
     * The when has no else branch, so each model type maps to exactly one slab; each branch binds
     * the model, or a state built from it, into that slab and returns the same instance.
     */
    private fun selectSlab(state: BouncerState): Slab<*> {
        return when (val model = state.model) {
            is Loading -> {
                // Loading with withBackground true goes to the progress loading slab, and with
                // false to the default one; the trailing bind applies to whichever of the two was
                // chosen.
                if (model.withBackground) {
                    loadingWithBackgroundSlab
                } else {
                    loadingSlab
                }.apply { bind(model) }
            }
            is BouncerUiState ->
                roundaboutSlab.apply { bind(model) }
            is Sloth ->
                slothSlabProvider.slab.apply { bind(createSlothState(model)) }
            is Fallback ->
                fallbackSlab.apply { bind(model) }
            is WebView -> {
                // Set before get(), so release knows the lazy slab now exists.
                webViewShown = true
                val next = webViewSlab.get()
                val childState: WebCaseNext<Boolean> = model.next
                // The challenge result for this web case is wired to the wish source before the
                // slab is bound, so the child state is connected before the slab receives it.
                wishSource.wireChallengeResult(model.webCase, childState, model.options)
                next.bind(childState)
                next
            }
            is Error -> errorSlab.apply { bind(model) }
            is WrongAccount -> {
                wrongAccountSlab.apply { bind(model) }
            }
            is WaitConnection -> {
                waitConnectionSlab.apply { bind(model) }
            }
        }
    }

    /**
     * Only the model's params are carried into the sloth slab state.
     */
    private fun createSlothState(model: Sloth): SlothSlabState =
        SlothSlabState(model.params)


    /**
     * CancelledResult and any ErrorResult both become Cancelled, ExceptionResult carries its
     * throwable, ForbiddenResult becomes Forbidden, and SuccessResult and OpenUrlResult copy their
     * fields; each handled branch finishes the activity once.
     */
    private fun handleFinalState(state: BouncerState) {
        val result = state.result
        if (result == CancelledResult || result is ErrorResult) {
            finishWithResult(activity, Cancelled)
        } else if (result is ExceptionResult) {
            finishWithResult(activity, Exception(result.throwable))
        } else if (result == ForbiddenResult) {
            finishWithResult(activity, Forbidden)
        } else if (result is SuccessResult) {
            // If the result carries no language, the state's fallbackText is passed in its place;
            // for example, a null language with fallbackText "en" sends "en".
            val suggestedLanguage: String? = result.language
            val loginOptions: LoginOptions = Success(
                result.account.uid,
                result.account.type,
                result.action,
                result.additionalData,
                suggestedLanguage ?: state.fallbackText,
                null
            )

            finishWithResult(activity, loginOptions)
        } else if (result is OpenUrlResult) {
            val loginOptions = OpenUrl(result.url, result.purpose)
            finishWithResult(activity, loginOptions)
        } else if (result == PendingResult) {
            /*do nothing*/
        }
    }

    /**
     * The activity is finished first, and the "native.finish" event with the formatted result as a
     * parameter is logged afterwards.
     */
    private fun finishWithResult(activity: Activity, result: LoginOptions) {
        ActivityLauncher.finish(activity, result)
        timeTracker.log("native.finish")
        timeTracker.putParam("result", BouncerModelFormatter.formatResult(result))
    }

    /**
     * Runs on every render, final ones included, so the last model is logged even when the
     * activity is about to finish.
     */
    private fun reportStateEvent(state: BouncerState) {
        val model = state.model
        // Every model except loading is logged.
        if (model is WebView || model is Sloth || model is Error ||
            model is BouncerUiState || model is WaitConnection || model is WrongAccount ||
            model is Fallback
        ) {
            timeTracker.log(BouncerModelFormatter.formatModel(state.model))
        }
    }
}
