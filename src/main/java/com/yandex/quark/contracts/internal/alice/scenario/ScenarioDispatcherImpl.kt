/*
 * Keeps directive processors grouped by scenario key and turns alarm and timer support on and off.
 * The permission-request processor is stored at construction under the internal key.
 * setAlarmHandler and setTimerHandler each replace their group with a set processor and a show
 * processor bound to the given handler, and advertise the matching features. Each returns a
 * disposable that clears the group and withdraws those features. The setters change the map under
 * the instance's monitor, which ScenarioFuture also takes while it reads listDirectiveProcessors.
 */
package com.yandex.quark.contracts.internal.alice.scenario

import com.yandex.quark.alice.scenario.ScenarioDispatcher
import com.yandex.quark.alice.scenario.alarm.AliceAlarmHandler
import com.yandex.quark.alice.scenario.timer.AliceTimerHandler
import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.contracts.internal.alice.directive.DirectiveProcessor
import com.yandex.quark.contracts.internal.alice.directive.JsonDirectiveExecutor
import com.yandex.quark.contracts.internal.alice.directive.RequestPermissionDirectiveProcessor
import com.yandex.quark.contracts.internal.alice.directive.SetAlarmDirectiveProcessor
import com.yandex.quark.contracts.internal.alice.directive.SetTimerDirectiveProcessor
import com.yandex.quark.contracts.internal.alice.directive.ShowAlarmDirectiveProcessor
import com.yandex.quark.contracts.internal.alice.directive.ShowTimerDirectiveProcessor
import com.yandex.quark.contracts.internal.context.QuarkContext
import com.yandex.quark.contracts.internal.jni.interfaces.SupportedFeatures
import com.yandex.quark.errors.QuarkError
import com.yandex.quark.features.SupportedFeature
import com.yandex.quark.logger.Logger
import com.yandex.quark.permission.kinds.CallPhonePermission
import com.yandex.quark.permission.kinds.ReadContactsPermission
import com.yandex.quark.permissions.Permission
import com.yandex.quark.permissions.PermissionChecker
import com.yandex.quark.permissions.PermissionRequester
import com.yandex.quark.utils.CancelableDisposable
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result

@InternalApi
class ScenarioDispatcherImpl(
    private val quarkContext: QuarkContext,
    private val jsonDirectiveExecutor: JsonDirectiveExecutor,
    permissionRequester: PermissionRequester,
    private val permissionChecker: PermissionChecker,
    private val supportedFeatures: SupportedFeatures,
    logger: Logger
) : ScenarioDispatcher {

    /**
     * A null value marks a group that was disposed, but its key stays. Because mutableMapOf keeps
     * insertion order, the internal processors always come first.
     */
    private val map = mutableMapOf<String, List<DirectiveProcessor>?>()
    private var disposableAlarm: CancelableDisposable? = null
    private var disposableTimer: CancelableDisposable? = null

    /**
     * Builds a fresh flat list on each read and skips null groups. With internal and alarm
     * registered it holds three processors: the internal one, then set alarm, then show alarm.
     */
    internal val listDirectiveProcessors: List<DirectiveProcessor>
        get() = map.values.filterNotNull().flatten()

    init {
        map[INTERNAL] = listOf(
            RequestPermissionDirectiveProcessor(
                quarkContext,
                jsonDirectiveExecutor,
                permissionRequester,
                logger
            )
        )
    }

    override fun setAlarmHandler(alarmHandler: AliceAlarmHandler): Result<Disposable, QuarkError> =
        synchronized(this) {
            // The earlier registration is cancelled before the new list is stored, so whatever
            // that disposable clears cannot wipe the processors written next.
            disposableAlarm?.cancel()
            map[ALARM] = listOf(
                SetAlarmDirectiveProcessor(quarkContext, jsonDirectiveExecutor, alarmHandler),
                ShowAlarmDirectiveProcessor(alarmHandler)
            )

            supportedFeatures.addSupportedFeature(ALARM_FEATURE)
            // Disposing sets the alarm group to null rather than removing the key, and drops the
            // alarm feature again.
            val disposable = CancelableDisposable {
                synchronized(this) {
                    map[ALARM] = null
                    supportedFeatures.removeSupportedFeature(ALARM_FEATURE)
                }
            }
            disposableAlarm = disposable
            Result.Success(disposable)
        }

    override fun setTimerHandler(timerHandler: AliceTimerHandler): Result<Disposable, QuarkError> =
        synchronized(this) {
            // As with alarms, the prior timer registration is cancelled first, so a second call
            // leaves only the newest handler's processors.
            disposableTimer?.cancel()

            map[TIMER] = listOf(
                SetTimerDirectiveProcessor(quarkContext, jsonDirectiveExecutor, timerHandler),
                ShowTimerDirectiveProcessor(timerHandler)
            )

            // Timers advertise two features, set_timer and show_timer, which are added and later
            // removed together.
            TIMER_FEATURES.forEach { feature ->
                supportedFeatures.addSupportedFeature(feature)
            }

            val disposable = CancelableDisposable {
                synchronized(this) {
                    map[TIMER] = null

                    TIMER_FEATURES.forEach { feature ->
                        supportedFeatures.removeSupportedFeature(feature)
                    }
                }
            }
            disposableTimer = disposable
            Result.Success(disposable)
        }

    /**
     * ScenarioFuture calls this once Alice is ready, just before it subscribes to directives. It
     * checks the read-contacts and call-phone permissions as one list.
     */
    fun start() {
        permissionChecker.checkPermissions(
            listOf<Permission>(
                ReadContactsPermission,
                CallPhonePermission
            )
        )
    }

    companion object {
        private const val INTERNAL = "internal"
        private const val ALARM = "alarm"
        private const val TIMER = "timer"

        /**
         * Feature names published to supportedFeatures while the matching handler is registered.
         */
        val ALARM_FEATURE = SupportedFeature("set_alarm")
        val TIMER_FEATURES = listOf(SupportedFeature("set_timer"), SupportedFeature("show_timer"))
    }
}
