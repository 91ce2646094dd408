package unnamed

import com.yandex.div2.DivData
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.data.SbpChallengeInfo

/** The SBP challenge screen's layout for a challenge on a token. */
interface FetchChallengerScreenUseCase {
    suspend fun fetch(info: SbpChallengeInfo, token: PaymentMethod.SbpToken, parsingEnvironment: DivParsingEnvironment): DivData
}
