/*
 * Launch states: idle, a native provider intent to start, or dismissed.
 */
package com.yandex.passport.internal.ui.social

import android.content.Intent

sealed class SocialLaunchState {
    object Idle : SocialLaunchState()

    data class Native(val nativeSocialIntent: Intent) : SocialLaunchState()

    object Dismissed : SocialLaunchState()
}
