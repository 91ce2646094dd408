/*
 * Supplies a table name, an entity's id, and new PersonalUserInfoEntity instances.
 */
package unnamed

interface EntityKeyProvider {
    val tableName: String
    fun getEntityId(entity: PersonalUserInfoEntity): Long
    fun createEntity(): PersonalUserInfoEntity
}
