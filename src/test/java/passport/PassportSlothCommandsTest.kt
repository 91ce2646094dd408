/*
 * These tests drive the web sign-in engine's command performers, event handler, error processor,
 * binders and parcel codec directly, with hand-built session params. A shared `EventSender`
 * carries what a command hands to the hosting screen as events, requests and results. Each test
 * subscribes to the flow it checks through `collecting`, runs the command, then compares what was
 * collected. A reporter records each metrica event as a "type params" string, so tests can also
 * check which commands were reported and in what order. Command answers come back as `Either`:
 * `Left` holds a `CommandResult`, and `Right` holds a `CommandError`.
 */
package passport

import com.yandex.passport.internal.sloth.performers.usermenu.FinishWithItemCommandPerformer
import com.yandex.passport.internal.sloth.performers.usermenu.ItemClickCommandPerformer
import com.yandex.passport.internal.sloth.performers.usermenu.UserMenuEventSender
import com.yandex.passport.internal.sloth.performers.usermenu.UserMenuItem
import com.yandex.passport.internal.ui.sloth.menu.UserMenuSlothDependencies
import com.yandex.passport.internal.ui.sloth.menu.UserMenuSlothPerformBinder
import com.yandex.passport.sloth.command.data.ItemCommandData
import com.yandex.passport.common.account.CommonEnvironment
import com.yandex.passport.common.properties.CommonWebProperties
import com.yandex.passport.api.AuthResult
import com.yandex.passport.api.exception.PassportHostProcessedException
import com.yandex.passport.api.fromSlothResult
import com.yandex.passport.common.coroutine.CoroutineDispatchersImpl
import com.yandex.passport.sloth.BackToNative
import com.yandex.passport.sloth.SlothCoroutineScope
import com.yandex.passport.sloth.SlothErrorProcessor
import com.yandex.passport.sloth.SlothHostException
import com.yandex.passport.sloth.url.UrlProcessingResult
import com.yandex.passport.sloth.EventSender
import com.yandex.passport.sloth.SlothEventReporter
import com.yandex.passport.sloth.OpenExternalUrlEvent
import com.yandex.passport.sloth.SlothEvent
import com.yandex.passport.sloth.SlothMetricaEvent
import com.yandex.passport.sloth.SlothRequest
import com.yandex.passport.sloth.SlothResult
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.SessionParamsCommandPerformer
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.Completed
import com.yandex.passport.sloth.command.SlothMethod
import com.yandex.passport.sloth.command.data.OpenExternalUrlData
import com.yandex.passport.sloth.command.data.ReadyData
import com.yandex.passport.sloth.command.data.SocialAuthCommandData
import com.yandex.passport.sloth.command.performers.OpenExternalUrlPerformer
import com.yandex.passport.sloth.command.performers.ReadyCommandPerformer
import com.yandex.passport.sloth.command.performers.SocialAuthCommandPerformer
import com.yandex.passport.sloth.command.data.SlothAccountType
import com.yandex.passport.common.account.AccountUid
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.sloth.data.ParcelCodec
import com.yandex.passport.sloth.data.PushType
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothRegistrationType
import com.yandex.passport.sloth.data.SlothScenario
import com.yandex.passport.sloth.data.SlothTheme
import com.yandex.passport.sloth.dependencies.CommandBinder
import com.yandex.passport.sloth.dependencies.ReportDelegate
import com.yandex.passport.sloth.dependencies.SlothLoginProperties
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration
import com.yandex.passport.sloth.ui.SlothEventHandler
import java.util.EnumSet
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.Either

/**
 * The web sign-in engine's commands (A22): what a page's command sends to the hosting screen, what
 * it answers, and which binder answers a method.
 */
@RunWith(RobolectricTestRunner::class)
class PassportSlothCommandsTest {
    /**
     * Tests compare whole strings and the list's size and positions, so the format "type params"
     * and the order of reports matter. Errors are recorded as "error message", and custom events
     * are not recorded.
     */
    private val reports = ArrayList<String>()
    private val reporter = SlothEventReporter(object : ReportDelegate {
        override fun reportEvent(event: SlothMetricaEvent) { reports += "${event.type.value} ${event.params}" }
        override fun reportError(throwable: Throwable) { reports += "error ${throwable.message}" }
        override fun reportCustomEvent(identifier: String, params: Map<String, String>?) = Unit
    })
    private val properties = SlothLoginProperties(
        "test", true, false, false, null, SlothTheme.LIGHT, EnumSet.of(SlothAccountType.PORTAL)
    )
    /**
     * Login scenario in environment 1, shared by every test here except the parcel test. The crash
     * test also makes a copy with other web properties.
     */
    private val params = SlothParams(
        SlothScenario.Login(null, properties, canGoBack = true), CommonEnvironment.create(1), CommonWebProperties()
    )
    /**
     * A single sender shared by all commands in a test. Each test collects only the flow (events,
     * requests or results) it checks.
     */
    private val sender = EventSender()

    /**
     * Helper that records everything `flow` emits while `block` runs.
     */
    private fun <T> collecting(flow: Flow<T>, into: MutableList<T>, block: suspend () -> Unit) = runBlocking {
        // `UNDISPATCHED` runs the collector up to its first suspension right away, so it is
        // subscribed before `block` emits. A plain `launch` inside `runBlocking` would not start
        // until `block` suspends.
        val job = launch(start = CoroutineStart.UNDISPATCHED) { flow.collect { into += it } }
        block()
        // The collector does not end on its own, and `runBlocking` waits for its children, so it
        // must be cancelled before the helper can return.
        job.cancel()
    }

    @Test
    fun readyReportsOnlyAnOkPage() {
        val events = ArrayList<SlothEvent>()
        // The lambda supplies the registration type, which appears as `registration_type=Portal`
        // in the report below.
        val performer = ReadyCommandPerformer(params, sender, reporter) { SlothRegistrationType.Portal }
        collecting(sender.events, events) {
            // The status "ok" completes the command and emits `ReadyEvent(true)`.
            assertSame(Completed, (performer.performCommand(params, ReadyData("ok")) as Either.Left).left)
        }
        assertEquals(listOf<SlothEvent>(SlothEvent.ReadyEvent(true)), events)
        assertEquals(listOf("ready {mode=Login, registration_type=Portal}"), reports)

        events.clear()
        // The match is case-sensitive: "OK" is not an ok page.
        collecting(sender.events, events) { performer.performCommand(params, ReadyData("OK")) }
        // Any event emitted for "OK" must be `ReadyEvent(false)`, and the report count stays at 1,
        // so only the ok page was reported.
        assertTrue(events.all { it == SlothEvent.ReadyEvent(false) })
        assertEquals(1, reports.size)
    }

    /** A social sign-in command without its URL fails as such and asks for nothing. */
    @Test
    fun socialAuthNeedsItsUrl() {
        val requests = ArrayList<SlothRequest>()
        val performer = SocialAuthCommandPerformer(reporter, sender)
        collecting(sender.requests, requests) {
            // A null URL answers `Right(MissingUrl)`. The requests list and the reports show that
            // this call sent no request and was not reported.
            assertSame(CommandError.MissingUrl, (performer.performCommand(params, SocialAuthCommandData(null)) as Either.Right).right)
            performer.performCommand(params, SocialAuthCommandData("https://social.example.test/start"))
        }
        assertEquals(listOf<SlothRequest>(SlothRequest.SocialAuthRequest("https://social.example.test/start")), requests)
        assertEquals(listOf("social_auth_started {url=https://social.example.test/start}"), reports)
    }

    /** A link for the browser ends the session with it; a link the app opens itself does not. */
    @Test
    fun onlyABrowserLinkEndsTheSession() {
        val results = ArrayList<SlothResult>()
        val performer = OpenExternalUrlPerformer(sender)
        collecting(sender.results, results) {
            // An in-app link emits no result, so the session does not end. Only the browser link
            // below yields `OpenExternalUrlEvent`, with null as its second field.
            performer.performCommand(params, OpenExternalUrlData("https://help.example.test/in-app", inApp = true))
            performer.performCommand(params, OpenExternalUrlData("https://help.example.test/faq"))
        }
        assertEquals(listOf<SlothResult>(OpenExternalUrlEvent("https://help.example.test/faq", null)), results)
    }

    /** The first binder that answers a method performs it; a method nobody binds has no performer. */
    @Test
    fun performConfigurationAsksBindersInOrder() {
        val first = object : SessionParamsCommandPerformer<Unit> {
            override suspend fun performCommand(params: SlothParams, data: Unit): Either<CommandResult, CommandError> = Either.Left(Completed)
        }
        // Builds a binder that answers only its own method and returns null for every other
        // method.
        fun binder(method: SlothMethod, performer: SessionParamsCommandPerformer<Unit>) = object : CommandBinder {
            @Suppress("UNCHECKED_CAST")
            override fun <D> bind(method2: SlothMethod): SessionParamsCommandPerformer<D>? = if (method2 == method) performer as SessionParamsCommandPerformer<D> else null
        }
        val second = object : SessionParamsCommandPerformer<Unit> {
            override suspend fun performCommand(params: SlothParams, data: Unit): Either<CommandResult, CommandError> = Either.Right(CommandError.Unknown)
        }
        // Binders are asked in the order given. Both of the first two answer `GetOtp`, so `first`
        // must win over `second`.
        val configuration = SlothPerformConfiguration.create(
            binder(SlothMethod.GetOtp, first), binder(SlothMethod.GetOtp, second), binder(SlothMethod.GetSms, second)
        )
        assertSame(first, configuration.performMethod<Unit>(SlothMethod.GetOtp))
        assertSame(second, configuration.performMethod<Unit>(SlothMethod.GetSms))
        // No binder answers `WebAuthNAuth`, so no performer is returned.
        assertNull(configuration.performMethod<Unit>(SlothMethod.WebAuthNAuth))
    }

    /** A page crash goes back to the native screens unless the session's web settings forbid it. */
    @Test
    fun crashFallsBackToNative() {
        val results = ArrayList<SlothResult>()
        collecting(sender.results, results) {
            // With default web properties, a crash emits `BackToNative` and reports the fallback
            // with reason "crash".
            SlothEventHandler(reporter, sender, params).handleEvent(com.yandex.passport.sloth.ui.SlothEvent.Crash)
            // With `ignoreBackToNativeFallback` set, the same crash ends as `Failed(true, true)`
            // and adds no report, so the report list has one entry.
            SlothEventHandler(reporter, sender, params.copy(commonWebProperties = CommonWebProperties(ignoreBackToNativeFallback = true)))
                .handleEvent(com.yandex.passport.sloth.ui.SlothEvent.Crash)
        }
        assertEquals(listOf(BackToNative, SlothResult.Failed(true, true)), results)
        assertEquals(listOf("back_to_native_fallback {reason=crash}"), reports)
    }

    /** A session's scenario crosses a parcel and comes back the same; an unknown tag fails. */
    @Test
    fun scenarioCrossesAParcel() {
        val uid = object : AccountUid {
            override val environment = CommonEnvironment.create(3)
            override val value = 42L
        }
        val parcel = android.os.Parcel.obtain()
        // Writes a `WebUrlPush` scenario with flags 0. The uid's environment is 3, unlike the
        // shared params.
        ParcelCodec.writeEvent(
            SlothScenario.WebUrlPush(UrlUtils.from("https://push.example.test/page"), uid, SlothTheme.DARK, PushType.Data), parcel, 0
        )
        // The parcel must be rewound before reading, or `readEvent` would start at the end of the
        // written data.
        parcel.setDataPosition(0)
        val read = ParcelCodec.readEvent(parcel) as SlothScenario.WebUrlPush
        assertEquals("https://push.example.test/page", read.url.urlString)
        assertEquals(CommonEnvironment.create(3), read.uid.environment)
        assertEquals(42L, read.uid.value)
        assertEquals(SlothTheme.DARK, read.theme)
        assertEquals(PushType.Data, read.pushType)

        parcel.setDataPosition(0)
        // Overwrites the leading int with 99, which is not a known tag, so `readEvent` must throw
        // `IllegalStateException`.
        parcel.writeInt(99)
        parcel.setDataPosition(0)
        assertTrue(runCatching { ParcelCodec.readEvent(parcel) }.exceptionOrNull() is IllegalStateException)
        parcel.recycle()
    }

    /** The account menu's page: a click waits for the host screen's answer; a finish hands the item on. */
    @Test
    fun menuClickGetsTheHostsAnswer() = runBlocking<Unit> {
        // The finish and click performers share this sender, so the host collector below sees both
        // kinds of item.
        val menuEvents = UserMenuEventSender()
        val menu = UserMenuSlothDependencies(
            UserMenuSlothPerformBinder(FinishWithItemCommandPerformer(menuEvents), ItemClickCommandPerformer(menuEvents))
        ).createDependencies()
        val seen = ArrayList<UserMenuItem>()
        val host = launch(start = CoroutineStart.UNDISPATCHED) {
            menuEvents.getEvents().collect { item ->
                seen += item
                if (item is UserMenuItem.CommandItem) item.callback("opened:${item.command}")
            }
        }

        // The click command waits until the host's callback answers. For "settings", that answer
        // is "opened:settings" under the key `result`.
        val click = menu.performMethod<ItemCommandData>(SlothMethod.ItemClickCommand)!!
            .performCommand(params, ItemCommandData("settings"))
        assertEquals("opened:settings", (click as Either.Left).left.json.getString("result"))
        // Finishing emits a `FinishItem` with the item "logout" and its "{}" payload.
        menu.performMethod<ItemCommandData>(SlothMethod.FinishWithItem)!!.performCommand(params, ItemCommandData("logout", "{}"))
        assertEquals(UserMenuItem.FinishItem("logout", "{}"), seen.last())
        // The menu's dependencies bind only the menu methods, so `GetOtp` has no performer.
        assertEquals(null, menu.performMethod<Unit>(SlothMethod.GetOtp))
        // The host collector never ends on its own, so it is cancelled before `runBlocking` can
        // return.
        host.cancel()
    }

    /**
     * A page's error URL: host errors end the session with all its errors (the host fails with them,
     * or cancels when the first says so); other errors are the host's to show unless the page did.
     */
    @Test
    fun errorUrlGoesToHostOrIsShown() {
        val processor = SlothErrorProcessor(reporter, sender, SlothCoroutineScope(CoroutineDispatchersImpl(), reporter))
        // Subscribes to the first result before processing, checks that the URL was reported to
        // the host, and turns the host exception into an `AuthResult`.
        fun hostResult(url: String) = runBlocking {
            val result = async(start = CoroutineStart.UNDISPATCHED) { sender.results.first() }
            assertSame(UrlProcessingResult.ReportedToHost, processor.process(url))
            (result.await() as SlothHostException).fromSlothResult()
        }
        // The comma-separated `errors` list reaches `PassportHostProcessedException` as exactly
        // its two entries, in order.
        val failed = hostResult("https://page.example.test/e?errors=password.not_matched,host.account_deleted&error=x")
        assertEquals(listOf("password.not_matched", "host.account_deleted"), ((failed as AuthResult.Failed).throwable as PassportHostProcessedException).errors)
        // When the first error is `host.cancelled`, the result is `Cancelled` rather than
        // `Failed`.
        assertSame(AuthResult.Cancelled, hostResult("https://page.example.test/e?errors=host.cancelled"))
        // An error given in the URL fragment, with no host errors, is returned for the host to
        // show.
        assertEquals(UrlProcessingResult.ShowError("captcha.required"), processor.process("https://page.example.test/e#error=captcha.required"))
        // `errorShownToUser=true` means the page already showed the error, so the result is
        // `ErrorShown` and nothing is returned to show.
        assertSame(UrlProcessingResult.ErrorShown, processor.process("https://page.example.test/e?error=x&errorShownToUser=true"))
        // The third recorded report is the `error_received` event for the captcha error.
        assertEquals("error_received {error=captcha.required}", reports[2])
    }
}
