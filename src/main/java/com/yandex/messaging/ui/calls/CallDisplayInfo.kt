package com.yandex.messaging.ui.calls

/**
 * How an ongoing call shows in the chat's call status (CallStatus carries it); the built code reads
 * none of its parts yet, so it holds none.
 */
class CallDisplayInfo
