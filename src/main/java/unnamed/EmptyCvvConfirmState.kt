package unnamed

import com.yandex.payment.divkit.cvv_confirm.CvvState

/**
 * A single shared instance, so every use is the same object.
 */
object EmptyCvvConfirmState : CvvState()
