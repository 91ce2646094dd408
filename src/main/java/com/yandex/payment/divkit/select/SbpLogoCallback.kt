/*
 * Resumes a suspended coroutine with a SelectState once a bank-app lookup finishes. On success,
 * SBP token items get bank logos. On error, the given state is returned unchanged.
 */
package com.yandex.payment.divkit.select

import com.yandex.payment.divkit.BankNameForMethod
import com.yandex.payment.divkit.StringMethod
import com.yandex.payment.sdk.core.data.PaymentKitError
import kotlin.coroutines.Continuation
import unnamed.BankApp
import unnamed.PaymentCallback

class SbpLogoCallback(
    private val tokens: List<SbpItem>,
    private val continuation: Continuation<SelectState>,
    private val state: SelectState
) : PaymentCallback<List<BankApp.Full>, PaymentKitError> {

    // SBP tokens that still show the placeholder bank logo get the logo of the matching bank.
    override fun onSuccess(value: List<BankApp.Full>) {
        // The resulting items are built from tokens, not from state.items.
        continuation.resumeWith(
            Result.success(
                state.copy(
                    items = tokens.map { item ->
                        if (item.type == StringMethod.SBP_TOKEN.value && item.bankName != null && item.logo.contains(BankNameForMethod.UNKNOWN.value)) {
                            // If no app matches or its iconUri is null, the item is kept as it is.
                            val logoUrl = value.firstOrNull { it.name.contains(item.bankName) }?.iconUri?.toString() ?: return@map item
                            return@map item.copy(logo = logoUrl)
                        }
                        item
                    }
                )
            )
        )
    }

    /**
     * A failed lookup still resumes, so the waiting coroutine goes on with the original state.
     */
    override fun onError(error: PaymentKitError) {
        continuation.resumeWith(Result.success(state))
    }
}
