/*
 * Reports the outcome of a challenge through a success or a failure callback.
 */
package unnamed

interface ChallengeCallbacks {

    fun onSuccess()

    fun onFailure()
}
