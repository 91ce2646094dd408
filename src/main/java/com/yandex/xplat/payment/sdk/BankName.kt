/*
 * The card-issuing banks the SDK can name, with UnknownBank as the fallback.
 */
package com.yandex.xplat.payment.sdk

enum class BankName {
    AlfaBank, SberBank, Tinkoff, Vtb, GazpromBank, BankOfMoscow, OpenBank, PromsvyazBank, RosBank, Qiwi, CitiBank,
    UnicreditBank, RaiffeisenBank, UnknownBank,
}
