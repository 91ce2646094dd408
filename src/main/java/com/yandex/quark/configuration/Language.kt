/*
 * Defines a fixed set of five languages as enum constants.
 */
package com.yandex.quark.configuration

enum class Language {
    Russian,
    Arabic,
    Kazakh,
    Turkish,
    Uzbek,
}
