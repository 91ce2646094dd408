package com.yandex.passport.internal.ui.bouncer.roundabout.items

/**
 * This is a sealed set, so a when over it needs no else branch. Social is the only variant holding
 * data.
 */
sealed interface RoundaboutItem {

    object Empty : RoundaboutItem

    object Plus : RoundaboutItem

    object Add : RoundaboutItem

    object Login : RoundaboutItem

    object Blank : RoundaboutItem

    data class Social(val provider: SocialProvider) : RoundaboutItem
    object Retry : RoundaboutItem

    object Other : RoundaboutItem
}
