/*
 * Bridges Flutter method-channel calls to a PassportProvider. handleMethodCall sends each method
 * name to a handler that parses the argument map and builds a PassportUid from the environment
 * stored by "initialize" (production until then). Each handler replies on the Result either at
 * once or from a coroutine on a main-thread scope. Screen calls start Passport activities from the
 * bound activity; request codes 1–3 route results through onActivityResult to the login,
 * bind-phone and upgrade handlers, which push result maps to event sinks. The screenShown flag
 * lets only one for-result screen be open at a time, and upgrade-status streams are tracked per
 * uid in jobs.
 */
package ru.brarinor.yandex_passport.provider

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.yandex.passport.api.PassportApiFacade
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.PublicPassportEnvironment

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import ru.brarinor.yandex_passport.model.NativeScreenResult

import unnamed.AccountListConfig
import unnamed.AuthUrlRequest
import unnamed.EventSinkHandler
import unnamed.FilterConfig
import unnamed.PassportAccountParams
import unnamed.PassportLoginRequest
import unnamed.PluginComponent
import unnamed.ScreenResultOnly
import unnamed.ScreenResultPayload
import unnamed.ScreenUidResult
import unnamed.ServiceUrls
import unnamed.SessionConfigRequest
import unnamed.TokenDropRequest
import unnamed.UidCredentials
import unnamed.UserId
import unnamed.asMap

class NativePassportProviderImpl private constructor(private val provider: PassportProvider) : PluginComponent,
        PluginRegistry.ActivityResultListener {
    /**
     * Current activity binding; while it is null, every screen call except the experiments screen
     * answers errorNoActivity.
     */
    private var binding: ActivityPluginBinding? = null
    /**
     * Set after a for-result screen starts and cleared only in onActivityResult for codes 1–3;
     * while true, the login, bind-phone and upgrade calls are rejected with
     * errorScreenAlreadyShown.
     */
    private var screenShown = false
    private var environment: PublicPassportEnvironment = PassportApiFacade.PRODUCTION
    /**
     * This flag and loginFilter are passed into the login and account-not-authorized screen
     * options and affect only screens opened after the next "initialize".
     */
    private var isLoginEnabled = false
    private var loginFilter: FilterConfig? = null
    /**
     * MainScope runs launched work on the main dispatcher; dispose cancels it, which also stops
     * every running upgrade-status collection.
     */
    private val scope: CoroutineScope by lazy { MainScope() }
    /**
     * Upgrade-status collection job per raw uid; getUpgradeStatus cancels any earlier job for the
     * same uid, so each uid has at most one live job.
     */
    private val jobs = LinkedHashMap<Long, Job>()

    private val callHandler = object : MethodChannel.MethodCallHandler {
        override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) = handleMethodCall(call, result)
    }

    /**
     * Each sink backs one EventChannel stream exposed by the overrides below; upgradeStatusSink is
     * internal so UpgradeStatusSink can send to it.
     */
    private val loginResultSink = EventSinkHandler()
    private val bindPhoneResultSink = EventSinkHandler()
    private val upgradeResultSink = EventSinkHandler()
    internal val upgradeStatusSink = EventSinkHandler()

    /**
     * "activate" only acknowledges, and any unlisted method name gets notImplemented.
     */
    private fun handleMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "activate" -> result.success(null)
            "initialize" -> initialize(call.arguments, result)
            "getToken" -> getToken(call.arguments, result)
            "dropToken" -> dropToken(call.arguments, result)
            "getUpgradeStatus" -> getUpgradeStatus(call.arguments, result)
            "cancelUpgradeStatus" -> cancelUpgradeStatus(call.arguments, result)
            "getAuthUrl" -> getAuthUrl(call.arguments, result)
            "configureHosts" -> configureHosts(call.arguments, result)
            "getAccount" -> getPassportAccount(call.arguments, result)
            "tryLogout" -> tryLogout(call.arguments, result)
            "removeAccount" -> removeAccount(call.arguments, result)
            "showLoginScreen" -> showLoginScreen(call.arguments, result)
            "showBindPhoneScreen" -> showBindPhoneScreen(call.arguments, result)
            "showAccountNotAuthorizedScreen" -> showAccountNotAuthorizedScreen(call.arguments, result)
            "showExperimentsScreen" -> showExperimentsScreen(result)
            "upgradeAccount" -> upgradeAccount(call.arguments, result)
            "declineUpgradeAccount" -> declineUpgradeAccount(call.arguments, result)
            else -> result.notImplemented()
        }
    }

    private fun initialize(arguments: Any?, result: MethodChannel.Result) {
        // Only stores values; running jobs and uids built earlier keep the previous environment.
        val args = SessionConfigRequest.fromMap(arguments.asMap())
        environment = args.config.environment
        isLoginEnabled = args.isLoginEnabled
        loginFilter = args.loginFilter
        result.success(null)
    }

    private fun getToken(arguments: Any?, result: MethodChannel.Result) {
        val args = UidCredentials.fromMap(arguments.asMap())
        // The uid is built before launching, so an environment change during the suspend call does
        // not affect this request.
        val uid = PassportUid.Factory.create(environment, args.uid)
        val credentials = args.credentials?.toPassportClient()

        scope.launch {
            // The Result is answered from the coroutine only after the provider call returns,
            // converted to a map.
            result.success(provider.getToken(uid, credentials).toMap())
        }
    }

    private fun removeAccount(arguments: Any?, result: MethodChannel.Result) {
        val args = UserId.fromMap(arguments.asMap())
        val uid = PassportUid.Factory.create(environment, args.uid)

        scope.launch {
            val tokens = provider.removeAccount(uid)
            result.success(tokens.toMap())
        }
    }

    private fun dropToken(arguments: Any?, result: MethodChannel.Result) {
        val args = TokenDropRequest.fromMap(arguments.asMap())
        scope.launch {
            provider.dropToken(args.token)
            result.success(null)
        }
    }

    private fun getPassportAccount(arguments: Any?, result: MethodChannel.Result) {
        val args = UserId.fromMap(arguments.asMap())

        val uid = PassportUid.Factory.create(environment, args.uid)
        scope.launch {
            val account = provider.getAccount(uid).toMap()
            result.success(account)
        }
    }

    private fun tryLogout(arguments: Any?, result: MethodChannel.Result) {
        val args = UserId.fromMap(arguments.asMap())

        val uid = PassportUid.Factory.create(environment, args.uid)
        scope.launch {
            val res = provider.tryLogout(uid).toMap()
            result.success(res)
        }
    }

    private fun getAuthUrl(arguments: Any?, result: MethodChannel.Result) {
        val args = AuthUrlRequest.fromMap(arguments.asMap())

        // The environment is captured here, outside the coroutine, just as the uid-based handlers
        // capture theirs.
        val params = args.toAuthUrlProperties(environment)
        scope.launch {
            val res = provider.getAuthUrl(params).toMap()

            result.success(res)
        }
    }

    private fun getUpgradeStatus(arguments: Any?, result: MethodChannel.Result) {
        val args = UserId.fromMap(arguments.asMap())

        val uid = PassportUid.Factory.create(environment, args.uid)
        // Calling twice with uid 42 cancels the first collection, and only the second job stays in
        // the map.
        jobs[args.uid]?.cancel()
        val sink = UpgradeStatusSink(this)
        val job = scope.launch {
            // Each emitted status is turned into a string by UpgradeStatusSink and sent on the
            // shared upgradeStatusSink, so all uids share one stream and the events carry no uid.
            provider.getUpgradeStatus(uid).collect(sink)
        }
        jobs[args.uid] = job
        // Replies at once, before any status arrives; statuses come only through the event stream.
        result.success(null)
    }

    private fun cancelUpgradeStatus(arguments: Any?, result: MethodChannel.Result) {
        val args = UserId.fromMap(arguments.asMap())
        // An unknown uid makes both steps no-ops, so repeated cancels are harmless.
        jobs[args.uid]?.cancel()
        jobs.remove(args.uid)
        result.success(null)
    }

    private fun configureHosts(arguments: Any?, result: MethodChannel.Result) {
        val args = ServiceUrls.fromMap(arguments.asMap())
        scope.launch {
            val res = provider.configureHosts(args)
            result.success(res.toMap())
        }
    }

    private fun showLoginScreen(arguments: Any?, result: MethodChannel.Result) {
        if (screenShown) {
            result.error("errorScreenAlreadyShown", "showLoginScreen was called before, activity is not finished yet. Ignoring request", null)
            return
        }
        // result.error returns Unit, which lets the elvis branch both reply and leave the method.
        val activity = binding?.activity ?: return result.error("errorNoActivity", null, null)

        val args = AccountListConfig.fromMap(arguments.asMap())
        val props = args.createIntent(environment, isLoginEnabled, loginFilter)
        val intent = provider.getLoginIntent(activity, props)
        // Request code 1 routes the result through onActivityResult to handleLoginResult.
        activity.startActivityForResult(intent, 1)
        // The flag is set only after startActivityForResult returns without throwing.
        screenShown = true
        result.success(null)
    }

    private fun showBindPhoneScreen(arguments: Any?, result: MethodChannel.Result) {
        if (screenShown) {
            result.error("errorScreenAlreadyShown", "showBindPhoneScreen was called before, activity is not finished yet. Ignoring request", null)
            return
        }
        val activity = binding?.activity ?: return result.error("errorNoActivity", null, null)
        val args = PassportAccountParams.fromMap(arguments.asMap())
        val props = args.toLoginProperties(environment)
        val intent = provider.getBindPhoneIntent(activity, props)
        // Request code 2 routes the result to handleBindPhoneResult.
        activity.startActivityForResult(intent, 2)
        screenShown = true
        result.success(null)
    }

    private fun showAccountNotAuthorizedScreen(arguments: Any?, result: MethodChannel.Result) {
        // A plain startActivity with no request code, so this screen is not gated by screenShown
        // and sends no event.
        val activity = binding?.activity ?: return result.error("errorNoActivity", null, null)
        val args = PassportLoginRequest.fromMap(arguments.asMap())
        val props = args.toPassportOptions(environment, isLoginEnabled, loginFilter)
        val intent = provider.getAccountNotAuthorizedIntent(activity, props)
        activity.startActivity(intent)
        result.success(null)
    }

    private fun showExperimentsScreen(result: MethodChannel.Result) {
        // Needs no bound activity; the provider opens the screen itself.
        provider.openExperimentsTestActivity()
        result.success(null)
    }

    private fun upgradeAccount(arguments: Any?, result: MethodChannel.Result) {
        val activity = binding?.activity
        // The activity is read first, but a screen already shown is reported before a missing
        // activity.
        if (screenShown) {
            result.error("errorScreenAlreadyShown", "upgradeAccount was called before, activity is not finished yet. Ignoring request", null)
            return
        }
        if (activity == null) {
            result.error("errorNoActivity", null, null)
            return
        }
        val args = UserId.fromMap(arguments.asMap())
        val uid = PassportUid.Factory.create(environment, args.uid)
        val intent = provider.getUpgradeIntent(uid, activity)
        // Request code 3 routes the result to handleUpgradeResult.
        activity.startActivityForResult(intent, 3)
        screenShown = true
        result.success(null)
    }

    private fun declineUpgradeAccount(arguments: Any?, result: MethodChannel.Result) {
        val args = UserId.fromMap(arguments.asMap())
        val uid = PassportUid.Factory.create(environment, args.uid)
        // Only the reply waits for the provider call; no event is sent.
        scope.launch {
            provider.declineUpgradeAccount(uid)
            result.success(null)
        }
    }

    // Handle the login activity result returned from Passport SDK
    private fun handleLoginResult(resultCode: Int, data: Intent?) {
        // Only RESULT_OK with data yields Ok; a user cancel, missing data and a failure to read
        // the uid all become Cancelled with uid 0.
        val result = if (resultCode == Activity.RESULT_OK && data != null) {
            try {
                ScreenUidResult(NativeScreenResult.Ok, provider.getUidFromIntent(data).value)
            } catch (ignore: Exception) {
                ScreenUidResult(NativeScreenResult.Cancelled, 0)
            }
        } else {
            ScreenUidResult(NativeScreenResult.Cancelled, 0)
        }
        loginResultSink.send(result.toMap())
    }

    // Handle the bind phone activity result returned from Passport SDK
    private fun handleBindPhoneResult(resultCode: Int, data: Intent?) {
        val result = if (resultCode == Activity.RESULT_OK && data != null) {
            // Ok carries the phone number read from the result intent; Cancelled carries null.
            ScreenResultPayload(NativeScreenResult.Ok, provider.getPhoneNumber(data))
        } else {
            ScreenResultPayload(NativeScreenResult.Cancelled, null)
        }
        bindPhoneResultSink.send(result.toMap())
    }

    // Handle the upgrade account activity result returned from Passport SDK
    private fun handleUpgradeResult(resultCode: Int, data: Intent?) {
        // Data must be non-null for Ok even though its contents are not read.
        val result = if (resultCode == Activity.RESULT_OK && data != null) {
            ScreenResultOnly(NativeScreenResult.Ok)
        } else {
            ScreenResultOnly(NativeScreenResult.Cancelled)
        }
        upgradeResultSink.send(result.toMap())
    }

    /**
     * The method-call handler is exposed under this property name.
     */
    override val eventChannel: MethodChannel.MethodCallHandler get() = callHandler

    /**
     * Upgrade-screen results are delivered through this stream.
     */
    override val acceptProlongationEvents: EventChannel.StreamHandler get() = upgradeResultSink

    override val upgradeStatusEvents: EventChannel.StreamHandler get() = upgradeStatusSink

    override val bindPhoneEvents: EventChannel.StreamHandler get() = bindPhoneResultSink

    override val loginEvents: EventChannel.StreamHandler get() = loginResultSink

    /**
     * The listener is removed from the old binding before switching, so results are not delivered
     * twice; passing null detaches without attaching.
     */
    override fun attachBinding(binding: ActivityPluginBinding?) {
        this.binding?.removeActivityResultListener(this)
        this.binding = binding
        binding?.addActivityResultListener(this)
    }

    override fun dispose() {
        // Cancels all coroutines, including upgrade-status jobs, but leaves their entries in jobs.
        scope.cancel()
    }

    /**
     * Returns true only for codes 1–3 to claim the result; other codes return false so other
     * listeners can handle them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        when (requestCode) {
            1 -> {
                screenShown = false
                handleLoginResult(resultCode, data)
            }
            2 -> {
                screenShown = false
                handleBindPhoneResult(resultCode, data)
            }
            3 -> {
                screenShown = false
                handleUpgradeResult(resultCode, data)
            }
            else -> {
                return false
            }
        }
        return true
    }

    companion object {
        /**
         * The private constructor makes this the only way to build the component, with a provider
         * built from the given context.
         */
        fun create(appContext: Context): PluginComponent = NativePassportProviderImpl(PassportProvider(appContext))
    }
}
