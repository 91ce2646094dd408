package com.yandex.payment.sdk.nfcscanner.tools.ownimpl.enums

/**
 * DOL and TEMPLATE values list other tags rather than carrying data directly.
 */
internal enum class TagValueTypeEnum {
    BINARY, // Значения в байтовом виде (н/п AID: 'asF23Gs')
    NUMERIC, // Числовые значения (н/п Track2EquivalentData: '123456D123456')
    TEXT, // Текстовые значения (н/п Cardholder Name: 'Cardholder/Name')
    MIXED, // Сложные значения, содержащие в себе разные типы (н/п ApplicationTransactionCounter: numeric(n) and binary(b))
    DOL, // DOL (Data Object List).
    TEMPLATE // Template (произовдный тип от DOL. SFI/LEN/REC/OFF).
}
