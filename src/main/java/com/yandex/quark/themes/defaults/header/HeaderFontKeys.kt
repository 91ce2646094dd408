/*
 * Names the two font slots; the default theme gives each a typeface and size.
 */
package com.yandex.quark.themes.defaults.header

enum class HeaderFontKeys {
    Title,
    Subtitle,
}
