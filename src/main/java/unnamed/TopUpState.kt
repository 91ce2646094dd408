package unnamed

import java.math.BigDecimal

/** What the bank's top-up screen reports: it opened, the card was topped up by an amount, or it closed. */
sealed class TopUpState {
    object Shown : TopUpState()
    class ToppedUp(val amount: BigDecimal) : TopUpState()
    object Closed : TopUpState()
}
