/*
 * Reports lifecycle stop and start events to a Flutter event stream as the strings "background"
 * and "foreground", and keeps the last one so getState can be polled. The sink exists only between
 * onListen and onCancel, so events that arrive without a listener are not sent but still update
 * the state. The companion picks the lifecycle source from a preference flag that is read once.
 */
package ru.yandex.yx_platform_api

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.flutter.plugin.common.EventChannel

class AppLifecycleListener : EventChannel.StreamHandler, LifecycleObserver {
    private var eventSink: EventChannel.EventSink? = null
    /**
     * Stays "unknown" until the first start or stop event arrives.
     */
    private var currentState: String = "unknown"

    // При уходе приложения в фон
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        eventSink?.success("background")
        currentState = "background"
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    // При возвращении приложения из фона
    fun onAppForegrounded() {
        eventSink?.success("foreground")
        currentState = "foreground"
    }

    // Текущее состояние приложения
    fun getState(): String {
        return currentState
    }

    // Обработчики событий от Flutter
    override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
        eventSink = events
    }

    override fun onCancel(arguments: Any?) {
        eventSink = null
    }

    companion object {
        private const val LIFECYCLE_PREF_KEY = "flutter.attach_to_engine_lifecycle"
        private const val PREFS_NAME = "FlutterSharedPreferences"
        /**
         * Set on the first read and never cleared, so later changes to the preference are not
         * picked up.
         */
        private var cachedAttachFlag: Boolean? = null

        fun resolveLifecycleSource(context: Context): AppLifecycleSource {
            val routeToEngine = readAttachToEngineFlag(context)
            return if (routeToEngine) AppLifecycleSource.Engine else AppLifecycleSource.Activity
        }

        private fun readAttachToEngineFlag(context: Context): Boolean {
            return cachedAttachFlag ?: run {
                val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                // A missing key reads as false, which resolves to Activity.
                val value = prefs.getBoolean(LIFECYCLE_PREF_KEY, false)
                cachedAttachFlag = value
                value
            }
        }
    }
}
