package com.yandex.passport.api.exception

/**
 * The action (such as logout) needs the user to pass a challenge first.
 */
open class PassportChallengeRequiredException(val challengeType: PassportChallengeType) :
    PassportException("Challenge required: $challengeType")
