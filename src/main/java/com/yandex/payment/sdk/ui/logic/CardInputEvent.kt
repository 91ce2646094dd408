package com.yandex.payment.sdk.ui.logic

import com.yandex.xplat.payment.sdk.TextFieldNameForAnalytics

/** What the card form's inputs report for analytics. */
sealed class CardInputEvent {
    /** An input got or lost the focus. */
    class FocusChanged(private val field: TextFieldNameForAnalytics, private val focused: Boolean) : CardInputEvent() {
        fun fieldName() = field
        fun focused() = focused
    }

    /** The payer started typing into an empty input. */
    class FieldEdited(private val field: TextFieldNameForAnalytics) : CardInputEvent() {
        fun fieldName() = field
    }

    /** An input became valid: a step of the scenario is done. */
    class ScenarioCheckpoint(private val field: TextFieldNameForAnalytics) : CardInputEvent() {
        fun fieldName() = field
    }

    /** An input was left with a value its rules refuse. */
    class ErrorReported(private val errorCode: String) : CardInputEvent() {
        fun errorCode() = errorCode
    }
}
