package unnamed

import com.yandex.xplat.common.h

/**
 * Отвязывание карты
 */
public open class UnbindCardRequest(
    private val token: String?,
    private val cardID: String
) : BaseRequest() {

    override val method: String
        get() = "unbind_card"

    /**
     * token may be null and goes through x, while cardID goes through w.
     */
    override fun params(): h {
        return super.params()
            .x("token", token)
            .w("card", cardID)
    }
}
