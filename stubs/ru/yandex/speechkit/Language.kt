// Stand-in for the speech kit library's Language (outside code; called members only).
package ru.yandex.speechkit

data class Language(val value: String) {
    companion object {
        @JvmField
        val RUSSIAN = Language("ru-RU")
    }
}
