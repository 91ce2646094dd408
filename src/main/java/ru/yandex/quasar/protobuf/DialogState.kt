/*
 * Maps the wire integers 0, 1 and 2 to DialogState constants and back, and ADAPTER reads and
 * writes these as proto2 enum values by calling fromValue when decoding.
 */
package ru.yandex.quasar.protobuf

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.yandex.quark.annotations.InternalApi

@InternalApi
public enum class DialogState(
  override val `value`: Int,
) : WireEnum {
  UNKNOWN(0),
  ACTIVE(1),
  FINISHED(2),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<DialogState> = object : EnumAdapter<DialogState>(
      DialogState::class,
      Syntax.PROTO_2,
      UNKNOWN
    ) {
      override fun fromValue(`value`: Int): DialogState? = DialogState.fromValue(value)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): DialogState? = when (value) {
      0 -> UNKNOWN
      1 -> ACTIVE
      2 -> FINISHED
      else -> null
    }
  }
}
