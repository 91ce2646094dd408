/*
 * Turns one verification check response into the next polling step result.
 */
package unnamed

import com.yandex.xplat.common.PollingStep
import com.yandex.xplat.payment.sdk.CheckVerificationResponse

interface VerificationPoller {
    fun poll(response: CheckVerificationResponse): FileResult<PollingStep>
}
