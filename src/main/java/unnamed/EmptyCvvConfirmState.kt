/*
 * Singleton CvvConfirmState subclass that adds no members of its own.
 */
package unnamed

import com.yandex.payment.divkit.cvv_confirm.CvvConfirmState

object EmptyCvvConfirmState : CvvConfirmState()
