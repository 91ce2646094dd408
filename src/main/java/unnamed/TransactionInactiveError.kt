/*
 * DOM error of the credentials library's transaction-inactive type.
 */
package unnamed

import androidx.credentials.exceptions.domerrors.DomError

class TransactionInactiveError : DomError("androidx.credentials.TYPE_TRANSACTION_INACTIVE_ERROR") {
    companion object
}
