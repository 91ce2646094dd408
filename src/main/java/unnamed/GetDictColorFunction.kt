/*
 * Exposes the DictColorFunction behaviour under the name getDictColor.
 */
package unnamed

import com.yandex.div.evaluable.function.DictColorFunction

internal object GetDictColorFunction : DictColorFunction() {

    override val name = "getDictColor"
}
