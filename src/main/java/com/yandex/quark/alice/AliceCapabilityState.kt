/*
 * Holds Alice capability state; speechState defaults to AliceSpeechState.Idle.
 */
package com.yandex.quark.alice

data class AliceCapabilityState(
    val speechState: AliceSpeechState = AliceSpeechState.Idle,
)
