/*
 * Hosts the messenger UI in one activity. onCreate applies the theme and window flags, shows the
 * root layout and splash, then runs a coroutine that waits for the profile and starts each
 * component the dispatcher yields with the launch intent and saved state. Two deferreds let the
 * fragment factory, installed before super.onCreate, receive the profile and first component once
 * they exist; each component's own factory then replaces it. Intents that arrive before the first
 * component is ready are parked and replayed. Touch is off until onResume and again after onPause.
 */
package com.yandex.messaging.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.lifecycleScope
import com.yango.driver.beta.R
import com.yandex.messaging.analytics.startup.MessengerReadyLogger
import com.yandex.messaging.auth.AuthLogoutResult
import com.yandex.messaging.internal.authorized.UserActionFailedController
import com.yandex.messaging.navigation.MessengerFragment
import com.yandex.messaging.profile.ProfileComponent
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import unnamed.ChatFragmentFactory
import unnamed.Clock
import unnamed.MessengerActivityResults
import unnamed.MessengerRootLayoutUi
import unnamed.StartupTimings

class MessengerActivity : BaseMessengerActivity() {

    /**
     * Lazy, so component() is not queried until onCreate first forwards to the lifecycle
     * controller.
     */
    private val lifecycleLazy = lazy {
        component().activityLifecycleController()
    }
    private val splashController = MessengerActivitySplashController(this)
    private val userActionController = UserActionFailedController(this)

    /**
     * Built with this activity on first access, which is the startup tracker call in onCreate
     * after the theme is applied.
     */
    private val componentLazy = lazy { component().activityComponentBuilder.withActivityComponent(this).build() }
    private val clockLazy = lazy { component().clock }
    private val bindingLazy = lazy {
        MessengerRootLayoutUi(this)
    }
    private val clock get() = clockLazy.value

    /**
     * Assigned early in onCreate; onNewIntent, onRestart and onSaveInstanceState read it assuming
     * onCreate already ran.
     */
    private lateinit var componentDispatcher: MessengerActivityComponentDispatcher
    /**
     * Becomes true once the first component has been bootstrapped; until then onNewIntent parks
     * intents instead of dispatching them.
     */
    private var componentsReady = false
    private var activityResultHandler: MessengerActivityResults? = null
    /**
     * Holds only the latest early intent: a second intent before readiness overwrites the first.
     */
    private var pendingIntent: Intent? = null

    private val lifecycleController get() = lifecycleLazy.value
    private val activityComponent get() = componentLazy.value
    val rootBinding: MessengerRootLayoutUi get() = bindingLazy.value

    /**
     * Runs before super.onCreate and setContentView so the chosen style is in place when views are
     * inflated.
     */
    private fun applyTheme() {
        setTheme(
            if (component().messagingConfiguration.isNewLayoutEnabled) R.style.YmMessengerTheme_Dark
            else R.style.YmMessengerTheme
        )
        onThemeApplied()
    }

    private fun setupWindowFlags() {
        // Or-ing keeps the existing visibility bits while letting content lay out behind the
        // system bars.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        window.setSharedElementsUseOverlay(false)
    }

    /**
     * Shared by Failed and Forbidden; Forbidden is wrapped in an IllegalAccessException so both
     * report a throwable and show the same toast.
     */
    private fun reportLogoutFailure(throwable: Throwable) {
        component().analytics.reportError("tech_auth_logout_failed", throwable)
        Toast.makeText(this, R.string.ym_auth_logout_failed, Toast.LENGTH_SHORT).show()
    }

    private fun onLogoutResult(authLogoutResult: AuthLogoutResult) {
        when (authLogoutResult) {
            AuthLogoutResult.Success -> component().authLogoutHandler().onLoggedOut()
            is AuthLogoutResult.Failed -> reportLogoutFailure(authLogoutResult.throwable)
            AuthLogoutResult.Forbidden -> reportLogoutFailure(IllegalAccessException("Forbidden"))
            // A Missing result is ignored, with no report and no toast.
            AuthLogoutResult.Missing -> {
            }
        }
    }

    private fun applyConfigurationChange() {
        component().activityConfigurator().apply(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StartupTimings.checkStartupTimeout()

        // Taken at the start of onCreate so the timeline logger's interval covers all startup work
        // below.
        val onCreateElapsedTime = clock.elapsedRealtime()
        MessengerReadyLogger.storeColdStartTime(clock.currentTime)

        applyTheme()
        activityComponent.startupTracker().onActivityCreate()
        setupWindowFlags()

        val externalLinksProvider = component().authFlowLauncher()
        // The auth flow launcher may be null, in which case the dispatcher receives null instead
        // of a started auth flow.
        componentDispatcher = MessengerActivityComponentDispatcher(
            this,
            externalLinksProvider?.startAuthFlow(this, ::onLogoutResult)
        )
        lifecycleController.onCreate(savedInstanceState)

        // Created empty and completed later in the startup coroutine; the factory holding them is
        // set before super.onCreate, which restores fragments through the fragment manager's
        // factory.
        val profileComponentPromise = CompletableDeferred<ProfileComponent>()
        val activityComponentPromise = CompletableDeferred<MessengerComponent>()

        val fragmentFactory = ChatFragmentFactory(this, activityComponentPromise, profileComponentPromise)
        supportFragmentManager.fragmentFactory = fragmentFactory

        super.onCreate(savedInstanceState)

        // Only the first started component receives the launch intent and saved state
        var savedState = savedInstanceState
        var intent: Intent? = this.intent

        // Touch stays off until onResume turns it on.
        rootBinding.root.touchEnabled = false
        setContentView(rootBinding.root)

        splashController.installPreDrawListener()

        applyConfigurationChange()

        // The block is suspended while the lifecycle is below CREATED.
        lifecycleScope.launchWhenCreated {
            val sheetController =
                if (component().messagingConfiguration.isNewLayoutEnabled) {
                    MessengerBottomSheetBehavior(
                        this@MessengerActivity,
                        rootBinding.bottomSheetContainer,
                        rootBinding.root
                    ).apply {
                        // Passes true only on a fresh start; after recreation savedState is
                        // non-null, so attach gets false.
                        attach(savedState == null)
                    }
                } else null

            splashController.showCustomSplashIfNeeded(sheetController)

            // Suspends until the profile holder supplies a profile.
            profileComponentPromise.complete(component().profileHolder.awaitProfile())

            // Runs for every component the dispatcher yields; only the first completes the
            // promise, because a CompletableDeferred accepts one completion.
            componentDispatcher.forEachComponent { startedComponent ->
                if (!activityComponentPromise.isCompleted) {
                    activityComponentPromise.complete(startedComponent)
                }
                // Recreated for each component from the current profile.
                rootBinding.root.tapReporter = component()
                    .profileHolder
                    .awaitProfile()
                    .tapReporterFactory
                    .create(rootBinding.root)

                // Fragments created from here on use the component's factory instead of
                // ChatFragmentFactory.
                supportFragmentManager.fragmentFactory = startedComponent.activityProfileBinding
                activityResultHandler = startedComponent.messengerActivityResults
                startedComponent.timelineOpenLogger.onIntentReceived(intent, onCreateElapsedTime)
                startedComponent.activityComponentBootstrap.start(
                    intent,
                    savedState
                )

                // Set before replaying pendingIntent, so later onNewIntent calls dispatch directly
                // instead of parking.
                componentsReady = true

                // Replays an intent received while startup ran and clears it so a later component
                // does not receive it again.
                pendingIntent?.let { nextIntent ->
                    startedComponent.activityComponentBootstrap.onNewIntent(nextIntent)
                    pendingIntent = null
                }

                StartupTimings.onNoScreenCheck()

                savedState = null
                intent = null

                splashController.hideAll()

                startedComponent.messengerReadyLogger.tryLogConnection(
                    MessengerReadyLogger.StartupType.COLD_START
                )
            }
        }
        // Fires once, just before the root's first draw, to notify the first-frame tracker.
        OneShotPreDrawListener.add(
            rootBinding.root,
            LayoutDoneRunnable(
                rootBinding.root,
                this
            )
        )
    }

    private class LayoutDoneRunnable(private val v: View, private val activity: MessengerActivity) : Runnable {
        override fun run() {
            activity.component().firstFrameTracker().onFirstPreDraw()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Goes to the handler of the latest started component; before any component starts, only
        // super sees the result.
        activityResultHandler?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyConfigurationChange()
    }

    override fun onDestroy() {
        component().firstFrameTracker().onDestroy()
        lifecycleController.onDestroy()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val onNewIntentElapsedTime = clock.elapsedRealtime()
        // Before readiness the intent is parked for the startup coroutine, and this elapsed time
        // is discarded.
        if (!componentsReady) {
            pendingIntent = intent
            return
        }
        lifecycleScope.launchWhenCreated {
            // Suspends until the dispatcher has a component, then repeats the startup wiring for
            // the new intent.
            val startedComponent = componentDispatcher.awaitComponent()
            supportFragmentManager.fragmentFactory = startedComponent.activityProfileBinding
            activityResultHandler = startedComponent.messengerActivityResults
            startedComponent.timelineOpenLogger.onIntentReceived(intent, onNewIntentElapsedTime)
            startedComponent.activityComponentBootstrap.onNewIntent(intent)

            StartupTimings.onNoScreenCheck()

            splashController.hideAll()
        }
    }

    override fun onPause() {
        lifecycleController.onPause()
        super.onPause()
        userActionController.pause()
        rootBinding.root.touchEnabled = false
    }

    override fun onRestart() {
        super.onRestart()
        // Records the hot start time; the coroutine below logs HOT_START only if a component is
        // current.
        MessengerReadyLogger.storeHotStartTime(Clock.get().currentTime)

        lifecycleScope.launch {
            componentDispatcher.getCurrentComponent()?.messengerReadyLogger?.tryLogConnection(
                MessengerReadyLogger.StartupType.HOT_START
            )
        }
    }

    override fun onResume() {
        lifecycleController.onResume()
        super.onResume()
        userActionController.resume()
        rootBinding.root.touchEnabled = true
        // Called on every resume, not only the first.
        component().profileHolder.withProfile { profile ->
            profile.getSyncManager().onPermissionsMayChange()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Navigator state is written only if a component has been started, and before the
        // lifecycle controller and super save theirs.
        componentDispatcher.getCurrentComponent()?.navigator?.saveState(outState)
        lifecycleController.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        lifecycleController.onStart()
        super.onStart()
    }

    override fun onStop() {
        lifecycleController.onStop()
        super.onStop()
    }

    /**
     * Returns null when the container is empty or holds a fragment that is not a
     * MessengerFragment.
     */
    fun getMessengerFragment(): MessengerFragment<*>? {
        return supportFragmentManager.findFragmentById(R.id.fragment_container) as? MessengerFragment<*>
    }
}
