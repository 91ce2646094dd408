/*
 * Banks a card can be reported as. Gson reads and writes each constant under the lower-camel
 * string in its SerializedName, not under the constant name.
 */
package ru.yandex.yx_payment.model.dto

import com.google.gson.annotations.SerializedName

enum class YxCardBankName {
    @SerializedName("alfaBank") AlfaBank,
    @SerializedName("sberBank") SberBank,
    @SerializedName("tinkoff") Tinkoff,
    @SerializedName("vtb") Vtb,
    @SerializedName("gazpromBank") GazpromBank,
    @SerializedName("bankOfMoscow") BankOfMoscow,
    @SerializedName("openBank") OpenBank,
    @SerializedName("promsvyazBank") PromsvyazBank,
    @SerializedName("rosBank") RosBank,
    @SerializedName("qiwi") Qiwi,
    @SerializedName("citiBank") CitiBank,
    @SerializedName("unicreditBank") UnicreditBank,
    @SerializedName("raiffeisenBank") RaiffeisenBank,
    /**
     * Gson yields UnknownBank only for the string unknownBank.
     */
    @SerializedName("unknownBank") UnknownBank,
}
