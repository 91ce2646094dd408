/*
 * Wraps a string or a list of strings as an xflags variable of the matching type, each giving its
 * value back as a JSON item; checked turns a null into a thrown YSError.
 */
package unnamed

import com.yandex.xplat.common.ArrayJsonItem
import com.yandex.xplat.common.JsonItem
import com.yandex.xplat.common.YSError
import com.yandex.xplat.xflags.Variable
import com.yandex.xplat.xflags.VariableType

open class StringVariable(val value: String) : Variable(VariableType.String_) {
    override fun getValueAsJsonItem(): JsonItem = JsonStringItem(value)
    fun get(): String = value
}

open class ArrayVariable(val value: List<String>) : Variable(VariableType.Array) {
    override fun getValueAsJsonItem(): JsonItem = ArrayJsonItem(value.map { JsonStringItem(it) })
    fun get(): List<String> = value
}

/** The value itself, or the given error thrown when it is null. */
fun <T : Any> T?.checked(error: YSError): T = this ?: throw error
