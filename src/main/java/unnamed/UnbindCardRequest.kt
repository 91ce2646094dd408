/*
 * Builds a request for the unbind_card path, adding the card id and the token, which may be null,
 * to the base parameters.
 */
package unnamed

import com.yandex.xplat.common.MapJsonItem

/**
 * Отвязывание карты
 */
public open class UnbindCardRequest(
    private val token: String?,
    private val cardID: String
) : BaseRequest() {

    override fun targetPath(): String = "unbind_card"

    override fun params(): MapJsonItem {
        return super.params()
            .putStringOptional("token", token)
            .putString("card", cardID)
    }
}
