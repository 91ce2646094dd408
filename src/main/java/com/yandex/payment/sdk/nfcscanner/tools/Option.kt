/*
 * Four singleton markers implementing Option, told apart only by identity.
 */
package com.yandex.payment.sdk.nfcscanner.tools

internal interface Option {
    object FirstOption : Option
    object SecondOption : Option
    object ThirdOption : Option
    object FourthOption : Option
}
