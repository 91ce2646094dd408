package com.yandex.messaging.input.voice.record.api

/** The voice recorder's analytics, handed to report actions (no caller in the tree calls a member). */
interface VoiceRecordAnalytics
