/*
 * Mute switch whose current state can be observed through the isMuted StateFlow.
 */
package com.yandex.quark.audio

import kotlinx.coroutines.flow.StateFlow

public interface MuteControl {
    public fun mute()

    public fun unmute()

    public val isMuted: StateFlow<Boolean>
}
