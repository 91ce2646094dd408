// Stand-in for the speech kit library's Error (outside code; called members only).
package ru.yandex.speechkit

class Error(val code: Int, override val message: String) : Exception(message) {
    companion object {
        const val ERROR_NETWORK = 7
    }
}
