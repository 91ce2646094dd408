package unnamed

import com.yandex.div.evaluable.function.a

internal object GetDictColorFunction : a() {

    /**
     * Only the name is set here. Everything else comes from the superclass.
     */
    override val name = "getDictColor"
}
