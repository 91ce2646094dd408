/*
 * Family events hold one subgroup, the challenge, whose children mark it shown, the web part
 * finished, a state check, a failed repeated check and an error.
 */
package com.yandex.passport.internal.report

internal object FamilyEvent : ReportEvent(subdomain = "family") {
    /**
     * Only a parent; each challenge stage reports through its nested objects.
     */
    object FamilyChallenge : ReportEvent(parent = FamilyEvent, subdomain = "challenge") {
        object FamilyChallengeShown : ReportEvent(parent = FamilyChallenge, subdomain = "shown")
        object FamilyChallengeWebFinished : ReportEvent(parent = FamilyChallenge, subdomain = "web_finished")
        object FamilyChallengeCheckState : ReportEvent(parent = FamilyChallenge, subdomain = "check_state")
        object FamilyChallengeCheckAgainFailed : ReportEvent(parent = FamilyChallenge, subdomain = "check_again_failed")
        object FamilyChallengeError : ReportEvent(parent = FamilyChallenge, subdomain = "error")
    }
}
