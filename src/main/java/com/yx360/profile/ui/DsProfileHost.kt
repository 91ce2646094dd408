package com.yx360.profile.ui

/** Where the profile screen is shown, and the space it leaves above its list (dp). */
enum class DsProfileHost(val topPadding: Float) {
    Fullscreen(0f),
}
