/*
 * Routes directives from a DirectivesSource to the processors held by a ScenarioDispatcherImpl,
 * and forwards alarm and timer handler registration to it. Nothing is subscribed until Alice
 * reports ready. At that point the dispatcher is started and this object subscribes itself as the
 * directives listener. The startup step and each dispatch hold the dispatcher's monitor, the same
 * one its setters lock, so handlers cannot be swapped in the middle of a pass.
 */
package com.yandex.quark.contracts.internal.alice.scenario

import com.yandex.quark.alice.Alice
import com.yandex.quark.alice.AliceReadyListener
import com.yandex.quark.alice.scenario.ScenarioDispatcher
import com.yandex.quark.alice.scenario.alarm.AliceAlarmHandler
import com.yandex.quark.alice.scenario.timer.AliceTimerHandler
import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.contracts.internal.alice.directive.JsonDirectiveExecutor
import com.yandex.quark.contracts.internal.alice.errors.internal.ErrorEmitter
import com.yandex.quark.contracts.internal.alice.internal.Directive
import com.yandex.quark.contracts.internal.alice.internal.DirectivesListener
import com.yandex.quark.contracts.internal.alice.internal.DirectivesSource
import com.yandex.quark.contracts.internal.context.QuarkContext
import com.yandex.quark.contracts.internal.jni.interfaces.SupportedFeatures
import com.yandex.quark.errors.QuarkError
import com.yandex.quark.logger.Logger
import com.yandex.quark.permissions.PermissionChecker
import com.yandex.quark.permissions.PermissionRequester
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result

@InternalApi
class ScenarioFuture(
    alice: Alice,
    private val directivesSource: DirectivesSource,
    private val jsonDirectiveExecutor: JsonDirectiveExecutor,
    private val quarkContext: QuarkContext,
    private val errorEmitter: ErrorEmitter,
    private val permissionRequester: PermissionRequester,
    private val permissionChecker: PermissionChecker,
    private val supportedFeatures: SupportedFeatures,
    private val logger: Logger,
    private val scenarioDispatcher: ScenarioDispatcherImpl = ScenarioDispatcherImpl(
        quarkContext,
        jsonDirectiveExecutor,
        permissionRequester,
        permissionChecker,
        supportedFeatures,
        logger
    )
) : ScenarioDispatcher, DirectivesListener {

    init {
        alice.addReadyListener(object : AliceReadyListener {
            override fun onAliceReady() {
                // Holding the dispatcher's lock keeps start and subscription from overlapping a
                // handler change. A directive that arrives during subscription waits until this
                // block finishes.
                synchronized(scenarioDispatcher) {
                    scenarioDispatcher.start()

                    // this@ScenarioFuture is needed because plain this here is the anonymous ready
                    // listener. A failure is emitted only when it carries a non-null error, and
                    // success is ignored.
                    when (val result = directivesSource.subscribeToDirectives(this@ScenarioFuture)) {
                        is Result.Failure -> result.error?.let { errorEmitter.emit(it) }
                        else -> {}
                    }
                }
            }
        })
    }

    override fun onHandledDirective(directive: Directive) {
        synchronized(scenarioDispatcher) {
            // Every processor whose isSupported accepts the directive receives it, so one
            // directive can reach several processors, in the order listDirectiveProcessors gives.
            for (directiveProcessor in scenarioDispatcher.listDirectiveProcessors) {
                if (directiveProcessor.isSupported(directive)) {
                    directiveProcessor.onDirective(directive)
                }
            }
        }
    }

    override fun onUnhandledDirective(directive: Directive) {
        synchronized(scenarioDispatcher) {
            // Unhandled directives go through the same loop as handled ones, and onDirective
            // receives only the directive, not which callback delivered it.
            for (directiveProcessor in scenarioDispatcher.listDirectiveProcessors) {
                if (directiveProcessor.isSupported(directive)) {
                    directiveProcessor.onDirective(directive)
                }
            }
        }
    }

    /**
     * Registration goes straight to the dispatcher, whose own lock guards the processor map.
     */
    override fun setAlarmHandler(alarmHandler: AliceAlarmHandler): Result<Disposable, QuarkError> {
        return scenarioDispatcher.setAlarmHandler(alarmHandler)
    }

    override fun setTimerHandler(timerHandler: AliceTimerHandler): Result<Disposable, QuarkError> {
        return scenarioDispatcher.setTimerHandler(timerHandler)
    }
}
