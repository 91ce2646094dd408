// Proto message of the quark audio protos; the tree uses only its nested enum Type (no entry by name).
package QuarkProtos

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

class SoundFormat {
    enum class Type(override val value: Int) : WireEnum {
        ;

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<Type> = object : EnumAdapter<Type>(Type::class, Syntax.PROTO_2, null) {
                override fun fromValue(value: Int): Type? = Type.fromValue(value)
            }

            @JvmStatic
            fun fromValue(value: Int): Type? = entries.firstOrNull { it.value == value }
        }
    }
}
