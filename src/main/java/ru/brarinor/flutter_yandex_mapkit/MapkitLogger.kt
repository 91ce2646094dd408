/*
 * Forwards mapkit runtime log messages to a ReporterLog named "mapkit", converting each mapkit
 * level to a reporter level and dropping messages ranked below the reporter's current level. After
 * start is called, the reporter's level stream drives the mapkit subscription, so messages only
 * flow while that level is not off.
 */
package ru.brarinor.flutter_yandex_mapkit

import com.yandex.runtime.logging.LogListener
import com.yandex.runtime.logging.LogMessage
import com.yandex.runtime.logging.LogMessage.LogLevel
import com.yandex.runtime.logging.LoggingFactory
import unnamed.Level
import unnamed.ReporterLog
import unnamed.level
import unnamed.log

class MapkitLogger : LogListener {

    private var subscribed = false

    private val logger = ReporterLog("mapkit")

    private fun LogLevel.toLogLevelEvent(): Level = when (this) {
        LogLevel.DEBUG -> Level.debug()
        LogLevel.INFO -> Level.info()
        LogLevel.WARNING -> Level.warning()
        LogLevel.ERROR -> Level.error()
    }

    // The mapkit log listener is only registered while logging is not switched off.
    private fun observeLogLevelUpdate(event: Level) {
        val isDisposed = event == Level.off()
        val shouldBeSubscribed = !isDisposed

        // Only a change in the wanted state touches the mapkit subscription, so a repeated level
        // never subscribes or unsubscribes this listener twice.
        if (subscribed != shouldBeSubscribed) {
            subscribed = shouldBeSubscribed

            if (!isDisposed) {
                LoggingFactory.getLogging().subscribe(this)
            } else {
                LoggingFactory.getLogging().unsubscribe(this)
            }
        }
    }

    fun start() {
        logger.level().subscribe(::observeLogLevelUpdate)
    }

    override fun onMessageRecieved(message: LogMessage) {
        val level = message.level.toLogLevelEvent()

        // A message passes when its priority equals or exceeds the current level's priority, so
        // lowering the level lets more messages through.
        if (level.priority() < logger.level().value().priority()) {
            return
        }

        // Scope, message and verbose info are joined into one line of text.
        val text = "${message.scope}: ${message.message} ${message.verboseInfo}"

        logger.log(level, text)
    }
}
