/*
 * Turns bouncer screen, account list, URL, history and result events into calls on BaseReporter's
 * report, reportEvent and reportData, each with a fixed BouncerEvent and typed params built from
 * the arguments. The injected FeatureFlags answers isEnabled. BootstrapAccountsProvider is queried
 * only by reportAccountList, through getNotShownUids, to find master accounts the list left out.
 * The methods keep no state between calls and need no particular order. reportBouncerResultState
 * also returns its event type to the caller.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.properties.AccountListProperties
import com.yandex.passport.internal.report.AccountListBrandingParam
import com.yandex.passport.internal.report.AccountListShowModeParam
import com.yandex.passport.internal.report.ActionParam
import com.yandex.passport.internal.report.BouncerEvent
import com.yandex.passport.internal.report.BouncerParametersParam
import com.yandex.passport.internal.report.BrowserPackageNameParam
import com.yandex.passport.internal.report.ChallengeStateParam
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.ExceptionParam
import com.yandex.passport.internal.report.ItemsParam
import com.yandex.passport.internal.report.LoginActionParam
import com.yandex.passport.internal.report.LoginPropertiesParam
import com.yandex.passport.internal.report.NotShownUidsCountParam
import com.yandex.passport.internal.report.NotShownUidsParam
import com.yandex.passport.internal.report.ResultCodeParam
import com.yandex.passport.internal.report.BouncerResultParam
import com.yandex.passport.internal.report.ShownUidsCountParam
import com.yandex.passport.internal.report.ShownUidsParam
import com.yandex.passport.internal.report.SourceParam
import com.yandex.passport.internal.report.StateParam
import com.yandex.passport.internal.report.UrlParam
import com.yandex.passport.internal.ui.bouncer.model.BouncerModel
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult
import com.yandex.passport.internal.ui.bouncer.model.BouncerState

/**
 * eventReporter is only handed to BaseReporter; the other two arguments are kept as fields for
 * isEnabled and getNotShownUids.
 */
internal class AccountsReporter(
    eventReporter: EventReporter,
    private val feature: FeatureFlags,
    private val accountsRetriever: BootstrapAccountsProvider,
) : BaseReporter(eventReporter) {

    fun reportAccountsShown() = reportEvent(BouncerEvent.AccountList.Shown)

    fun reportAccountList(properties: AccountListProperties, shownUidList: List<String>) {
        // The not-shown list is worked out before the event is built, so both lists and their
        // counts come from the same account snapshot; for example, accounts 1, 2 and 3 with
        // shownUidList [1, 3] give not-shown [2], a shown count of 2 and a not-shown count of 1.
        val notShownUids = getNotShownUids(shownUidList)
        report(
            BouncerEvent.AccountList.Uids,
            ShownUidsParam(shownUidList),
            ShownUidsCountParam(shownUidList.size),
            NotShownUidsParam(notShownUids),
            NotShownUidsCountParam(notShownUids.size),
            AccountListShowModeParam(properties.getShowMode()),
            AccountListBrandingParam(properties.getBranding()),
        )
    }

    /**
     * The flag is read on every call, not cached, so a changed flag is seen at the next check.
     */
    override fun isEnabled() = feature.isAccountsReportingEnabled()

    fun reportOpen() = reportEvent(BouncerEvent.Screen.Open)

    fun reportCancel() = reportEvent(BouncerEvent.Screen.Cancel)

    fun reportDismiss() = reportEvent(BouncerEvent.Screen.Dismiss)

    fun reportRetry() = reportEvent(BouncerEvent.Screen.Retry)

    fun reportBouncerFallback(bouncerResult: BouncerResult) {
        // Only ExceptionResult carries a throwable; any other result gets a new placeholder
        // Exception, so ExceptionParam always receives an exception and the Fallback event is sent
        // either way.
        val exception = if (bouncerResult is BouncerResult.ExceptionResult) {
            bouncerResult.throwable
        } else Exception("No exception in fallback")
        report(
            BouncerEvent.Finish.Fallback,
            ExceptionParam(exception)
        )
    }

    /**
     * Takes the request model, not a BouncerResult, and sends its four fields as one
     * Finish.Parameters event.
     */
    fun reportBouncerResult(data: BouncerModel.Request) {
        report(
            BouncerEvent.Finish.Parameters,
            LoginPropertiesParam(data.loginProperties),
            BouncerParametersParam(data.parameters),
            SourceParam(data.source),
            ActionParam(data.action),
        )
    }

    fun reportResultCode(resultCode: Int) {
        report(BouncerEvent.Finish.ResultCode, ResultCodeParam(resultCode))
    }

    fun reportUrlOpened(url: String) {
        // The URL passes through UrlUtils.getUriWithoutQueryParameters before reporting, rather
        // than being sent as given.
        report(BouncerEvent.Url.Opened, UrlParam(UrlUtils(url).getUriWithoutQueryParameters()))
    }

    fun reportPackageUrl(targetPackageName: String?, url: String) {
        report(
            BouncerEvent.Url.OpenedInPackage,
            BrowserPackageNameParam(targetPackageName.toString()),
            UrlParam(UrlUtils(url).getUriWithoutQueryParameters()),
        )
    }

    fun reportEventHistory(
        lastEvents: Map<String, Long>,
        allEvents: List<Map<String, Any>>,
        tags: Map<String, String>,
    ) {
        // tags are added after the two fixed keys, and Kotlin's map plus keeps the right-hand
        // value, so a tag named last_events or all_events replaces that entry in the sent map.
        val protocolEventData: Map<String, Any> = mapOf(
            "last_events" to lastEvents,
            "all_events" to allEvents,
        ) + tags

        // The combined map goes through reportData as raw data instead of typed params.
        reportData(
            BouncerEvent.EventHistory,
            protocolEventData
        )
    }

    /**
     * Only ExceptionResult adds an extra param (its exception). Results not listed fall into the
     * empty else branch and report nothing. BouncerEvent.State.Update is returned in every case,
     * whether or not an event was sent.
     */
    fun reportBouncerResultState(result: BouncerResult): BouncerEvent.State.Update {
        when (result) {
            BouncerResult.CancelledResult,
            is BouncerResult.ErrorResult,
            BouncerResult.ForbiddenResult,
            is BouncerResult.PendingResult,
            is BouncerResult.OpenUrlResult,
            -> {
                report(
                    BouncerEvent.State.Update,
                    BouncerResultParam(result)
                )
            }
            is BouncerResult.ExceptionResult -> {
                report(
                    BouncerEvent.State.Update,
                    BouncerResultParam(result),
                    ExceptionParam(result.throwable)
                )
            }
            is BouncerResult.SuccessResult -> {
                report(
                    BouncerEvent.State.Update,
                    BouncerResultParam(result),
                )
            }
            else -> {
            }
        }
        return BouncerEvent.State.Update
    }

    /**
     * All fields of the state go into one event. BouncerResultParam gets state.result directly, not
     * through reportBouncerResultState.
     */
    fun reportBouncerState(state: BouncerState) {
        report(
            BouncerEvent.State.Update,
            StateParam(state.model),
            BouncerResultParam(state.result),
            LoginPropertiesParam(state.loginProperties),
            LoginActionParam(state.loginAction),
            ChallengeStateParam(state.challengeState),
        )
    }

    /**
     * items is a List<Any>, so whatever element types the caller passes reach ItemsParam without
     * any change here.
     */
    fun reportItems(items: List<Any>) {
        report(
            BouncerEvent.AccountList.Items,
            ItemsParam(items)
        )
    }

    /**
     * Calls getAccounts on every report and compares uids as text, returning a fresh list of
     * master account uids absent from shownUidList; duplicates in the shown list make no
     * difference, and an empty shown list returns every master account.
     */
    private fun getNotShownUids(shownUidList: List<String>): List<String> = accountsRetriever.getAccounts().masterAccounts
        .map { it.uid.value.toString() }
        .filter { !shownUidList.contains(it) }
}
