/*
 * Builds the bouncer screen's object graph by hand in onCreate. The intent's extras become login
 * properties, and the progress look and every slab's inputs come from them and the core. All the
 * slabs share one BouncerWishSource, so any of them can send wishes back to the store. The
 * renderer, UI and wish source are grouped in a BouncerComponent. The view model binds the wish
 * source to the renderer in the lifecycle scope, and a Start wish begins the flow. Back presses
 * become wishes, and onDestroy cancels the view model and releases the renderer.
 */
package com.yandex.passport.internal.ui.bouncer

import android.content.ClipboardManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.yandex.passport.R
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.clipboard.ClipboardManagerWrapper
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.properties.ProgressProperties
import com.yandex.passport.internal.ui.ActivityOrientationController
import com.yandex.passport.internal.ui.bouncer.error.ErrorSlab
import com.yandex.passport.internal.ui.bouncer.error.ErrorSlabUi
import com.yandex.passport.internal.ui.bouncer.error.WrongAccountSlab
import com.yandex.passport.internal.ui.bouncer.fallback.FallbackSlabFactory
import com.yandex.passport.internal.ui.bouncer.loading.LoadingControllerFactory
import com.yandex.passport.internal.ui.bouncer.loading.LoadingSlabFactory
import com.yandex.passport.internal.ui.bouncer.loading.LoadingStoreFactory
import com.yandex.passport.internal.ui.bouncer.loading.LoadingUiFactory
import com.yandex.passport.internal.ui.bouncer.loading.WaitConnectionSlabFactory
import com.yandex.passport.internal.ui.bouncer.loading.WaitConnectionUiFactory
import com.yandex.passport.internal.ui.bouncer.model.BouncerWish
import com.yandex.passport.internal.ui.bouncer.model.SlothNetworkStatus
import com.yandex.passport.internal.report.reporters.BadgesReporter
import com.yandex.passport.internal.ui.bouncer.roundabout.CustomLogoSlabFactory
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutAccountProcessingFactory
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutAdapter
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutAdapterFactory
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutBottomsheetUiFactory
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutFullscreenUiFactory
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutInnerSlabFactory
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutInnerUiFactory
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutSessionFactory
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutSlab
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutSlabFactory
import com.yandex.passport.internal.ui.bouncer.roundabout.WhiteLabelLogoSlabFactory
import com.yandex.passport.internal.ui.bouncer.roundabout.YandexLogoSlabFactory
import com.yandex.passport.internal.ui.bouncer.roundabout.items.AccountSlab
import com.yandex.passport.internal.ui.bouncer.roundabout.items.AddNewSlab
import com.yandex.passport.internal.ui.bouncer.roundabout.items.PhonishSlab
import com.yandex.passport.internal.ui.bouncer.sloth.BouncerSlothSlabProvider
import com.yandex.passport.internal.ui.bouncer.sloth.SlothUiSettings
import com.yandex.passport.internal.ui.bouncer.sloth.WishConsumer
import com.yandex.passport.internal.ui.common.web.WebViewSlab
import com.yandex.passport.internal.ui.sloth.DefaultSlothThemeResource
import com.yandex.passport.internal.ui.sloth.SlothActivityComponent
import com.yandex.passport.sloth.ui.dependencies.SlothWishConsumer
import com.yandex.passport.internal.ui.sloth.SlothStringsHolder
import com.yandex.passport.sloth.ui.dependencies.SlothUiDependencies
import com.yandex.passport.sloth.ui.webview.WebViewSettings
import dagger.internal.DoubleCheck
import javax.inject.Provider
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The sign-in screen on the bouncer's store. It starts the store with the login properties its
 * intent carries (LoginProperties' bundle keys) and renders the store's states through the first
 * commit's renderer (BouncerStateRenderer) into its UI's slot (BouncerActivityUi): the loading
 * slabs, the account list (RoundaboutSlab), the web sign-in page (SlothSlab from the sloth UI
 * graph, through BouncerSlothSlabProvider), the wait for the network, the error screens, the
 * fallback and a challenge's web page; a final result finishes the screen (ActivityLauncher).
 * The store lives in the screen's view model (BouncerActivityTwm), which binds it to the screen's
 * wish source and renderer while the screen is created; the view model ends with the screen (the
 * view model stand-ins keep no store across configuration changes).
 * The component (BouncerComponent) is wired here by hand, as the SDK's graph would wire it.
 */
class BouncerActivity : ComponentActivity() {

    /**
     * This is set near the end of onCreate. onDestroy checks isInitialized before using it,
     * because reading an unset lateinit field throws.
     */
    private lateinit var component: BouncerComponent
    /**
     * Created before the dependencies and the renderer, because BouncerDependencies and
     * BouncerStateRenderer both take its timeTracker and must share the same tracker.
     */
    private lateinit var twm: BouncerActivityTwm

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val core = PassportInitialization.core(this)
        // When the intent has no extras, an empty bundle is used instead, so fromBundle always
        // receives a bundle.
        val loginProperties = LoginProperties.fromBundle(intent.extras ?: Bundle())
        // The progress look follows the theme in the login properties' visual properties, so the
        // loading, wait and web slabs all show the same style.
        val progressProperties = ProgressProperties.fromProperties(loginProperties.getVisualProperties().getTheme())
        // This is the single wish source for the whole screen. Every slab, the sloth wish consumer
        // and the back button post into it, and the view model reads from it once bound.
        val wishes = BouncerWishSource(this)
        // The renderer shows each state's slab in this UI's slot.
        val activityUi = BouncerActivityUi(this)
        // The slot is the screen's page: the place each state's slab is shown in.
        activityUi.slot.view.id = R.id.passport_bouncer_page
        twm = BouncerActivityTwm()
        val bouncerDependencies = BouncerDependencies(this, twm.timeTracker, loginProperties, core.properties, progressProperties)
        // A single orientation controller is shared by the error slab and the wait-for-connection
        // slab.
        val orientationController = ActivityOrientationController(this)
        // A single network status is shared by the sloth UI dependencies and the
        // wait-for-connection slab, so both observe the same connection state.
        val networkStatus = SlothNetworkStatus(this, core.coroutineScopes)
        // BouncerSlothSlabProvider receives this component together with the wish consumer and the
        // UI and web view settings built below. The component fills in the activity, strings, core
        // scopes and application details.
        val slothComponent = object : SlothActivityComponent {
            // No dummy action provider or debug scope is passed. The sloth dependencies are built
            // from the same login properties the screen started with.
            override fun createSlothDependencies(
                wishConsumer: SlothWishConsumer,
                slothUiSettings: SlothUiSettings,
                slothWebViewSettings: WebViewSettings,
            ) = SlothUiDependencies(
                activity = this@BouncerActivity,
                stringRepository = SlothStringsHolder(this@BouncerActivity),
                wishConsumer = wishConsumer,
                dummyActionProvider = null,
                coroutineContextProvider = core.coroutineScopes,
                debugScope = null,
                slothNetworkStatus = networkStatus,
                slothUiSettings = slothUiSettings,
                androidApplicationDetails = core.applicationDetails,
                slothDependencies = bouncerDependencies.createSlothDependencies(loginProperties),
            )
        }
        // The renderer gets one slab for each kind of bouncer state. All of them post to the same
        // wish source, and the fallback slab and the renderer both report through the core's
        // accountsReporter.
        val stateRenderer = BouncerStateRenderer(
            activity = this,
            slothSlabProvider = BouncerSlothSlabProvider(
                slothComponent,
                SlothUiSettings(progressProperties, DefaultSlothThemeResource(), core.properties),
                WishConsumer(this, wishes),
                WebViewSettings(),
                loginProperties,
                core.properties,
            ),
            ui = activityUi,
            wishSource = wishes,
            roundaboutSlab = roundaboutSlab(wishes, core),
            loadingSlab = LoadingSlabFactory.provideInstance(
                LoadingUiFactory.provideInstance(this, progressProperties, loginProperties, core.properties), wishes),
            loadingWithBackgroundSlab = LoadingStoreFactory.provideInstance(
                LoadingControllerFactory.provideInstance(this, progressProperties, loginProperties, core.properties), wishes),
            errorSlab = ErrorSlab(
                ErrorSlabUi(this), wishes, core.applicationDetails,
                AnalyticalIdentifiersProvider(this, core.coroutineScopes, core.coroutineDispatchers),
                ClipboardManagerWrapper(getSystemService(ClipboardManager::class.java)),
                orientationController,
            ),
            fallbackSlab = FallbackSlabFactory.provideInstance(this, wishes, core.accountsReporter),
            webViewSlab = DoubleCheck.lazy(Provider { WebViewSlab(this) }),
            wrongAccountSlab = WrongAccountSlab(ErrorSlabUi(this), wishes),
            waitConnectionSlab = WaitConnectionSlabFactory.provideInstance(
                WaitConnectionUiFactory.provideInstance(this, progressProperties, core.properties, loginProperties),
                wishes, networkStatus, orientationController),
            reporter = core.accountsReporter,
            timeTracker = twm.timeTracker,
        )
        // Groups the three objects the rest of the activity needs, so that onBackPressed and
        // onDestroy reach them through one field.
        component = object : BouncerComponent {
            override val renderer = stateRenderer
            override val ui = activityUi
            override val wishSource = wishes
        }
        // The UI becomes the content view before the view model begins rendering into its slot.
        setContentView(component.ui.root)
        // Binding runs in the lifecycle scope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { twm.bind(component.wishSource, component.renderer) }
        // The flow starts with the same login properties the slabs were built with.
        component.wishSource.postWish(BouncerWish.Start(loginProperties))
    }

    /** The account list as the SDK's graph builds it: one adapter for the inner UI and the account processing. */
    private fun roundaboutSlab(wishes: BouncerWishSource, core: com.yandex.passport.internal.PassportCore): RoundaboutSlab {
        // Each item kind gets a Provider that builds a new slab on every call. Account and phonish
        // items also get a new session for each slab.
        val adapter: RoundaboutAdapter = RoundaboutAdapterFactory.newInstance(
            Provider { AddNewSlab(this, wishes) },
            Provider { PhonishSlab(this, wishes, RoundaboutSessionFactory.newInstance(this, wishes)) },
            Provider { AccountSlab(this, wishes, RoundaboutSessionFactory.newInstance(this, wishes)) },
        )
        // The inner slab gets the list UI built on the adapter, all three logo slabs (white-label,
        // Yandex with the UI language provider, custom) and the SDK properties.
        val innerSlab = RoundaboutInnerSlabFactory.newInstance(
            RoundaboutInnerUiFactory.newInstance(this, adapter), wishes, WhiteLabelLogoSlabFactory.newInstance(this),
            YandexLogoSlabFactory.newInstance(this, core.uiLanguageProvider), CustomLogoSlabFactory.newInstance(this), core.properties,
        )
        // The account processing receives the same adapter instance that the inner UI displays,
        // and the slab gets both a fullscreen and a bottom-sheet UI.
        return RoundaboutSlabFactory.newInstance(
            this, innerSlab, RoundaboutFullscreenUiFactory.newInstance(this), RoundaboutBottomsheetUiFactory.newInstance(this),
            RoundaboutAccountProcessingFactory.newInstance(core.coroutineDispatchers, adapter, core.accountsReporter),
            wishes, core.accountsReporter, BadgesReporter(core.reportEventReporter),
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back does not finish the activity directly. It becomes a Back wish, and the store
        // decides what happens next.
        component.wishSource.postWish(BouncerWish.Back)
    }

    /**
     * Both guards skip fields that onCreate never set. The view model is cancelled before the
     * renderer releases its slabs.
     */
    override fun onDestroy() {
        if (::twm.isInitialized) twm.cancel()
        if (::component.isInitialized) component.renderer.release()
        super.onDestroy()
    }

    companion object {
        /** The screen's theme: the login properties' (the SDK's properties set none). */
        internal fun getTheme(passportProperties: PassportProperties, loginProperties: LoginProperties): PassportTheme =
            loginProperties.getTheme()

        /** The web sign-in page runs in the sloth mode where the SDK's properties turn it on. */
        internal fun shouldEnableSlothMode(passportProperties: PassportProperties, loginProperties: LoginProperties): Boolean =
            passportProperties.isSlothModeEnabled
    }
}
