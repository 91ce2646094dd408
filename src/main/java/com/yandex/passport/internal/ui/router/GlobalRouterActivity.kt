/*
 * One activity with plain views serves three screens, chosen by the intent's mode extra: bind
 * phone, upgrade, and sign-in for any other or missing mode. The companion's builders write the
 * mode, the theme name and the uid (its value plus its environment as an integer). onCreate and
 * readUid read those extras back, so the keys on both sides must stay in step. Every account-store
 * or backend call goes through background, which runs it on a new thread and hands the result or
 * the failure back on the main looper. The logout and sign-in-again builders open other activities
 * instead.
 */
package com.yandex.passport.internal.ui.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.yandex.passport.R
import com.yandex.passport.api.AccountNotAuthorizedPropertiesApi
import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.api.PassportLoginProperties
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.PublicBindPhoneProperties
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.PassportCore
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.entities.LoginResult
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.entities.toUid
import com.yandex.passport.internal.properties.AccountNotAuthorizedProperties
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.AccountNotAuthorizedActivity
import com.yandex.passport.internal.properties.LogoutProperties
import com.yandex.passport.internal.ui.challenge.logout.bottomsheet.LogoutBottomSheetActivity
import com.yandex.passport.internal.ui.bouncer.model.BouncerAccount
import com.yandex.passport.internal.ui.bouncer.model.BouncerNews
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import com.yandex.passport.internal.usecase.AccountsHierarchyUseCase
import com.yandex.passport.common.coroutine.CoroutineDispatchersImpl
import kotlinx.coroutines.runBlocking

/**
 * The SDK's screens: sign in (choose a stored account or enter login and password), bind a phone,
 * sign in again, upgrade an account (logging out is the logout sheet's). The intent's mode picks the screen; the result
 * goes back to the caller.
 */
class GlobalRouterActivity : Activity() {

    /**
     * Set first in onCreate. The password sign-in, the account loading, the phone binding and the
     * upgrade decline all go through it.
     */
    private lateinit var core: PassportCore
    /**
     * The screen's single vertical column. Each mode appends its views here, and the account
     * buttons are inserted into it later at a saved index.
     */
    private lateinit var root: LinearLayout
    /**
     * The error line shared by every screen. background writes a failure's message here, and
     * chooseAccount writes its prompt here.
     */
    private lateinit var errorView: TextView
    /**
     * Bound to the main looper so that results from background's worker threads are handled on the
     * UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        core = PassportInitialization.core(this)
        root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        errorView = TextView(this).apply { id = ID_ERROR }
        setContentView(root)
        // An intent with no extras behaves like one with an empty bundle. It has no mode, so it
        // opens the sign-in screen with properties read from an empty bundle.
        val extras = intent.extras ?: Bundle()
        // MODE_LOGIN has no branch of its own. It, an unknown mode and a missing mode all reach
        // the sign-in screen through else.
        when (extras.getString(KEY_MODE)) {
            MODE_BIND_PHONE -> showBindPhone(extras)
            // readUid throws IllegalArgumentException when the intent has no extras, so an upgrade
            // intent must carry them.
            MODE_UPGRADE -> showUpgrade(readUid(intent))
            else -> showLogin(loginProperties(extras), null)
        }
        // Added after the mode's views, so the error line sits below them. Account buttons that
        // arrive later are inserted at an earlier index and still land above it.
        root.addView(errorView)
    }

    /**
     * A missing properties bundle gives properties read from an empty Bundle, never null.
     */
    private fun loginProperties(extras: Bundle): LoginProperties =
        extras.getBundle(KEY_PROPERTIES)?.let { LoginProperties.fromBundle(it) } ?: LoginProperties.fromBundle(Bundle())

    private fun showLogin(properties: LoginProperties, message: String?) {
        // The optional message is added before accountsAt is taken, so it stays above the account
        // buttons.
        message?.let { root.addView(TextView(this).apply { id = ID_MESSAGE; text = it }) }
        val filter = Filter.from(properties.getFilter())
        // The primary environment of the caller's filter is where the password sign-in is sent.
        val environment = Environment.from(filter.primaryEnvironment)
        // Taken before the accounts load. For example, with no message it is 0, so two accounts
        // become children 0 and 1 and push the login field, password field, submit button and
        // error line down.
        val accountsAt = root.childCount
        background({ orderedAccounts(properties) }) { accounts ->
            accounts.forEachIndexed { index, account ->
                root.addView(Button(this).apply {
                    // Ids count up from ID_ACCOUNT_BASE by the account's position in the ordered
                    // list.
                    id = ID_ACCOUNT_BASE + index
                    text = account.displayName
                    setOnClickListener { chooseAccount(account) }
                }, accountsAt + index)
            }
        }
        // Prefilled with the caller's login, or left empty when the properties have none.
        val login = EditText(this).apply { id = ID_LOGIN; setHint(R.string.passport_login_hint); setText(properties.getLogin().orEmpty()) }
        val password = EditText(this).apply {
            id = ID_PASSWORD
            setHint(R.string.passport_password_hint)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        root.addView(login)
        root.addView(password)
        root.addView(Button(this).apply {
            id = ID_SUBMIT
            setText(R.string.passport_sign_in)
            setOnClickListener {
                // Login and password are read when the button is pressed. A failed sign-in keeps
                // the screen open with the error shown.
                background({ core.loginController.loginByPassword(environment, login.text.toString(), password.text.toString()) }) {
                    // A password sign-in reports PASSWORD, while choosing a stored account reports
                    // CAROUSEL.
                    finishWithUid(it.uid, PassportLoginAction.PASSWORD)
                }
            }
        })
    }

    /**
     * The accounts the bouncer loads for these properties (its LoadAccountsMiddleware: the filter,
     * lite accounts left out, children by parent), in the account picker's order (the bouncer's
     * AccountsHierarchyUseCase): accounts with a verified phone first, then OAuth-only ones, then by name.
     */
    private fun orderedAccounts(properties: LoginProperties): List<ModernAccount> = runBlocking {
        // Feeds the middleware a single Start event for these properties and waits for the first
        // ParametersLoaded. runBlocking blocks the calling thread, which here is background's
        // worker thread.
        val parameters = core.loadAccountsMiddleware.accept(flowOf(BouncerNews.Start(properties)))
            .filterIsInstance<BouncerNews.ParametersLoaded>().first().parameters
        // The hierarchy use case does the ordering, and each item is then unwrapped to its stored
        // account.
        AccountsHierarchyUseCase(CoroutineDispatchersImpl())
            .execute(AccountsHierarchyUseCase.Params(parameters.accounts, parameters.childInfoAccount))
            .map { (it as BouncerAccount.AccountItem).account as ModernAccount }
    }

    /**
     * A stored account whose master token was dropped cannot be chosen: the user signs in again.
     */
    private fun chooseAccount(account: ModernAccount) {
        if (account.masterToken.isValid) {
            finishWithUid(account.uid, PassportLoginAction.CAROUSEL)
        } else {
            // The account's name is put into the login field, so signing in again by password
            // starts from this account.
            errorView.text = "account.not_authorized"
            (root.findViewById<EditText>(ID_LOGIN))?.setText(account.name)
        }
    }

    private fun showBindPhone(extras: Bundle) {
        // Read before any view is built, so an intent without extras throws here.
        val uid = readUid(intent)
        val phone = EditText(this).apply {
            id = ID_PHONE
            setHint(R.string.passport_phone_hint)
            inputType = InputType.TYPE_CLASS_PHONE
            setText(extras.getString(KEY_PHONE).orEmpty())
            // A missing extra means editable; only an explicit false locks the number.
            isEnabled = extras.getBoolean(KEY_PHONE_EDITABLE, true)
        }
        root.addView(phone)
        root.addView(Button(this).apply {
            id = ID_SUBMIT
            setText(R.string.passport_bind_phone)
            setOnClickListener {
                // On success the result carries the number the backend returned, under
                // phone-number, next to a LoginResult for the uid with the EMPTY action.
                background({
                    // The account lookup and the binding both run on the worker thread, so a
                    // failure in either lands in the error line.
                    val account = core.loginController.requireAuthorized(uid)
                    core.backendClient(uid.environment).bindPhone(account.masterToken, phone.text.toString())
                }) { bound ->
                    setResult(RESULT_OK, Intent().putExtra("phone-number", bound).putExtras(LoginResult.create(uid, PassportLoginAction.EMPTY).toBundle()))
                    finish()
                }
            }
        })
    }

    private fun showUpgrade(uid: Uid) {
        root.addView(Button(this).apply {
            id = ID_SUBMIT
            setText(R.string.passport_upgrade)
            // Accepting needs no backend call: the screen ends at once with the uid and the EMPTY
            // action.
            setOnClickListener { finishWithUid(uid, PassportLoginAction.EMPTY) }
        })
        root.addView(Button(this).apply {
            id = ID_DECLINE
            setText(R.string.passport_upgrade_decline)
            setOnClickListener {
                // Declining does call the backend. Only a decline that succeeds ends the screen,
                // with RESULT_CANCELED and no uid.
                background({
                    val account = core.loginController.requireAuthorized(uid)
                    core.backendClient(uid.environment).declineUpgrade(account.masterToken)
                }) {
                    setResult(RESULT_CANCELED)
                    finish()
                }
            }
        })
    }

    private fun finishWithUid(uid: Uid, action: PassportLoginAction) {
        // The caller reads the uid back from this LoginResult bundle, which readUid also accepts.
        setResult(RESULT_OK, Intent().putExtras(LoginResult.create(uid, action).toBundle()))
        finish()
    }

    /**
     * Runs the backend call off the main thread; a failure shows its message and keeps the screen.
     */
    private fun <T> background(work: () -> T, done: (T) -> Unit) {
        Thread {
            // runCatching catches whatever work throws, so a failed call reaches the error line
            // instead of ending the worker thread with an exception.
            val result = runCatching(work)
            mainHandler.post {
                // Runs on the main thread. Success goes to done; a failure shows its message, or
                // its class's simple name when it has none.
                result.fold(done) { errorView.text = it.message ?: it.javaClass.simpleName }
            }
        }.start()
    }

    companion object {
        const val ID_ERROR = R.id.passport_error
        const val ID_MESSAGE = R.id.passport_message
        const val ID_LOGIN = R.id.passport_login
        const val ID_PASSWORD = R.id.passport_password
        const val ID_SUBMIT = R.id.passport_submit
        const val ID_PHONE = R.id.passport_phone
        const val ID_DECLINE = R.id.passport_decline
        /**
         * Account buttons take their ids from this value upward, one per position.
         */
        const val ID_ACCOUNT_BASE = 0x7f0a1100

        private const val KEY_MODE = "passport-mode"
        private const val KEY_PROPERTIES = "passport-properties"
        private const val KEY_PHONE = "passport-phone"
        private const val KEY_PHONE_EDITABLE = "passport-phone-editable"
        private const val KEY_THEME = "passport-theme"
        private const val KEY_UID = "passport-uid"
        /**
         * Stores the uid's environment as its integer, so readUid can rebuild the Uid with
         * Environment.from.
         */
        private const val KEY_UID_ENVIRONMENT = "passport-uid-environment"

        private const val MODE_LOGIN = "login"
        private const val MODE_BIND_PHONE = "bind_phone"
        private const val MODE_UPGRADE = "upgrade"

        /**
         * Builds the intents for the sign-in, bind-phone and upgrade screens. It writes the mode,
         * the theme name and, for a non-null uid, both its value and its environment.
         */
        private fun base(context: Context, mode: String, uid: PassportUid?, theme: PassportTheme) =
            Intent(context, GlobalRouterActivity::class.java)
                .putExtra(KEY_MODE, mode)
                .putExtra(KEY_THEME, theme.name)
                .also { intent ->
                    uid?.let {
                        intent.putExtra(KEY_UID, it.value)
                        intent.putExtra(KEY_UID_ENVIRONMENT, it.toUid().environment.integer)
                    }
                }

        /**
         * The properties travel as a bundle under KEY_PROPERTIES, which loginProperties reads back
         * in onCreate.
         */
        fun createLoginIntent(context: Context, properties: PassportLoginProperties): Intent =
            base(context, MODE_LOGIN, properties.getUid(), properties.getTheme())
                .putExtra(KEY_PROPERTIES, LoginProperties.from(properties).toBundle())

        /**
         * The intent factory's form: settings carrying bind-phone properties open the bind-phone
         * screen, others the sign-in. This screen has no global bar, and [process] (the flow's name
         * for reports) is reported nowhere here.
         */
        fun createLoginIntent(context: Context, properties: LoginProperties, showGlobalBar: Boolean, process: String): Intent =
            properties.bindPhoneProperties?.let { createBindPhoneIntent(context, it) } ?: createLoginIntent(context, properties)

        /** The "sign in again" prompt; its action opens the sign-in screen for the account. */
        fun createIntent(context: Context, properties: AccountNotAuthorizedPropertiesApi): Intent =
            Intent(context, AccountNotAuthorizedActivity::class.java)
                .putExtras(AccountNotAuthorizedProperties.from(properties).toBundle())

        /**
         * The phone and its editability travel as separate extras. showBindPhone reads them back,
         * with empty text and editable as the fallbacks.
         */
        fun createBindPhoneIntent(context: Context, properties: PublicBindPhoneProperties): Intent =
            base(context, MODE_BIND_PHONE, properties.uid, properties.theme)
                .putExtra(KEY_PHONE, properties.phoneNumber)
                .putExtra(KEY_PHONE_EDITABLE, properties.isPhoneEditable)

        fun createUpgradeIntent(context: Context, uid: Uid, theme: PassportTheme): Intent =
            base(context, MODE_UPGRADE, uid, theme)

        /** The logout sheet for the account. */
        fun createLogoutIntent(context: Context, uid: Uid, theme: PassportTheme): Intent =
            createLogoutIntent(context, LogoutProperties.fromProperties(LogoutProperties.LogoutPropertiesBuilder().also {
                // Only the uid and the theme are set on the builder; everything else is left as
                // the builder leaves it.
                it.uid = uid
                it.theme = theme
            }))

        /** The logout sheet with the caller's settings. */
        fun createLogoutIntent(context: Context, properties: LogoutProperties): Intent =
            Intent(context, LogoutBottomSheetActivity::class.java).putExtras(properties.toBundle())

        /**
         * The uid of a screen's intent, or of a result that carries a LoginResult.
         */
        fun readUid(intent: Intent?): Uid {
            // No intent or no extras means there is no uid to read.
            val extras = intent?.extras ?: throw IllegalArgumentException("no uid")
            // An intent built by base carries KEY_UID. Anything else is read as a LoginResult
            // bundle, such as the result finishWithUid sets.
            if (extras.containsKey(KEY_UID)) {
                return Uid.create(Environment.from(extras.getInt(KEY_UID_ENVIRONMENT)), extras.getLong(KEY_UID))
            }
            return LoginResult.fromBundle(extras).uid
        }
    }
}
