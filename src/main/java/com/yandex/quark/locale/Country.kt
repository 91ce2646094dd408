/*
 * Countries accepted by Localizer.changeLanguage, with Unknown first so its ordinal is zero.
 */
package com.yandex.quark.locale

public enum class Country {
    Unknown,

    RU,
    SA,
    KZ,
    TR,
    UZ,
    ;
}
