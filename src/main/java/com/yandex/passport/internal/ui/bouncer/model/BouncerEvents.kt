/*
 * Turns commands, events and results from the web login layer into BouncerEvent values and emits
 * them on one shared flow. The flow's consumers see it only through a read-only view. Additional
 * info from a SaveInfo command is stored by AdditionalInfoSaver and read back only when a login
 * result arrives, so it must be saved before that result. Side events are only logged or open a
 * browser and never emit. As the NewsMapper, the class wraps each event in BouncerNews.Dispatch.
 */
package com.yandex.passport.internal.ui.bouncer.model

import android.content.Context
import com.yandex.passport.common.mvi.NewsMapper
import com.yandex.passport.internal.report.EventLogger
import com.yandex.passport.internal.report.reporters.AccountsReporter
import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.common.account.AccountUid
import com.yandex.passport.common.account.CommonAccount
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.sloth.data.SlothLoginAction
import com.yandex.passport.internal.ui.bouncer.webviewEvent
import com.yandex.passport.internal.ui.browser.BrowserUtil
import com.yandex.passport.sloth.CloseEvent
import com.yandex.passport.sloth.SlothCommand
import com.yandex.passport.sloth.SlothCompleted
import com.yandex.passport.sloth.SlothDismissed
import com.yandex.passport.sloth.SlothDone
import com.yandex.passport.sloth.SlothError
import com.yandex.passport.sloth.SlothEvent
import com.yandex.passport.sloth.SlothFinished
import com.yandex.passport.sloth.SlothHostException
import com.yandex.passport.sloth.SlothLoginResult
import com.yandex.passport.sloth.OpenExternalUrlEvent
import com.yandex.passport.sloth.SlothResult
import com.yandex.passport.internal.sloth.toMasterAccount
import com.yandex.passport.internal.sloth.toPassportLoginAction
import com.yandex.passport.internal.sloth.toUid
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class BouncerEvents(
    private val additionalInfoSaver: AdditionalInfoSaver,
    private val timeTracker: EventLogger,
    private val context: Context,
    private val reporter: AccountsReporter,
) : NewsMapper<BouncerEvent, BouncerNews> {

    /**
     * With no replay and no buffer, emit suspends until every current collector has received the
     * value. An event emitted while nobody collects is lost.
     */
    private val eventFlow = MutableSharedFlow<BouncerEvent>()

    /**
     * Exposes the flow read-only, so only this class and emitEvent can push events.
     */
    val collectableEventFlow: Flow<BouncerEvent>
        get() = eventFlow

    /**
     * A successful open reports the handling package together with the URL. A failure reports the
     * URL alone.
     */
    private fun reportOpenUrl(result: BrowserUtil.Result, url: String) {
        when (result) {
            is BrowserUtil.Result.Success -> {
                reporter.reportPackageUrl(result.packageName, url)
            }
            BrowserUtil.Result.Failure -> {
                reporter.reportUrlOpened(url)
            }
        }
    }

    /**
     * Each command maps to exactly one event, except SaveInfo. SaveInfo emits nothing and only
     * stores its info for a later LoginResult.
     */
    suspend fun handleCommand(commandRequest: SlothCommand) {
        when (commandRequest) {
            is SlothCommand.Select -> eventFlow.emit(BouncerEvent.Select(uid = commandRequest.uid.toUid()))
            SlothCommand.Close -> eventFlow.emit(BouncerEvent.Cancel)
            is SlothCommand.OpenUrl -> eventFlow.emit(BouncerEvent.OpenUrl(url = commandRequest.url))
            is SlothCommand.Navigate -> eventFlow.emit(BouncerEvent.Navigate(route = commandRequest.route))
            is SlothCommand.SaveInfo -> additionalInfoSaver.save(commandRequest.info)
            is SlothCommand.Bind -> eventFlow.emit(BouncerEvent.Bind(uid = commandRequest.uid.toUid()))
            is SlothCommand.Login -> eventFlow.emit(
                BouncerEvent.Login(
                    username = commandRequest.username,
                    password = commandRequest.password,
                )
            )
        }
    }

    /**
     * This method is not suspending and never emits. It only writes timing logs or opens an
     * external URL and reports the outcome. Any other event is ignored.
     */
    fun handleSlothEvent(slothEvent: SlothEvent) {
        when (slothEvent) {
            is SlothEvent.ShowWebview -> timeTracker.report("native.show_webview")
            is SlothEvent.WebviewEvent -> timeTracker.report(webviewEvent(slothEvent.name))
            is SlothEvent.OpenUrl -> reportOpenUrl(BrowserUtil.openExternalUrl(context, slothEvent.url), slothEvent.url)
            else -> Unit
        }
    }

    suspend fun handleSlothResult(slothResult: SlothResult) {
        when (slothResult) {
            // Both SlothDismissed and CloseEvent end in the same Dismiss event.
            SlothDismissed -> eventFlow.emit(BouncerEvent.Dismiss)
            CloseEvent -> eventFlow.emit(BouncerEvent.Dismiss)
            is SlothLoginResult -> {
                // The additional info is loaded at this point. If no SaveInfo came earlier, the
                // event carries whatever the saver returns when it holds nothing.
                val event = BouncerEvent.LoginResult(
                    account = slothResult.account.toMasterAccount(),
                    uid = slothResult.uid.toUid(),
                    action = slothResult.loginAction.toPassportLoginAction(),
                    additionalActionResponse = slothResult.additionalActionResponse,
                    additionalInfo = additionalInfoSaver.load(),
                )
                eventFlow.emit(event)
            }
            // SlothDone, SlothFinished and SlothCompleted all collapse into Finish, so collectors
            // cannot tell them apart.
            SlothDone -> eventFlow.emit(BouncerEvent.Finish)
            is SlothHostException -> eventFlow.emit(BouncerEvent.Failure(slothResult.exception))
            is SlothError -> eventFlow.emit(BouncerEvent.Error(slothResult.code, slothResult.message))
            is SlothFinished -> eventFlow.emit(BouncerEvent.Finish)
            is SlothCompleted -> eventFlow.emit(BouncerEvent.Finish)
            is OpenExternalUrlEvent -> {
                // The URL is opened and reported first, and only then is Dismiss emitted.
                reportOpenUrl(BrowserUtil.openExternalUrl(context, slothResult.url), slothResult.url)
                eventFlow.emit(BouncerEvent.Dismiss)
            }
            else -> Unit
        }
    }

    /**
     * Lets code outside the sloth handlers inject any event into the same flow.
     */
    suspend fun emitEvent(event: BouncerEvent) {
        eventFlow.emit(event)
    }

    /**
     * Every event becomes a Dispatch news item with no filtering.
     */
    override fun toNews(event: BouncerEvent): BouncerNews {
        return BouncerNews.Dispatch(event)
    }
}
