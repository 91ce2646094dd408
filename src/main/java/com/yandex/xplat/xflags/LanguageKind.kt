/*
 * Language kinds paired with lowercase codes, with Other for everything else. toString returns the
 * code, so Ru prints as "ru".
 */
package com.yandex.xplat.xflags

enum class LanguageKind(private val value: String) {
    En("en"),
    Ru("ru"),
    Uk("uk"),
    Tr("tr"),
    Be("be"),
    Uz("uz"),
    Other("other");

    override fun toString(): String {
        return this.value
    }
}
