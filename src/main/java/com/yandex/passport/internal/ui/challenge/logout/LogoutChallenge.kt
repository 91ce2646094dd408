package com.yandex.passport.internal.ui.challenge.logout

import com.yandex.passport.internal.ui.challenge.Challenge

/**
 * Marker interface for the logout challenge
 */
interface LogoutChallenge : Challenge
