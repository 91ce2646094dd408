package passport

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yandex.passport.R
import host.Dart
import com.yandex.passport.api.PassportApiFacade
import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.entities.LoginResult
import com.yandex.passport.internal.ui.bouncer.BouncerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import passportbackend.PassportBackendStandIn

/**
 * A21: the bouncer's screen, opened as the start command's `start` opens it (login properties as
 * flat extras), lists the stored accounts its store loads; the one tapped signs in and is the
 * screen's result. An account whose master token the backend revoked ends the screen with the
 * failure code and its exception.
 */
@RunWith(RobolectricTestRunner::class)
class PassportBouncerScreenTest {
    private val app = PassportApp()

    @After
    fun tearDown() = app.close()

    private fun open(vararg more: String): BouncerActivity {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 41, login = "anna", password = "pw"))
        more.forEachIndexed { i, login -> app.backend.addAccount(PassportBackendStandIn.Account(uid = 42L + i, login = login, password = "pw")) }
        app.initialize()
        (listOf("anna") + more).forEach {
            PassportInitialization.core(app.activity).loginController.loginByPassword(PassportApiFacade.PRODUCTION, it, "pw")
        }
        val extras = android.os.Bundle().apply { putString("passport-login-theme", "LIGHT") }
        val screen = Robolectric.buildActivity(BouncerActivity::class.java, Intent(app.activity, BouncerActivity::class.java).putExtras(extras)).setup().get()
        Dart.runUntil(15_000) { (screen.findViewById<RecyclerView>(R.id.passport_bouncer_accounts)?.adapter?.itemCount ?: 0) > 1 }
        return screen
    }

    /** A row of the account list (the first commit's RoundaboutAdapter: an account's slab, the add-account row last). */
    private fun BouncerActivity.account(index: Int) =
        findViewById<RecyclerView>(R.id.passport_bouncer_accounts)!!.findViewHolderForAdapterPosition(index)!!.itemView

    @Test
    fun theTappedAccountSignsInAndIsTheResult() {
        val screen = open()
        assertEquals("anna", screen.account(0).findViewById<TextView>(R.id.passport_roundabout_account_name)!!.text.toString())
        screen.account(0).performClick()
        Dart.runUntil(15_000) { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val result = LoginResult.fromBundle(shadowOf(screen).resultIntent.extras)
        assertEquals(41L, result.uid.value)
        assertEquals(PassportLoginAction.CAROUSEL, result.loginAction)
    }

    /** The roundabout lists each stored account as a row and the add-account row last; the row tapped is the one signed in. */
    @Test
    fun theListShowsEveryAccountAndTheTappedOneIsChosen() {
        val screen = open("boris")
        val rows = screen.findViewById<RecyclerView>(R.id.passport_bouncer_accounts)!!.adapter!!.itemCount
        assertEquals(3, rows)
        assertTrue(screen.account(2).findViewById<Button>(R.id.passport_bouncer_add_account) != null)
        val names = (0..1).map { screen.account(it).findViewById<TextView>(R.id.passport_roundabout_account_name)!!.text.toString() }
        assertEquals(setOf("anna", "boris"), names.toSet())
        screen.account(names.indexOf("boris")).performClick()
        Dart.runUntil(15_000) { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(42L, LoginResult.fromBundle(shadowOf(screen).resultIntent.extras).uid.value)
    }

    @Test
    fun aRevokedAccountEndsWithTheFailureCode() {
        val screen = open()
        app.backend.revokeMasterTokens("anna")
        screen.account(0).performClick()
        Dart.runUntil(15_000) { screen.isFinishing }
        assertEquals(13, shadowOf(screen).resultCode)
        assertTrue(shadowOf(screen).resultIntent.getSerializableExtra("exception") is Throwable)
    }

    /** Back on the account list goes through the screen's wish source: the sign-in ends cancelled, nothing signs in. */
    @Test
    fun goingBackEndsCancelled() {
        val screen = open()
        @Suppress("DEPRECATION") screen.onBackPressed()
        Dart.runUntil(15_000) { screen.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
    }

    /**
     * While the chosen account's token is fetched the screen shows the first commit's loading slab
     * (the progress over the main background, with the progress options' cancel button, shown by
     * default); the sign-in then ends with the account.
     */
    @Test
    fun aChosenAccountWaitsOnTheLoadingSlab() {
        val screen = open()
        screen.account(0).performClick()
        val cancel = { screen.findViewById<Button>(R.id.passport_bouncer_loading_cancel) }
        Dart.runUntil(15_000) { cancel()?.isShown == true || screen.isFinishing }
        assertTrue(cancel()!!.isShown)
        Dart.runUntil(15_000) { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    /**
     * Adding an account opens the web sign-in page: the store's route starts the page's session and
     * the screen's page (the engine's web view) loads the session's address, the environment's web
     * base with the app's web params.
     */
    @Test
    fun addingAnAccountOpensTheSignInPage() {
        val screen = open()
        screen.findViewById<Button>(R.id.passport_bouncer_add_account)!!.performClick()
        val page = screen.findViewById<FrameLayout>(R.id.passport_bouncer_page)!!
        val webView = { if (page.childCount == 0) null else (page.getChildAt(0) as ViewGroup).getChildAt(0) as? WebView }
        Dart.runUntil(15_000) { webView()?.let { shadowOf(it).lastLoadedUrl } != null }
        val url = Uri.parse(shadowOf(webView()!!).lastLoadedUrl)
        val base = Uri.parse(PassportInitialization.core(screen).baseUrlDispatcher.getAccountUrl(Environment.PRODUCTION).urlString)
        assertEquals(base.host, url.host)
        assertEquals(screen.packageName, url.getQueryParameter("app_id"))
        assertEquals(null, screen.findViewById<LinearLayout>(R.id.passport_bouncer_accounts))
    }

    @Test
    fun withoutNetworkTheSignInPageShowsTheLostConnectionAndItsButtonCancels() {
        val screen = open()
        shadowOf(screen.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        screen.findViewById<Button>(R.id.passport_bouncer_add_account)!!.performClick()
        val page = screen.findViewById<FrameLayout>(R.id.passport_bouncer_page)!!
        val slab = { page.getChildAt(0) as ViewGroup? }
        val button = { (slab()?.getChildAt(1) as? LinearLayout)?.getChildAt(3) }
        Dart.runUntil(15_000) { button()?.visibility == View.VISIBLE }
        assertEquals(null, shadowOf(slab()!!.getChildAt(0) as WebView).lastLoadedUrl)
        button()!!.performClick()
        Dart.runUntil(15_000) { screen.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
    }
}
