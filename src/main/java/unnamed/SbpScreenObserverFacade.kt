package unnamed

/** Told by the DivKit SBP screen's model which bank the payer picked. */
internal interface SbpScreenObserverFacade {
    fun onBankSelected(bankName: String)
}
