/*
 * Holds two fixed KeySet instances, each built from two encoded string constants, and returns them
 * through getters; nothing here decodes or changes them.
 */
package unnamed

object EncodedKeys {
    private val primaryKeys: KeySet = KeySet(
        "3RG+HIeU586EDZPuhy2N/3TNfUTcqDmt8d9FnPsIUyEKAHqMWG3f6izV3+JaKz6r",
        "iR7kStfGsZmDC5Gxh32JrHWddbWDGndwaM36N1Oq5AxUYW/VrUZfgHMlTFzjDENf"
    )

    private val secondaryKeys: KeySet = KeySet(
        "3BvkGoLGv8jSC8bth3+JrSRloyBpQU17tp/+IZm5Fw4INwzn0cC5WS6i95aEhSha",
        "2x3iGtec4JyGXJS7hyvar3XEa3lpfwtq9WIIzKX5tWovl06+zun9qMVLxppp/7le"
    )

    fun getSecondaryKeys(): KeySet = secondaryKeys

    fun getPrimaryKeys(): KeySet = primaryKeys
}
