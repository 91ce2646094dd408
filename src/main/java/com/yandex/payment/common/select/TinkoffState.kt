package com.yandex.payment.common.select

/** The credit form's state, as its page reports it by name. */
enum class TinkoffState(private val value: String) {
    FORM_OPENED("form_opened"), APPROVED("approved"), REJECTED("rejected"), CANCELLED("cancelled");

    companion object {
        fun fromString(value: String): TinkoffState? = values().firstOrNull { it.value == value }
    }
}
