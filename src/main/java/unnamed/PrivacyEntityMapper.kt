/*
 * Converts between a PrivacyBucket.Value and the list of PrivacyEntity that a subclass keeps.
 * buildPrivacyValue writes the value of each entity under its field name. applyPrivacyValue clears
 * the subclass's entities and then applies the entities it decodes from the value.
 */
package unnamed

import com.yandex.messaging.core.net.entities.PrivacyBucket

abstract class PrivacyEntityMapper {
    protected abstract fun applyEntities(entities: List<PrivacyEntity>)

    protected abstract fun clearEntities()

    protected abstract fun getEntities(): List<PrivacyEntity>

    fun buildPrivacyValue(): PrivacyBucket.Value {
        val privacyValue = PrivacyBucket.Value()
        for (entity in getEntities()) {
            PrivacyBucket.setValue(privacyValue, entity.fieldName, entity.value)
        }
        return privacyValue
    }

    fun applyPrivacyValue(value: PrivacyBucket.Value) {
        // Entities are cleared before new ones are applied, so none from the previous state carry
        // over.
        clearEntities()
        val entities = PrivacyBucket.fromValueToList(value).mapTo(mutableListOf()) { data ->
            PrivacyEntity.fromPrivacyData(data)
        }
        applyEntities(entities)
    }
}
