package com.yandex.passport.internal.badges

/**
 * The badges the backend's badges specification allows, as last stored; none until one is stored.
 */
class BadgesStorage {
    @Volatile
    var badges: List<LocalizedBadge> = emptyList()
}
