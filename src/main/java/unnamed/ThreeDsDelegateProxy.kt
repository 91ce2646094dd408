/*
 * Forwards 3-DS events to a replaceable delegate and remembers the last URL so a newly attached
 * delegate can be sent it again. onUrl sets pendingUrl. onFinished, setDelegate, or attachDelegate
 * without restore clear it.
 */
package unnamed

import android.net.Uri

class ThreeDsDelegateProxy : ThreeDsDelegate, ThreeDsEvents {

    /**
     * Null while no delegate is attached. Events arriving then are dropped, except that onUrl
     * still stores its URL in pendingUrl.
     */
    private var delegate: ThreeDsDelegate? = null
    private var pendingUrl: Uri? = null

    override fun onChallengeType(challengeType: String) {
        delegate?.onChallengeType(challengeType)
    }

    override fun onFinished() {
        pendingUrl = null
        delegate?.onFinished()
    }

    override fun onMobileChallenge(mobilePaymentChallenge: ChallengeInfo) {
        delegate?.onMobileChallenge(mobilePaymentChallenge)
    }

    /**
     * Swapping the delegate through this method always discards any pending URL and never replays
     * it.
     */
    override fun setDelegate(delegate: ThreeDsDelegate?) {
        this.delegate = delegate
        pendingUrl?.let {
            pendingUrl = null
        }
    }

    override fun onUrl(url: Uri) {
        pendingUrl = url
        delegate?.onUrl(url)
    }

    override fun onCancel() {
        delegate?.onCancel()
    }

    override fun onDone() {
        delegate?.onDone()
    }

    /**
     * With restore3ds true, a pending URL is re-sent to the new delegate and kept. Otherwise it is
     * discarded. Example: onUrl(u) arrives with no delegate, then attachDelegate(d, true) calls
     * d.onUrl(u).
     */
    fun attachDelegate(delegate: ThreeDsDelegate?, restore3ds: Boolean = false) {
        this.delegate = delegate
        pendingUrl?.let { uri ->
            if (restore3ds) {
                delegate?.onUrl(uri)
            } else {
                pendingUrl = null
            }
        }
    }
}
