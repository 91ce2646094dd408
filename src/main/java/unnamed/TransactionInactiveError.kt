package unnamed

/**
 * Identified by the androidx.credentials transaction-inactive type string passed to the base.
 */
class TransactionInactiveError : iZ0("androidx.credentials.TYPE_TRANSACTION_INACTIVE_ERROR") {
    companion object
}
