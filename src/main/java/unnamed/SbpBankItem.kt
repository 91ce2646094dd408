package unnamed

/**
 * A bank as the DivKit SBP screen lists it: its logo, the scheme its app opens, whether it is the
 * bank the payer used last, whether its app must be installed first, and its web client.
 */
internal class SbpBankItem(
    val name: String,
    val logoUri: String,
    val scheme: String,
    val isLastUsedBank: Boolean,
    val needInstallApp: Boolean,
    val webClientUri: String,
    val isWebClientActive: Boolean,
)
