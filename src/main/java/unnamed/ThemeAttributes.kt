package unnamed

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

/**
 * Получить значение указанного атрибута текущей темы.
 */
fun TypedValue.getAttributeData(context: Context, @AttrRes attributeId: Int): Int {
    // Throws IllegalArgumentException when the current theme cannot resolve the attribute;
    // resource references are followed to the final value.
    require(context.theme.resolveAttribute(attributeId, this, true))

    return data
}

/**
 * Получить идентификатор ссылки на ресурс, который описан в указанном атрибуте.
 */
fun TypedValue.getAttributeResourceId(context: Context, @AttrRes attributeId: Int): Int {
    // Throws IllegalArgumentException when the attribute is unresolved; resourceId is read after
    // references are followed.
    require(context.theme.resolveAttribute(attributeId, this, true))

    return resourceId
}
