package passport

import com.yandex.passport.api.PassportApiFacade
import com.yandex.passport.api.PassportApiFactory
import com.yandex.passport.api.PassportFilter
import com.yandex.passport.api.exception.PassportAccountNotFoundException
import com.yandex.passport.api.exception.PassportIOException
import com.yandex.passport.api.exception.PassportWebViewRequiredException
import com.yandex.passport.data.network.GetTrackFromMagicRequest
import com.yandex.passport.api.exception.PassportCodeInvalidException
import com.yandex.passport.api.exception.PassportAuthorizationPendingException
import com.yandex.passport.api.exception.PassportTooManyTracksException
import com.yandex.passport.api.exception.PassportNoCookieForUidException
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.credentials.CredentialProvider
import com.yandex.passport.internal.methods.Method
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import passportbackend.PassportBackendStandIn

/**
 * A23: the facades' calls run through the SDK's method bus and its performers, over the accounts
 * snapshot read from the device's AccountManager.
 */
@RunWith(RobolectricTestRunner::class)
class PassportMethodPerformersTest {
    private val app = PassportApp()

    @After
    fun tearDown() = app.close()

    @Test
    fun performersAnswerFromTheAccountsSnapshot() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "secret"))
        app.initialize()
        val core = PassportInitialization.core(app.activity)
        core.loginController.loginByPassword(PassportApiFacade.TESTING, "driver", "secret")

        // The Kotlin facade lists accounts through Method.GetAccountsList; the filter's
        // environment decides which accounts the performer keeps.
        val api = PassportApiFactory.createApi(app.activity)
        fun listed(environment: com.yandex.passport.api.PublicPassportEnvironment) = runBlocking {
            api.getAccounts(PassportFilter.PassportFilterBuilder.createFilterBuilder().withPrimaryEnvironment(environment).build())
        }.getOrThrow().map { it.uid.value }
        assertEquals(listOf(42L), listed(PassportApiFacade.TESTING))
        assertEquals(emptyList<Long>(), listed(PassportApiFacade.PRODUCTION))

        val bus = core.methodPerformDispatcher
        assertEquals(42L, bus.execute(Method.GetAccountByName("driver")).getOrThrow().uid.value)
        // A name no account has is the performer's own "not found", returned, not thrown.
        assertTrue(bus.execute(Method.GetAccountByName("nobody")).exceptionOrNull() is PassportAccountNotFoundException)
        // No current account until one is set.
        assertNull(bus.execute(Method.GetCurrentAccount).getOrThrow())
    }

    /** The current account: set through the bus; the stored uid wins, an unknown one falls back to the stored login. */
    @Test
    fun currentAccountFollowsStoredUidThenLogin() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "secret"))
        app.initialize()
        val core = PassportInitialization.core(app.activity)
        val account = core.loginController.loginByPassword(PassportApiFacade.TESTING, "driver", "secret")
        val bus = core.methodPerformDispatcher

        // Setting an account the device does not hold is refused and changes nothing.
        val unknown = Uid.create(Environment.TESTING, 7)
        assertTrue(bus.execute(Method.SetCurrentAccount(unknown)).exceptionOrNull() is PassportAccountNotFoundException)
        assertNull(bus.execute(Method.GetCurrentAccount).getOrThrow())
        bus.execute(Method.SetCurrentAccount(account.uid)).getOrThrow()
        assertEquals(42L, bus.execute(Method.GetCurrentAccount).getOrThrow()?.uid?.value)

        core.preferenceStorage.setCurrentAccountUid(unknown)
        assertNull(bus.execute(Method.GetCurrentAccount).getOrThrow())
        core.preferenceStorage.setCurrentAccountLogin("driver")
        assertEquals(42L, bus.execute(Method.GetCurrentAccount).getOrThrow()?.uid?.value)

        // A corrupted master token leaves the account listed without a valid token; an unknown uid is no error.
        bus.execute(Method.CorruptMasterToken(unknown)).getOrThrow()
        bus.execute(Method.CorruptMasterToken(account.uid)).getOrThrow()
        assertFalse(core.accountsProvider.getAccounts().findByUid(account.uid)!!.masterToken.isValid)
    }

    /** A QR sign-in link comes from the backend for the account's environment; an unreachable backend is the SDK's IO error. */
    @Test
    fun qrLinkFromTheBackend() {
        app.initialize()
        val core = PassportInitialization.core(app.activity)
        val uid = Uid.create(Environment.TESTING, 42)
        val link = core.methodPerformDispatcher.execute(Method.GetQrLink(uid)).getOrThrow()
        assertEquals(uid, link.uid)
        assertEquals(300L, link.ttl)
        assertTrue(link.url.startsWith(app.backend.url) && link.url.contains(link.trackId) && link.url.contains(link.secret))

        app.backend.close()
        assertTrue(core.methodPerformDispatcher.execute(Method.GetQrLink(uid)).exceptionOrNull() is PassportIOException)
    }

    /**
     * Device sign-in on the bus: this device gets codes for the host app's client; an account of
     * this device signs in a QR track another device opened. An unknown track or uid is refused.
     */
    @Test
    fun deviceCodeAndSendAuthToTrack() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "secret"))
        app.initialize()
        val core = PassportInitialization.core(app.activity)
        val account = core.loginController.loginByPassword(PassportApiFacade.TESTING, "driver", "secret")
        val bus = core.methodPerformDispatcher

        val code = bus.execute(Method.GetDeviceCode(Environment.TESTING, null, false)).getOrThrow()
        assertEquals("${app.backend.url}/device", code.verificationUrl)
        assertEquals(6, code.userCode.length)

        val track = bus.execute(Method.GetQrLink(account.uid)).getOrThrow().trackId
        bus.execute(Method.SendAuthToTrack(account.uid, track, null, null)).getOrThrow()
        assertEquals("driver", app.backend.qrTracks[track]?.login)

        assertTrue(bus.execute(Method.SendAuthToTrack(account.uid, "nope", null, null)).isFailure)
        assertTrue(
            bus.execute(Method.SendAuthToTrack(Uid.create(Environment.TESTING, 7), track, null, null))
                .exceptionOrNull() is PassportAccountNotFoundException
        )
    }

    /**
     * Authorization codes on the bus: by the account's master token, and for a child by its
     * parent's. A master token the backend no longer knows drops the account; an unknown uid or a
     * child the parent does not have is refused.
     */
    @Test
    fun codesByUidAndForChild() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "secret", childUids = setOf(43)))
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 43, login = "kid", password = "secret"))
        app.initialize()
        val core = PassportInitialization.core(app.activity)
        val parent = core.loginController.loginByPassword(PassportApiFacade.TESTING, "driver", "secret")
        val bus = core.methodPerformDispatcher
        val kid = Uid.create(Environment.TESTING, 43)

        val code = bus.execute(Method.GetCodeByUid(parent.uid, CredentialProvider.FromProperties)).getOrThrow()
        assertEquals(Environment.TESTING, code.environment)
        assertEquals(600, code.expiresIn)
        assertTrue(bus.execute(Method.GetChildCodeByUidParent(kid, parent.uid, CredentialProvider.FromProperties)).getOrThrow().value.isNotEmpty())
        assertTrue(bus.execute(Method.GetChildCodeByUidParent(parent.uid, parent.uid, CredentialProvider.FromProperties)).isFailure)
        assertTrue(bus.execute(Method.GetCodeByUid(kid, CredentialProvider.FromProperties)).exceptionOrNull() is PassportAccountNotFoundException)

        app.backend.revokeMasterTokens("driver")
        assertTrue(bus.execute(Method.GetCodeByUid(parent.uid, CredentialProvider.FromProperties)).isFailure)
        assertFalse(core.accountsProvider.getAccounts().findByUid(parent.uid)!!.masterToken.isValid)
    }

    /**
     * Web session cookies on the bus: fetched by the account's master token and kept in the SDK's
     * database, then handed out once. An unknown uid or a second read is refused.
     */
    @Test
    fun authCookieKeptThenHandedOutOnce() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "secret"))
        app.initialize()
        val core = PassportInitialization.core(app.activity)
        val account = core.loginController.loginByPassword(PassportApiFacade.TESTING, "driver", "secret")
        val bus = core.methodPerformDispatcher

        bus.execute(Method.UpdateAuthCookie(account.uid, "yandex.ru")).getOrThrow()
        val cookie = bus.execute(Method.GetAuthCookie(account.uid)).getOrThrow()
        assertEquals(account.uid, cookie.uid)
        assertTrue(cookie.cookies.single().startsWith("Session_id=") && cookie.cookies.single().endsWith("Domain=yandex.ru"))
        assertTrue(bus.execute(Method.GetAuthCookie(account.uid)).exceptionOrNull() is PassportNoCookieForUidException)
        assertTrue(
            bus.execute(Method.UpdateAuthCookie(Uid.create(Environment.TESTING, 7), "yandex.ru"))
                .exceptionOrNull() is PassportAccountNotFoundException
        )
    }

    /** A track's payload for the account and process tag; none is a null payload, more than one is refused. */
    @Test
    fun trackPayloadByProcessTag() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "secret"))
        app.initialize()
        val core = PassportInitialization.core(app.activity)
        val account = core.loginController.loginByPassword(PassportApiFacade.TESTING, "driver", "secret")
        val bus = core.methodPerformDispatcher
        app.backend.trackPayloads["driver"] = mutableListOf(
            "pay" to org.json.JSONObject().put("order", "7"),
            "twice" to org.json.JSONObject(), "twice" to org.json.JSONObject(),
        )

        assertEquals("\"7\"", bus.execute(Method.GetTrackPayload(account.uid, "pay")).getOrThrow()!!.payload["order"].toString())
        assertNull(bus.execute(Method.GetTrackPayload(account.uid, "none")).getOrThrow())
        assertTrue(bus.execute(Method.GetTrackPayload(account.uid, "twice")).exceptionOrNull() is PassportTooManyTracksException)
    }

    /**
     * Sign-in by codes on the bus: an account's authorization code signs it in once (a used code is
     * invalid); a device code signs in the account that confirmed it, and is pending until then.
     */
    @Test
    fun authorizeByCodeAndDeviceCode() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "secret"))
        app.initialize()
        val core = PassportInitialization.core(app.activity)
        val account = core.loginController.loginByPassword(PassportApiFacade.TESTING, "driver", "secret")
        val bus = core.methodPerformDispatcher

        val code = bus.execute(Method.GetCodeByUid(account.uid, CredentialProvider.FromProperties)).getOrThrow().value
        assertEquals(42L, bus.execute(Method.AuthorizeByCode(Environment.TESTING, code)).getOrThrow().uid.value)
        assertTrue(bus.execute(Method.AuthorizeByCode(Environment.TESTING, code)).exceptionOrNull() is PassportCodeInvalidException)

        val device = bus.execute(Method.GetDeviceCode(Environment.TESTING, null, false)).getOrThrow()
        val pending = bus.execute(Method.AuthorizeByDeviceCode(Environment.TESTING, device.deviceCode))
        assertTrue(pending.exceptionOrNull() is PassportAuthorizationPendingException)
        app.backend.confirmDevice(device.userCode, "driver")
        assertEquals(42L, bus.execute(Method.AuthorizeByDeviceCode(Environment.TESTING, device.deviceCode)).getOrThrow().uid.value)
    }

    /**
     * QR sign-in end to end on the bus: this device opens a QR link, an account signs its track in
     * (as another device would), then this device signs in by the track. A track whose state needs
     * the web page is refused; a track already used gives nothing.
     */
    @Test
    fun authByQrLinkAfterAnotherDeviceSignsTheTrack() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "secret"))
        app.initialize()
        val core = PassportInitialization.core(app.activity)
        val account = core.loginController.loginByPassword(PassportApiFacade.TESTING, "driver", "secret")
        val bus = core.methodPerformDispatcher

        val track = bus.execute(Method.GetQrLink(account.uid)).getOrThrow().trackId
        bus.execute(Method.SendAuthToTrack(account.uid, track, null, null)).getOrThrow()
        val waiting = Method.AuthByQrLink(Environment.TESTING, track, GetTrackFromMagicRequest.State.WebViewRequired)
        assertTrue(bus.execute(waiting).exceptionOrNull() is PassportWebViewRequiredException)
        val ready = Method.AuthByQrLink(Environment.TESTING, track, GetTrackFromMagicRequest.State.Ready)
        assertEquals(42L, bus.execute(ready).getOrThrow().uid.value)
        assertTrue(bus.execute(ready).isFailure)
    }

    /**
     * A master token stays valid until the backend refuses it (the refusal is remembered); an
     * unknown uid is not found. The flags the bus answers keep their defaults.
     */
    @Test
    fun masterTokenValidityAndFlags() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "secret"))
        app.initialize()
        val core = PassportInitialization.core(app.activity)
        val account = core.loginController.loginByPassword(PassportApiFacade.TESTING, "driver", "secret")
        val bus = core.methodPerformDispatcher

        assertTrue(bus.execute(Method.IsMasterTokenValid(account.uid)).getOrThrow())
        app.backend.revokeMasterTokens("driver")
        assertTrue(bus.execute(Method.UpdateAuthCookie(account.uid, "yandex.ru")).isFailure)
        assertFalse(bus.execute(Method.IsMasterTokenValid(account.uid)).getOrThrow())
        assertTrue(bus.execute(Method.IsMasterTokenValid(Uid.create(Environment.TESTING, 7))).exceptionOrNull() is PassportAccountNotFoundException)

        assertFalse(bus.execute(Method.GetFlagCredentialManagerForAutoLogin).getOrThrow())
        assertEquals(0L, bus.execute(Method.GetSilentPushConfig).getOrThrow().durationMs)
    }

    /** Linkage of two accounts on this device, as the backend reports it; an account not on the device is not found. */
    @Test
    fun linkageStateOfTwoAccounts() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "secret"))
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 43, login = "phonish", password = "secret"))
        app.backend.linkages[42L to 43L] = "allowed"
        app.initialize()
        val core = PassportInitialization.core(app.activity)
        val parent = core.loginController.loginByPassword(PassportApiFacade.TESTING, "driver", "secret")
        val child = core.loginController.loginByPassword(PassportApiFacade.TESTING, "phonish", "secret")
        val bus = core.methodPerformDispatcher

        assertEquals("ALLOWED", bus.execute(Method.GetLinkageState(parent.uid, child.uid)).getOrThrow())
        app.backend.linkages[42L to 43L] = "linked"
        assertEquals("LINKED", bus.execute(Method.GetLinkageState(parent.uid, child.uid)).getOrThrow())
        assertEquals("DENIED", bus.execute(Method.GetLinkageState(child.uid, parent.uid)).getOrThrow())
        assertTrue(
            bus.execute(Method.GetLinkageState(parent.uid, Uid.create(Environment.TESTING, 7)))
                .exceptionOrNull() is PassportAccountNotFoundException
        )
    }

    /** A declined upgrade on the bus marks the account's stash skipped; an unknown uid is only reported. */
    @Test
    fun upgradeDeclinedMarksTheStash() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "secret"))
        app.initialize()
        val core = PassportInitialization.core(app.activity)
        val account = core.loginController.loginByPassword(PassportApiFacade.TESTING, "driver", "secret")
        val bus = core.methodPerformDispatcher

        bus.execute(Method.OnAccountUpgradeDeclined(Uid.create(Environment.TESTING, 7))).getOrThrow()
        bus.execute(Method.OnAccountUpgradeDeclined(account.uid)).getOrThrow()
        val stash = core.accountsProvider.getAccounts().findByUid(account.uid)!!.stash
        assertEquals(
            com.yandex.passport.api.PassportAccountUpgradeStatus.SKIPPED.ordinal.toString(),
            stash.getValue(com.yandex.passport.internal.stash.StashCell.UPGRADE_STATUS),
        )
    }
}
