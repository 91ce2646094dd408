/*
 * Analytics hook with attach and detach calls, whose report method takes an action applied to a
 * VoiceRecordAnalytics.
 */
package com.yandex.messaging.input.voice.record.api

interface VoiceRecordAnalyticsProvider {

    fun attach()

    fun detach()

    fun report(reportAction: (VoiceRecordAnalytics) -> Unit)
}
