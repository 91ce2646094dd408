/*
 * Models a proto3 message that describes where an event came from, using three enumerated fields
 * and three optional strings, and serializes it through Wire's ProtoAdapter. Each enum has its own
 * EnumAdapter, which maps wire integers through fromValue and treats the zero constant as the
 * proto3 default. The message adapter leaves out enum fields equal to their zero constant, writes
 * strings only when they are non-null, and carries unrecognized tags in unknownFields so that
 * re-encoding keeps them. Decoding starts from the defaults, overwrites each field as its tag
 * appears, and stores enum numbers it cannot map as unknown fields instead of failing.
 */
package ru.yandex.quark.protos.data.eventsource

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import com.yandex.quark.annotations.InternalApi
import okio.ByteString

/**
 * Instances are immutable and every field has a default, so TEventSource() is the empty message
 * and encodes to zero bytes. The OMIT_IDENTITY label marks enum fields that are skipped on the
 * wire when they equal their zero constant.
 */
@InternalApi
@Suppress("EnumEntryName")
class TEventSource(
    @field:WireField(
        tag = 1,
        adapter = "ru.yandex.quark.protos.data.eventsource.TEventSource\$EEvent#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "event",
        schemaIndex = 0
    )
    val Event: EEvent = EEvent.UnknownEvent,
    @field:WireField(
        tag = 2,
        adapter = "ru.yandex.quark.protos.data.eventsource.TEventSource\$ESource#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "source",
        schemaIndex = 1
    )
    val Source: ESource = ESource.UnknownSource,
    @field:WireField(
        tag = 3,
        adapter = "ru.yandex.quark.protos.data.eventsource.TEventSource\$EType#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "type",
        schemaIndex = 2
    )
    val Type: EType = EType.UnknownType,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 3,
        jsonName = "id",
    )
    val Id: String? = null,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 4,
        jsonName = "endpoint_id",
    )
    val EndpointId: String? = null,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 5,
        jsonName = "source_name",
    )
    val SourceName: String? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<TEventSource, Nothing>(
    ADAPTER,
    unknownFields
) {
    // Each constant's value is its wire number. A constant added here also needs a branch in
    // fromValue, or it will decode as unknown.
    enum class EEvent(
        override val value: Int
    ) : WireEnum {
        /**
         * As the zero value, this is both the proto3 default and the identity that the message
         * adapter never writes.
         */
        UnknownEvent(0),
        Spotter(1),
        Directive(2),
        AutoDirective(3),
        AutoListen(4),
        Click(5),
        DoubleClick(6),
        Remote(7),
        Keyboard(8),
        Camera(9),
        Gesture(10),
        External(11),
        Push(12),
        Scheduler(13),
        Application(14),
        ZoomIn(15),
        ZoomOut(16),
        ScrollVertical(17),
        ScrollHorizontal(18),
        HandleDivAction(19),
        Bluetooth(20),
        RcuHold(21),
        RcuClick(22);

        companion object {
            /**
             * An EnumAdapter with UnknownEvent as its identity. When fromValue returns null,
             * decoding throws EnumConstantNotFoundException, and the message decode catches that
             * exception.
             */
            @JvmField
            val ADAPTER: ProtoAdapter<EEvent> = object : EnumAdapter<EEvent>(
                EEvent::class,
                Syntax.PROTO_3,
                UnknownEvent
            ) {
                override fun fromValue(value: Int): EEvent? {
                    return EEvent.fromValue(value)
                }
            }

            @JvmStatic
            fun fromValue(value: Int): EEvent? {
                // For example, 22 gives RcuClick, while 23 or any negative number gives null.
                return when (value) {
                    0 -> UnknownEvent
                    1 -> Spotter
                    2 -> Directive
                    3 -> AutoDirective
                    4 -> AutoListen
                    5 -> Click
                    6 -> DoubleClick
                    7 -> Remote
                    8 -> Keyboard
                    9 -> Camera
                    10 -> Gesture
                    11 -> External
                    12 -> Push
                    13 -> Scheduler
                    14 -> Application
                    15 -> ZoomIn
                    16 -> ZoomOut
                    17 -> ScrollVertical
                    18 -> ScrollHorizontal
                    19 -> HandleDivAction
                    20 -> Bluetooth
                    21 -> RcuHold
                    22 -> RcuClick
                    else -> null
                }
            }
        }
    }

    // Same pattern as EEvent, with UnknownSource as the zero default.
    enum class ESource(
        override val value: Int
    ) : WireEnum {
        UnknownSource(0),
        UserInterface(1),
        Hardware(2),
        Software(3),
        TWS(4);

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<ESource> = object : EnumAdapter<ESource>(
                ESource::class,
                Syntax.PROTO_3,
                UnknownSource
            ) {
                override fun fromValue(value: Int): ESource? {
                    return ESource.fromValue(value)
                }
            }

            @JvmStatic
            fun fromValue(value: Int): ESource? {
                // For example, 4 gives TWS and 5 gives null.
                return when (value) {
                    0 -> UnknownSource
                    1 -> UserInterface
                    2 -> Hardware
                    3 -> Software
                    4 -> TWS

                    else -> null
                }
            }
        }
    }

    // Same pattern again, with UnknownType as the zero default.
    enum class EType(
        override val value: Int
    ) : WireEnum {
        UnknownType(0),
        Text(1),
        Voice(2),
        Music(3),
        VoiceprintMatch(4),
        Recognize(5);


        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<EType> = object : EnumAdapter<EType>(
                EType::class,
                Syntax.PROTO_3,
                UnknownType
            ) {
                override fun fromValue(value: Int): EType? {
                    return EType.fromValue(value)
                }
            }

            @JvmStatic
            fun fromValue(value: Int): EType? {
                // For example, 5 gives Recognize and 6 gives null.
                return when (value) {
                    0 -> UnknownType
                    1 -> Text
                    2 -> Voice
                    3 -> Music
                    4 -> VoiceprintMatch
                    5 -> Recognize
                    else -> null
                }
            }
        }
    }

    // Always throws, so new values must be made with copy or the constructor.
    override fun newBuilder(): Nothing =
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Any argument left out keeps this message's value, including unknownFields, so copies keep
    // unrecognized data unless the caller replaces it, as redact does.
    fun copy(
        Event: EEvent = this.Event,
        Source: ESource = this.Source,
        Type: EType = this.Type,
        Id: String? = this.Id,
        EndpointId: String? = this.EndpointId,
        SourceName: String? = this.SourceName,
        unknownFields: ByteString = this.unknownFields
    ): TEventSource = TEventSource(
        Event,
        Source,
        Type,
        Id,
        EndpointId,
        SourceName,
        unknownFields
    )

    // unknownFields takes part in the comparison, so two messages with equal known fields but
    // different unknown bytes are not equal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TEventSource) return false
        if (unknownFields != other.unknownFields) return false
        if (Event != other.Event) return false
        if (Source != other.Source) return false
        if (Type != other.Type) return false
        if (Id != other.Id) return false
        if (EndpointId != other.EndpointId) return false
        if (SourceName != other.SourceName) return false
        return true
    }

    // The result is cached in the hashCode field inherited from Message, where 0 means not yet
    // computed. A message whose real hash is 0 is therefore recomputed on every call. Null strings
    // add 0 to the result.
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + Event.hashCode()
            result = result * 37 + Source.hashCode()
            result = result * 37 + Type.hashCode()
            result = result * 37 + (Id?.hashCode() ?: 0)
            result = result * 37 + (EndpointId?.hashCode() ?: 0)
            result = result * 37 + (SourceName?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    // Enum fields always appear, while strings appear only when non-null and go through sanitize;
    // unknownFields are left out. For example, TEventSource() prints as
    // TEventSource{Event=UnknownEvent, Source=UnknownSource, Type=UnknownType}.
    override fun toString(): String =
        ArrayList<String>().apply {
            add("Event=$Event")
            add("Source=$Source")
            add("Type=$Type")

            Id?.let { add("Id=${sanitize(it)}") }
            EndpointId?.let { add("EndpointId=${sanitize(it)}") }
            SourceName?.let { add("SourceName=${sanitize(it)}") }
        }.joinToString(
            prefix = "TEventSource{", separator = ", ", postfix = "}"
        )

    companion object {
        private const val serialVersionUID: Long = 0L

        // Uses the length-delimited encoding because the value is a nested message. The type URL,
        // syntax and proto file name passed here are descriptive metadata for the adapter.
        @JvmField
        val ADAPTER: ProtoAdapter<TEventSource> =
            object : ProtoAdapter<TEventSource>(
                FieldEncoding.LENGTH_DELIMITED,
                TEventSource::class,
                "type.googleapis.com/QuarkProtos.TEventSource",
                Syntax.PROTO_3,
                null,
                "event_source.proto"
            ) {
                // This must agree byte for byte with encode. The STRING adapter returns 0 for a
                // null value. For example, a message with only Event=Click is one key byte plus
                // one varint byte, 2 bytes in all.
                override fun encodedSize(value: TEventSource): Int {
                    var size = value.unknownFields.size
                    if (value.Event != EEvent.UnknownEvent) size += EEvent.ADAPTER.encodedSizeWithTag(
                        1,
                        value.Event
                    )
                    if (value.Source != ESource.UnknownSource) size += ESource.ADAPTER.encodedSizeWithTag(
                        2,
                        value.Source
                    )
                    if (value.Type != EType.UnknownType) size += EType.ADAPTER.encodedSizeWithTag(
                        3,
                        value.Type
                    )
                    size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.Id)
                    size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.EndpointId)
                    size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.SourceName)
                    return size
                }

                // Writes fields in tag order 1 through 6 and appends the unknown fields last. Null
                // strings are skipped by encodeWithTag.
                override fun encode(writer: ProtoWriter, value: TEventSource) {
                    if (value.Event != EEvent.UnknownEvent) EEvent.ADAPTER.encodeWithTag(
                        writer,
                        1,
                        value.Event
                    )
                    if (value.Source != ESource.UnknownSource) ESource.ADAPTER.encodeWithTag(
                        writer,
                        2,
                        value.Source
                    )
                    if (value.Type != EType.UnknownType) EType.ADAPTER.encodeWithTag(
                        writer,
                        3,
                        value.Type
                    )
                    ProtoAdapter.STRING.encodeWithTag(writer, 4, value.Id)
                    ProtoAdapter.STRING.encodeWithTag(writer, 5, value.EndpointId)
                    ProtoAdapter.STRING.encodeWithTag(writer, 6, value.SourceName)
                    writer.writeBytes(value.unknownFields)
                }

                // ReverseProtoWriter builds the output from the end backward, so the steps run in
                // the opposite order to the forward encode: unknown fields first, tag 1 last. This
                // yields the same byte layout.
                override fun encode(writer: ReverseProtoWriter, value: TEventSource) {
                    writer.writeBytes(value.unknownFields)
                    ProtoAdapter.STRING.encodeWithTag(writer, 6, value.SourceName)
                    ProtoAdapter.STRING.encodeWithTag(writer, 5, value.EndpointId)
                    ProtoAdapter.STRING.encodeWithTag(writer, 4, value.Id)
                    if (value.Type != EType.UnknownType) EType.ADAPTER.encodeWithTag(
                        writer,
                        3,
                        value.Type
                    )
                    if (value.Source != ESource.UnknownSource) ESource.ADAPTER.encodeWithTag(
                        writer,
                        2,
                        value.Source
                    )
                    if (value.Event != EEvent.UnknownEvent) EEvent.ADAPTER.encodeWithTag(
                        writer,
                        1,
                        value.Event
                    )
                }

                override fun decode(reader: ProtoReader): TEventSource {
                    var event = EEvent.UnknownEvent
                    var source = ESource.UnknownSource
                    var type = EType.UnknownType
                    // The token returned here must be passed to endMessageAndGetUnknownFields to
                    // close this message's scope and collect the unknown fields.
                    val unknownFields = reader.beginMessage()
                    var id: String? = null
                    var endpointId: String? = null
                    var sourceName: String? = null
                    while (true) {
                        // nextTag returns -1 once the message's bytes are used up, and that is the
                        // only way out of the loop.
                        when (val tag = reader.nextTag()) {
                            -1 -> {
                                return TEventSource(
                                    Event = event,
                                    Source = source,
                                    Type = type,
                                    Id = id,
                                    EndpointId = endpointId,
                                    SourceName = sourceName,
                                    unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
                                )
                            }

                            // An unmapped number, for example an Event of 40, is saved as a varint
                            // unknown field under tag 1 while event keeps its previous value.
                            // Re-encoding writes it back from unknownFields.
                            1 -> try {
                                event = EEvent.ADAPTER.decode(reader)
                            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                reader.addUnknownField(
                                    tag,
                                    FieldEncoding.VARINT,
                                    e.value.toLong()
                                )
                            }

                            2 -> try {
                                source = ESource.ADAPTER.decode(reader)
                            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                reader.addUnknownField(
                                    tag,
                                    FieldEncoding.VARINT,
                                    e.value.toLong()
                                )
                            }

                            3 -> try {
                                type = EType.ADAPTER.decode(reader)
                            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                reader.addUnknownField(
                                    tag,
                                    FieldEncoding.VARINT,
                                    e.value.toLong()
                                )
                            }

                            // If a tag appears more than once, the last value read wins.
                            4 -> id = ProtoAdapter.STRING.decode(reader)
                            5 -> endpointId = ProtoAdapter.STRING.decode(reader)
                            6 -> sourceName = ProtoAdapter.STRING.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                }

                // Only the unknown fields are dropped. The string fields are kept as they are.
                override fun redact(value: TEventSource): TEventSource =
                    value.copy(unknownFields = ByteString.EMPTY)
            }
    }
}
