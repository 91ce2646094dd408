package unnamed

/** The texts (string resources) the DivKit SBP screen shows in its progress, success and error states. */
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
}
