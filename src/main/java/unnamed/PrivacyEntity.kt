/*
 * Pairs a privacy setting's visitor-derived field name with its value; a null name throws.
 */
package unnamed

import com.yandex.messaging.core.net.entities.PrivacyBucket

data class PrivacyEntity(val fieldName: String, val value: Int) {
    companion object {
        fun fromPrivacyData(data: PrivacyBucket.PrivacyData) = PrivacyEntity(
            fieldName = data.accept(PrivacyCategoryNames())!!,
            value = data.value
        )
    }
}
