/*
 * Holds a timer duration in seconds, which TimerManager hands to the system timer app.
 */
package com.yandex.quark.alice.scenario.timer

data class Timer(val timerSeconds: Int)
