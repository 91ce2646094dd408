/*
 * Turns a bank name string into a BankName by comparing it with the toString of each known value.
 * Null input or a string that matches nothing gives UnknownBank.
 */
package unnamed

import com.yandex.xplat.payment.sdk.BankName

/**
 * Matching is exact and case-sensitive, and the checks run in the written order with the first
 * equal string winning. Only the thirteen banks listed below are recognised. Any other string,
 * such as "alfabank" when AlfaBank's toString differs in case, falls through to UnknownBank.
 */
@Suppress("CyclomaticComplexMethod")
fun fromName(strName: String?): BankName {
    if (strName == null) {
        return BankName.UnknownBank
    }
    if (strName == BankName.AlfaBank.toString()) return BankName.AlfaBank
    if (strName == BankName.SberBank.toString()) return BankName.SberBank
    if (strName == BankName.Tinkoff.toString()) return BankName.Tinkoff
    if (strName == BankName.Vtb.toString()) return BankName.Vtb
    if (strName == BankName.GazpromBank.toString()) return BankName.GazpromBank
    if (strName == BankName.BankOfMoscow.toString()) return BankName.BankOfMoscow
    if (strName == BankName.OpenBank.toString()) return BankName.OpenBank
    if (strName == BankName.PromsvyazBank.toString()) return BankName.PromsvyazBank
    if (strName == BankName.RosBank.toString()) return BankName.RosBank
    if (strName == BankName.Qiwi.toString()) return BankName.Qiwi
    if (strName == BankName.CitiBank.toString()) return BankName.CitiBank
    if (strName == BankName.UnicreditBank.toString()) return BankName.UnicreditBank
    if (strName == BankName.RaiffeisenBank.toString()) return BankName.RaiffeisenBank
    return BankName.UnknownBank
}
