package unnamed

import com.yandex.div2.DivExtension

abstract class DivItem(val type: String) {
    /** The element's extensions (WeightExtensionHandler looks for "weight_ext"); none unless a kind has them. */
    open val extensions: List<DivExtension>? get() = null
}
