package com.yandex.passport.internal.ui.challenge

/**
 * A challenge screen's graph (the logout challenge's among them); its users call no member of it.
 */
interface Challenge
