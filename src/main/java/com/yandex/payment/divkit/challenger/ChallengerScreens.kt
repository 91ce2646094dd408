package com.yandex.payment.divkit.challenger

/** The SBP challenge's screens: the SMS code, the amount pushed by the bank, any other. */
object ChallengerScreens {
    sealed class ChallengeScreen {
        object SmsScreen : ChallengeScreen()
        object PushScreen : ChallengeScreen()
        object OtherScreen : ChallengeScreen()
    }
}
