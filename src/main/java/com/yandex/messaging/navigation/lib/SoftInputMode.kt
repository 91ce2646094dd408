/*
 * Lists three soft keyboard modes: unchanged, visible and hidden.
 */
package com.yandex.messaging.navigation.lib

enum class SoftInputMode {
    UNCHANGED,

    VISIBLE,

    HIDDEN
}
