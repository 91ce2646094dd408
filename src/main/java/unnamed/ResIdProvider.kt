package unnamed

/**
 * The texts (string resources) the DivKit SBP screen shows in its progress, success and error states,
 * and the SBP challenge screen's messages.
 */
interface ResIdProvider {
    val openBankTitle: Int
    val processingTitle: Int
    val bindTitle: Int
    val infoCardText: Int
    val successText: Int
    val paymentErrorTitle: Int
    val paymentErrorDescription: Int
    val bindErrorTitle: Int
    val bindErrorDescription: Int
    fun attemptsExhaustedTitle(): Int
    fun attemptsExhaustedSubtitle(): Int
    fun resendErrorMessage(): Int
    fun wrongCodeMessage(): Int
    fun wrongAmountMessage(): Int
}
