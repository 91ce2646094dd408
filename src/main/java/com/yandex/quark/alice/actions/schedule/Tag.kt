/*
 * Identifies scheduled work by a paired string and int form. Outside code cannot name the three
 * private implementations and gets them only as Tag values from the companion's NULL constant and
 * factories.
 */
package com.yandex.quark.alice.actions.schedule

import com.yandex.quark.utils.serializers.UUIDSerializer
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
sealed interface Tag {
    val stringRepresentation: String
    val intRepresentation: Int

    @Serializable
    private object NullTag : Tag {
        override val stringRepresentation: String = ""
        override val intRepresentation: Int = 0
    }

    @Serializable
    private data class UUIDTag(
        @Serializable(with = UUIDSerializer::class)
        private val uuid: UUID,
    ) : Tag {
        override val stringRepresentation: String
            get() = uuid.toString()
        /**
         * The int form is the string form's 32-bit hash, so two distinct UUIDs can share one.
         */
        override val intRepresentation: Int
            get() = uuid.toString().hashCode()
    }

    @Serializable
    private data class DefaultTag(
        override val stringRepresentation: String,
        override val intRepresentation: Int,
    ) : Tag

    companion object {
        val NULL: Tag = NullTag

        /**
         * Both forms are stored as given, and no relation between them is checked.
         */
        fun default(
            stringRepresentation: String,
            intRepresentation: Int,
        ): Tag = DefaultTag(stringRepresentation, intRepresentation)

        fun uuid(uuid: UUID): Tag = UUIDTag(uuid)
    }
}
