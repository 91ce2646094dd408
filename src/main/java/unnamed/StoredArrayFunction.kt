package unnamed

import com.yandex.div.evaluable.EvaluableType
import org.json.JSONArray

/**
 * A StoredValueFunction over JSONArray values, named getStoredArrayValue, that declares an ARRAY
 * return type.
 */
internal object StoredArrayFunction : StoredValueFunction<JSONArray>() {
    private const val NAME = "getStoredArrayValue"
    private val RETURN_TYPE = EvaluableType.ARRAY
    override val name: String = NAME
    override val returnType: EvaluableType = RETURN_TYPE
}
