/*
 * Represents validation outcomes as a closed set, each tagged with a fixed string held in `state`.
 */
package com.yandex.payment.divkit.bind.view

internal sealed class ValidationState(val state: String) {
    object None : ValidationState("none")

    object WrongNumber : ValidationState("wrong_number")

    object WrongDate : ValidationState("wrong_date")

    object WrongCvv : ValidationState("wrong_cvv")

    object WrongDateCvv : ValidationState("wrong_date_cvv")

    /**
     * Every warning shares the tag "warning", so only `messageCode` tells warnings apart; a new
     * instance is created per code.
     */
    class Warning(val messageCode: String) : ValidationState("warning")
}
