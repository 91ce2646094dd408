/*
 * Hosts the Flutter UI on the engine that Application caches and reports lifecycle steps, touches,
 * and first and full draws to AppMetrica's MVI reporter. Each report is gated by
 * isReportingEnabled, which reads Flutter shared preferences and, once it decides against
 * reporting, stays off for this activity instance. The activity also listens to the startup timer,
 * feeds the startup type detector and forwards pause and resume to the main service manager.
 */
package ru.yandex.taximeter.yandex_driver

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.WindowManager

import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.Fragment

import io.appmetrica.analytics.AppMetricaYandex
import io.appmetrica.analytics.MviScreen
import io.appmetrica.analytics.MviTimestamp
import io.appmetrica.analytics.MviTouchEvent
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine

import ru.yandex.taximeter.yandex_driver.StartupTimeChannelHandler.StartupTimeListener


class MainActivity : FlutterFragmentActivity(), StartupTimeListener {
    private val screenActivity: MviScreen.MviScreenActivity by lazy { MviScreen.MviScreenActivity(this) }
    /**
     * Once set, every later isReportingEnabled call returns false without reading preferences.
     */
    private var reportingSkipped = false

    /**
     * Returns the first fragment whose tag contains the bank SDK package name, or null when none
     * matches; fragments with a null tag are skipped.
     */
    private fun findBankSdkFragment(fragments: List<Fragment>): Fragment? {
        for (fragment in fragments) {
            fragment.tag?.let {
                if (it.contains("com.yandex.bank.sdk")) {
                    return fragment
                }
            }
        }
        return null
    }

    private fun isReportingEnabled(): Boolean {
        if (reportingSkipped) {
            return false
        }
        val sharedPreferences = getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
        // Each call that gets this far copies the delayed-reporting flag to the startup timer, and
        // a true flag enables reporting without the checks below.
        val enableDelayedReport = sharedPreferences
            .getBoolean("flutter.mvi_enable_delayed_reporting", false)
        Application.startupTimer.mviReportingEnabled = enableDelayedReport
        if (enableDelayedReport) {
            return true
        }

        val hasAccountKey = sharedPreferences
            .getBoolean("flutter.has_account_key", false)
        val inOrder = sharedPreferences
            .getBoolean("flutter.inOrder", false)
        val isViewAction = this.intent.action == Intent.ACTION_VIEW
        val hasIntentData = this.intent.dataString != null
        // Example: a VIEW intent with data is filtered out. Otherwise, has_account_key true with
        // inOrder false enables reporting, and a missing account key filters it out. A filtered
        // result sets reportingSkipped, so the decision sticks for this activity.
        val filterOut = if (isViewAction && hasIntentData) {
            true
        } else if (hasAccountKey) {
            inOrder
        } else {
            true
        }
        val enabled = !filterOut
        reportingSkipped = !enabled
        return enabled
    }

    override fun onFirstFrame(timestamp: MviTimestamp) {
        if (!isReportingEnabled()) return
        AppMetricaYandex.getMviEventsReporter().onFirstFrameDrawn(
            screenActivity,
            timestamp,
        )
    }

    override fun onMviConfirmed(suffixes: List<String>) {
        // The result is ignored here: the call only refreshes the delayed-reporting flag on the
        // startup timer, and confirmation is sent whether or not reporting is enabled.
        isReportingEnabled()
        AppMetricaYandex.getMviEventsReporter().confirmReporting(
            screenActivity,
            suffixes.toList(),
        )
    }

    override fun onFullyDrawn(timestamp: MviTimestamp) {
        if (!isReportingEnabled()) return
        AppMetricaYandex.getMviEventsReporter().onFullyDrawn(
            screenActivity,
            timestamp,
        )
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        // no-op
    }

    override fun getCachedEngineId(): String {
        return "flutter_yandex_driver_ui_engine"
    }

    /**
     * The touch is reported before dispatch, and the event is always passed on to the base class.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (isReportingEnabled() && ev != null) {
            AppMetricaYandex.getMviEventsReporter().onTouchEvent(
                screenActivity,
                MviTouchEvent.from(this, ev),
            )
        }
        return super.dispatchTouchEvent(ev)
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        Application.startupTimer.listener = this
        Application.startupTypeDetector.onActivityCreated()
        // The startup type is detected before super.onCreate and passed with the creation event;
        // applicationToViewDiff is the milliseconds from Application's startTimestamp to this
        // creation timestamp.
        val startupType = Application.startupTypeDetector.detectStartupType(savedInstanceState)
        if (isReportingEnabled()) {
            val createTimestamp = MviTimestamp.now()
            AppMetricaYandex.getMviEventsReporter().onCreate(
                screenActivity,
                savedInstanceState,
                createTimestamp,
                startupType,
                Application.startupTimer.mviReportingEnabled,
            )
            Application.startupTimer.applicationToViewDiff =
                createTimestamp.millisSince(Application.startTimestamp)
        }
        // The splash screen is installed before super.onCreate, as the AndroidX splash screen API
        // requires.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        this.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    protected override fun onDestroy() {
        super.onDestroy()
        if (isReportingEnabled()) {
            AppMetricaYandex.getMviEventsReporter().onDestroy(screenActivity)
        }
        Application.startupTimer.listener = null
    }

    protected override fun onPause() {
        super.onPause()
        // mainServiceManager is assigned only in the main-process branch of Application.onCreate
        // and must be set before this runs.
        Application.mainServiceManager.onPaused();
    }

    protected override fun onResume() {
        super.onResume()
        Application.mainServiceManager.onResumed();
        // Example: on the first resume in a process isMainProcess is still false, so firstView
        // becomes true; later resumes see true and set firstView to false.
        Application.startupTimer.firstView = !Application.isMainProcess
        Application.isMainProcess = true;
    }

    protected override fun onSaveInstanceState(outState: Bundle) {
        // When the fragment state is not saved yet, the fragment removal is skipped and only the base state is saved.
        if (!supportFragmentManager.isStateSaved) {
            super.onSaveInstanceState(outState)
            return
        }
        val fragments = supportFragmentManager.fragments
        // The bank SDK fragment is removed synchronously, allowing state loss, before the base
        // class saves state, so it is left out of the saved bundle.
        findBankSdkFragment(fragments)?.let {
            supportFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
        }
        super.onSaveInstanceState(outState)
    }
    @SuppressLint("ClickableViewAccessibility")
    protected override fun onStart() {
        super.onStart()
        Application.startupTypeDetector.onActivityStarted()
        // The returned startup type is not used here.
        Application.startupTypeDetector.detectStartupType(null)
        if (isReportingEnabled()) {
            AppMetricaYandex.getMviEventsReporter()
                .onStart(screenActivity, MviTimestamp.now())
        }
    }

    protected override fun onStop() {
        super.onStop()
        Application.startupTypeDetector.onActivityStopped()
        if (isReportingEnabled()) {
            AppMetricaYandex.getMviEventsReporter().onStop(screenActivity)
        }
    }

    companion object MainActivityCompanion
}
