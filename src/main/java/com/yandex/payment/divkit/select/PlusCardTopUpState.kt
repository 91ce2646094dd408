/*
 * Lists three states for a Plus card top-up: INITIAL, LOADING and DATA.
 */
package com.yandex.payment.divkit.select

enum class PlusCardTopUpState {
    INITIAL, LOADING, DATA
}
