// Stand-in for the speech kit library's OnlineModel (outside code; called members only).
package ru.yandex.speechkit

data class OnlineModel(val name: String) {
    companion object {
        @JvmField
        val DIALOG = OnlineModel("dialog")

        @JvmField
        val QUERIES = OnlineModel("queries")

        @JvmField
        val MAPS = OnlineModel("maps")
    }
}
