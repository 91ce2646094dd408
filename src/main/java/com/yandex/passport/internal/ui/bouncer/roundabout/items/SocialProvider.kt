package com.yandex.passport.internal.ui.bouncer.roundabout.items

/**
 * These are the providers a RoundaboutItem.Social can carry.
 */
enum class SocialProvider { VKONTAKTE, FACEBOOK, TWITTER, ODNOKLASSNIKI, MAILRU, GOOGLE, ESIA }
