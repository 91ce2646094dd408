package unnamed

import android.net.Uri

/** Told how a payment's challenge goes: its type, the page to open, the in-app challenge, and the end. */
interface ThreeDsDelegate {
    fun onChallengeType(challengeType: String)
    fun onUrl(url: Uri)
    fun onFinished()
    fun onMobileChallenge(mobilePaymentChallenge: ChallengeInfo)
    fun onDone()
    fun onCancel()
}

/** A source of challenge events, given the delegate to tell. */
interface ThreeDsEvents {
    fun setDelegate(delegate: ThreeDsDelegate?)
}
