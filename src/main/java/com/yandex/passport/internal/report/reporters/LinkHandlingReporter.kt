/*
 * Reports deeplink, pay-processing and QR events, mostly through BaseReporter's reportVarargs or
 * reportEmpty with fixed parameter lists. It does not override isEnabled, so the base default of
 * true applies and every event is sent. reportUrlOpened and reportUri call ReportHelper directly
 * with the kept eventReporter, which skips the check but gives the same result here. Nullable
 * inputs are either dropped from the list with listOfNotNull or turned into the text "null".
 */
package com.yandex.passport.internal.report.reporters

import android.net.Uri
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.links.LinkMode
import com.yandex.passport.internal.report.AccountComponent
import com.yandex.passport.internal.report.BrowserParam
import com.yandex.passport.internal.report.DeeplinkEvent
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.FromParam
import com.yandex.passport.internal.report.IsFinishingParam
import com.yandex.passport.internal.report.LinkModeParam
import com.yandex.passport.internal.report.PayEvent
import com.yandex.passport.internal.report.QrWithoutQrEvent
import com.yandex.passport.internal.report.ReportEvent
import com.yandex.passport.internal.report.ReportHelper
import com.yandex.passport.internal.report.ReportParam
import com.yandex.passport.internal.report.StringParam
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.UidParam
import com.yandex.passport.internal.report.UriParam
import com.yandex.passport.internal.report.WebCardResultParam
import com.yandex.passport.internal.ui.browser.BrowserUtil
import com.yandex.passport.internal.ui.sloth.webcard.WebCardResult

/**
 * Keeps its own reference to the reporter because the base class's field is private, and two
 * methods pass it straight to ReportHelper.
 */
internal class LinkHandlingReporter(private val eventReporter: EventReporter) : BaseReporter(eventReporter) {

    /**
     * toString on a null Long gives the text "null", so a missing account still produces an
     * AccountComponent; for example, uid = null with AUTOLOGIN sends "null" and "autologin".
     */
    fun reportUidFrom(uid: Long?, uidFrom: UidFrom) {
        reportVarargs(
            DeeplinkEvent.DeeplinkSlider.DeeplinkSliderOpen,
            AccountComponent(uid.toString()),
            FromParam(uidFrom.from)
        )
    }

    fun reportLinkMode(uid: Uid, uri: Uri, mode: LinkMode) {
        reportVarargs(
            DeeplinkEvent.DeeplinkStartLinkHandling,
            UidParam(uid),
            UriParam(uri),
            LinkModeParam(mode)
        )
    }

    /**
     * Takes a plain Long uid, unlike the Uid-typed methods, and sends its decimal string, so 42
     * becomes "42".
     */
    fun reportSliderFinish(uid: Long) {
        reportVarargs(
            DeeplinkEvent.DeeplinkSlider.DeeplinkSliderFinish,
            AccountComponent(uid.toString())
        )
    }

    fun reportLinkOpened(mode: LinkMode) {
        reportVarargs(
            DeeplinkEvent.DeeplinkAccountSelectionCancelled,
            LinkModeParam(mode)
        )
    }

    fun reportBrowserOpened() {
        reportEmpty(DeeplinkEvent.DeeplinkClosed)
    }

    fun reportBrowserClosed() {
        reportEmpty(DeeplinkEvent.DeeplinkAccountSelectionStarted)
    }

    fun reportUrlOpened(url: String, browser: BrowserUtil.SupportedBrowser?) {
        val event: ReportEvent = DeeplinkEvent.DeeplinkLaunchBrowser
        // A null browser drops BrowserParam entirely, leaving the event with only the URI
        // parameter.
        val params: List<ReportParam> = listOfNotNull(
            UriParam(Uri.parse(url)),
            browser?.let {
                BrowserParam(it)
            }
        )
        ReportHelper.report(eventReporter, event, params)
    }

    fun reportUri(uri: Uri?){
        val event: ReportEvent = DeeplinkEvent.DeeplinkOnCreate
        // With a null uri the list is empty, and DeeplinkOnCreate is sent with no parameters.
        val params: List<ReportParam> = listOfNotNull(
            uri?.let {
                UriParam(it)
            }
        )
        ReportHelper.report(eventReporter, event, params)
    }

    fun reportUrlString(uri: String) {
        reportVarargs(
            PayEvent.ProcessingClosePopupEvent,
            UriParam(Uri.parse(uri))
        )
    }

    fun reportFailure(throwable: Throwable) {
        reportVarargs(
            PayEvent.ProcessingGetAccountFailureEvent,
            ThrowableParam(throwable)
        )
    }

    fun reportUidEvent(uid: Uid) {
        reportVarargs(
            PayEvent.ProcessingGetAccountSuccessEvent,
            UidParam(uid)
        )
    }

    fun reportUriOnly(uri: Uri) {
        reportVarargs(
            PayEvent.ProcessingStartedEvent,
            UriParam(uri)
        )
    }

    fun reportCompleted() {
        reportEmpty(PayEvent.ProcessingParseUrlSuccessEvent)
    }

    fun reportThrowable(throwable: Throwable) {
        reportVarargs(
            PayEvent.ProcessingParseUrlErrorEvent,
            ThrowableParam(throwable)
        )
    }

    /**
     * The origin goes in as a plain string parameter under the key "origin".
     */
    fun reportUriOrigin(uri: Uri, origin: String) {
        reportVarargs(
            QrWithoutQrEvent.QrProcessingStartedEvent,
            UriParam(uri),
            StringParam("origin", origin)
        )
    }

    fun reportWebCardResult(result: WebCardResult, isFinishing: Boolean) {
        reportVarargs(
            DeeplinkEvent.DeeplinkResult,
            WebCardResultParam(result),
            IsFinishingParam(isFinishing)
        )
    }

    fun reportUidUri(uid: Uid, uri: Uri) {
        reportVarargs(
            PayEvent.ProcessingOpenPopupEvent,
            UidParam(uid),
            UriParam(uri)
        )
    }

    /**
     * Maps each account source to the string sent in FromParam. Only from is sent, not the
     * constant name, so CURRENT_ACCOUNT goes out as "current_account".
     */
    enum class UidFrom(val from: String) {
        CURRENT_ACCOUNT("current_account"),
        AUTOLOGIN("autologin"),
        EMPTY("empty");
    }
}
