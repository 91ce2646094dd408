/*
 * Marker type for objects that observe a call; it declares no callbacks.
 */
package com.yandex.messaging.calls.call

interface CallListener
