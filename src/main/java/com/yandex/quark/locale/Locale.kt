/*
 * Language-region pairs given with a Country to Localizer.changeLanguage; Unknown holds ordinal
 * zero.
 */
package com.yandex.quark.locale

public enum class Locale {
    Unknown,
    
    RU_RU,
    AR_SA,
    EN_US,
    KK_KZ,
    TR_TR,
    UZ_UZ,
    ;
}
