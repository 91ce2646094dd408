/*
 * Declares protobuf messages and enums with their Wire adapters. TCapability has no declared
 * fields; its nested TMeta carries two repeated enum fields and two boolean flags; and
 * ECapabilityType, EDirectiveType and EEventType map wire numbers to constants. Each companion
 * ADAPTER sizes, encodes with forward and reverse writers, decodes and redacts, while the message
 * classes supply value equality, cached hashing, copy and toString. When TMeta is decoded, enum
 * numbers are resolved through fromValue, and a number that fromValue does not map is kept as an
 * unknown varint field and written back on re-encoding. Instances are immutable and newBuilder
 * always throws.
 */
package ru.yandex.alice.protos.endpoint.platform.utils

import NYT.platform.utils.DefaultFieldFlagsOption
import NYT.platform.utils.EWrapperFieldFlag
import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.yandex.quark.annotations.InternalApi
import okio.ByteString

/**
 * A message with no declared fields. Every field met on the wire lands in unknownFields, and those
 * bytes are its whole state for equality, hashing, encoding and redaction. Two instances are equal
 * only when their raw bytes match exactly, so the same fields arriving in a different order give
 * unequal values.
 */
@InternalApi
class TCapability(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<TCapability, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError, and the Nothing return type tells the compiler that no value
   * comes back. Build instances with the constructor or copy, or by decoding through ADAPTER.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Called with no argument, it returns a new instance holding the same unknown bytes. Passing
   * ByteString.EMPTY gives an empty message, which is exactly what redact does.
   */
  fun copy(unknownFields: ByteString = this.unknownFields): TCapability =
      TCapability(unknownFields)

  /**
   * Value equality over the only state the class has, the unknown bytes.
   */
  override fun equals(other: Any?): Boolean {
    // Identity shortcut: an instance always equals itself without comparing its bytes.
    if (other === this) return true
    // The type check also rejects null, because null is not a TCapability.
    if (other !is TCapability) return false
    // ByteString equality compares content, so two separately decoded instances with identical
    // bytes are equal.
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Uses the same single value that equals compares, so equal instances always hash equally.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Prints a fixed text with no unknown fields in it, so two unequal instances can print the same
   * string.
   */
  override fun toString(): String = "TCapability{}"

  companion object {
    /**
     * JvmField exposes ADAPTER as a static field for Java callers. The same object is handed to
     * the Message superclass in the constructor, so an instance's own encoding goes through it.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<TCapability> = object : ProtoAdapter<TCapability>(
      FieldEncoding.LENGTH_DELIMITED, 
      TCapability::class, 
      "type.googleapis.com/NAlice.TCapability", 
      PROTO_3, 
      null, 
      "alice/protos/endpoint/capability.proto"
    ) {
      // The size is exactly the number of stored unknown bytes, because encode writes them
      // verbatim with nothing added. For example, an instance decoded from 7 bytes reports 7, and
      // TCapability() reports 0.
      override fun encodedSize(`value`: TCapability): Int {
        var size = value.unknownFields.size
        return size
      }

      // No tag or length prefix is written here. When this message is nested, the prefix is added
      // by whoever writes it with a tag, and that prefix is taken from encodedSize, so the two
      // must stay in step.
      override fun encode(writer: ProtoWriter, `value`: TCapability) {
        writer.writeBytes(value.unknownFields)
      }

      // A single write, so the back-to-front order of the reverse writer makes no difference here.
      override fun encode(writer: ReverseProtoWriter, `value`: TCapability) {
        writer.writeBytes(value.unknownFields)
      }

      // forEachTag reads tags until the message ends and hands each one to readUnknownField, which
      // records the field. forEachTag returns the bytes gathered this way, so every field is kept
      // as read, and an empty input decodes to a value equal to TCapability().
      override fun decode(reader: ProtoReader): TCapability {
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return TCapability(
          unknownFields = unknownFields
        )
      }

      // Drops every stored byte, so the redacted value equals TCapability() and encodes to zero
      // bytes.
      override fun redact(`value`: TCapability): TCapability = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixes the Java serialization version id of this Message subclass at 0.
     */
    private const val serialVersionUID: Long = 0L
  }

  /**
   * Immutable message holding two ordered lists of enum constants, two flags and any unknown
   * bytes. Its decoder keeps enum numbers that this build does not map in unknownFields, so the
   * lists only ever hold constants that fromValue returned. Constructor parameters share their
   * names with the properties below, and each property is initialised from the matching parameter.
   */
  @DefaultFieldFlagsOption(value = EWrapperFieldFlag.Enum.SERIALIZATION_YT)
  class TMeta(
    SupportedDirectives: List<EDirectiveType> = emptyList(),
    SupportedEvents: List<EEventType> = emptyList(),
    Retrievable: Boolean = false,
    Reportable: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY
  ) : Message<TMeta, Nothing>(ADAPTER, unknownFields) {
    /**
     * Tag 1, repeated. The ${'$'} template yields a literal dollar sign, giving the JVM binary
     * name of the nested enum followed by #ADAPTER. schemaIndex 0 is the field's place in schema
     * order, which differs from tag order here: tag 4 comes second, and both encoders follow this
     * order.
     */
    @WireField(
        tag = 1,
        adapter = "ru.yandex.alice.protos.endpoint.platform.utils.TCapability${'$'}EDirectiveType#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "supported_directives",
        schemaIndex = 0
    )
    /**
     * Built through immutableCopyOf, which receives the field name for its error messages. Treat
     * the list as read-only; equals compares it element by element in order.
     */
    val SupportedDirectives: List<EDirectiveType> = immutableCopyOf("SupportedDirectives", SupportedDirectives)

    /**
     * Tag 4, repeated, with schemaIndex 1. That is why the encoders write this field before tags 2
     * and 3 even though its tag number is higher.
     */
    @WireField(
        tag = 4,
        adapter = "ru.yandex.alice.protos.endpoint.platform.utils.TCapability${'$'}EEventType#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "supported_events",
        schemaIndex = 1
    )
    /**
     * Holds only EEventType constants that fromValue recognised. An event number outside its table
     * stays in unknownFields instead of appearing here.
     */
    val SupportedEvents: List<EEventType> = immutableCopyOf("SupportedEvents", SupportedEvents)

    /**
     * OMIT_IDENTITY makes false the identity value, and neither encoder writes it. An absent tag 2
     * and an explicit false therefore decode to the same value.
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "retrievable",
        schemaIndex = 2,
        label = WireField.Label.OMIT_IDENTITY
    )
    /**
     * Defaults to false, matching both the constructor default and the starting value in decode.
     */
    val Retrievable: Boolean = Retrievable

    /**
     * Tag 3 boolean with the same omit-on-false rule as Retrievable.
     */
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "reportable",
        schemaIndex = 3,
        label = WireField.Label.OMIT_IDENTITY
    )
    /**
     * Only true reaches the wire, costing 2 bytes: the key byte for tag 3 with varint wire type,
     * (3 shl 3) or 0 = 24, followed by the value byte 1.
     */
    val Reportable: Boolean = Reportable

    /**
     * Always throws AssertionError. Use the constructor or copy to get a changed instance.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Every parameter defaults to the current value, so meta.copy(Retrievable = true) keeps both
     * lists, Reportable and the unknown bytes, and changes only the flag. Lists passed in go
     * through the constructor, and so through immutableCopyOf, again.
     */
    fun copy(
      SupportedDirectives: List<EDirectiveType> = this.SupportedDirectives,
      SupportedEvents: List<EEventType> = this.SupportedEvents,
      Retrievable: Boolean = this.Retrievable,
      Reportable: Boolean = this.Reportable,
      unknownFields: ByteString = this.unknownFields
    ): TMeta = TMeta(SupportedDirectives, SupportedEvents, Retrievable, Reportable, unknownFields)

    /**
     * Compares every field, so two values that differ only in preserved unknown bytes are unequal.
     * For example, a value decoded with an unmapped directive number is unequal to an otherwise
     * identical value built in code.
     */
    override fun equals(other: Any?): Boolean {
      // Identity shortcut before any field comparison.
      if (other === this) return true
      if (other !is TMeta) return false
      // Unknown bytes are compared first, which is cheap for the common case of two empty
      // ByteStrings.
      if (unknownFields != other.unknownFields) return false
      // List equality is ordered and counts duplicates. [OnOffDirectiveType,
      // VolumeSetDirectiveType] differs from the reversed list and from a list with
      // OnOffDirectiveType twice.
      if (SupportedDirectives != other.SupportedDirectives) return false
      if (SupportedEvents != other.SupportedEvents) return false
      if (Retrievable != other.Retrievable) return false
      if (Reportable != other.Reportable) return false
      return true
    }

    /**
     * The hash is computed once and cached in the superclass field, where 0 means not yet
     * computed. Caching is valid because no field can change after construction. A value whose
     * hash happens to be 0 is simply recomputed on every call, with the same result.
     */
    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        // Folds in the same five values that equals compares, so equal instances always produce
        // the same hash.
        result = unknownFields.hashCode()
        // Each step multiplies by 37 before adding the next field, so swapping the values of two
        // fields usually changes the hash.
        result = result * 37 + SupportedDirectives.hashCode()
        result = result * 37 + SupportedEvents.hashCode()
        // On the JVM a Boolean hashes to 1231 for true and 1237 for false, so each flag shifts the
        // result by a different amount.
        result = result * 37 + Retrievable.hashCode()
        result = result * 37 + Reportable.hashCode()
        // Stores the result for later calls; a result of 0 cannot be told apart from not computed.
        super.hashCode = result
      }
      return result
    }

    /**
     * Empty lists are left out, the flags are always printed, and unknown bytes never are. TMeta()
     * prints TMeta{Retrievable=false, Reportable=false}, and a value whose only directive is
     * OnOffDirectiveType prints TMeta{SupportedDirectives=[OnOffDirectiveType], Retrievable=false,
     * Reportable=false}.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      // The triple-quoted literal is an ordinary string template; the list prints through its own
      // toString, which shows enum constant names.
      if (SupportedDirectives.isNotEmpty()) result += """SupportedDirectives=$SupportedDirectives"""
      if (SupportedEvents.isNotEmpty()) result += """SupportedEvents=$SupportedEvents"""
      // Printed even at the default false, unlike the empty lists above.
      result += """Retrievable=$Retrievable"""
      result += """Reportable=$Reportable"""
      // Joins the collected parts in the order they were added, inside the TMeta braces.
      return result.joinToString(prefix = "TMeta{", separator = ", ", postfix = "}")
    }

    companion object {
      /**
       * Adapter for the nested message. The type URL names the parent and nested type, and the
       * source path is the same one that TCapability's adapter gives.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<TMeta> = object : ProtoAdapter<TMeta>(
        FieldEncoding.LENGTH_DELIMITED, 
        TMeta::class, 
        "type.googleapis.com/NAlice.TCapability.TMeta", 
        PROTO_3, 
        null, 
        "alice/protos/endpoint/capability.proto"
      ) {
        // The total must match what encode writes byte for byte, because an enclosing message
        // takes its length prefix from it. Worked example: directives [OnOffDirectiveType(1),
        // SetStartupModeDirectiveType(192)] with Retrievable true. Tag 1 costs a 1-byte key per
        // element; value 1 is a 1-byte varint and 192 needs 2 bytes, giving 2 + 3 = 5. The flag
        // adds 2, for a total of 7 plus any unknown bytes.
        override fun encodedSize(`value`: TMeta): Int {
          var size = value.unknownFields.size
          // asRepeated sizes each element with its own tag key rather than as one packed block. An
          // empty list adds 0.
          size += EDirectiveType.ADAPTER.asRepeated().encodedSizeWithTag(1,
              value.SupportedDirectives)
          // Tag 4 keys are single bytes, (4 shl 3) or 0 = 32. Event numbers up to 127 cost one
          // value byte each, and larger ones such as 223 cost two.
          size += EEventType.ADAPTER.asRepeated().encodedSizeWithTag(4,
              value.SupportedEvents)
          // The same false check appears in both encode methods. If it differed, the size would
          // disagree with the bytes actually written.
          if (value.Retrievable != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2,
              value.Retrievable)
          if (value.Reportable != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3,
              value.Reportable)
          return size
        }

        // Writes the fields in schema order, tags 1, 4, 2, 3, and appends the unknown bytes last.
        // After a decode and re-encode, unmapped enum numbers and other unknown fields therefore
        // move behind the known fields, so the output bytes can differ from the input.
        override fun encode(writer: ProtoWriter, `value`: TMeta) {
          // Each directive is written as its own tag-1 varint entry. An empty list writes nothing.
          EDirectiveType.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.SupportedDirectives)
          EEventType.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.SupportedEvents)
          if (value.Retrievable != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
              value.Retrievable)
          if (value.Reportable != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
              value.Reportable)
          // Unknown bytes go out verbatim, including unmapped enum values that decode stored as
          // tag 1 or tag 4 varints.
          writer.writeBytes(value.unknownFields)
        }

        // The reverse writer fills its buffer from the end toward the start, so this method runs
        // the forward method's steps in exact reverse: unknown bytes first, then tags 3, 2, 4 and
        // 1. The resulting byte sequence is the same as the forward encoder's, and any change to
        // one method needs the mirrored change in the other.
        override fun encode(writer: ReverseProtoWriter, `value`: TMeta) {
          writer.writeBytes(value.unknownFields)
          if (value.Reportable != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
              value.Reportable)
          if (value.Retrievable != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
              value.Retrievable)
          // Written before tag 1 here so that, once reversed, tag 4 follows tag 1 as in the
          // forward encoder.
          EEventType.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.SupportedEvents)
          EDirectiveType.ADAPTER.asRepeated().encodeWithTag(writer, 1,
              value.SupportedDirectives)
        }

        // Starts from the same values the constructor defaults to, so any field absent from the
        // input ends up equal to its default. forEachTag visits tags until the message ends and
        // returns the unknown bytes gathered by readUnknownField and addUnknownField.
        override fun decode(reader: ProtoReader): TMeta {
          // Declared nullable yet never set to null anywhere in this method, so the !! uses below
          // cannot throw.
          var SupportedDirectives: MutableList<EDirectiveType>? = mutableListOf()
          // Collects event constants in the order their tags appear on the wire.
          var SupportedEvents: MutableList<EEventType>? = mutableListOf()
          // Holds false unless a tag 2 appears in the input.
          var Retrievable: Boolean = false
          var Reportable: Boolean = false
          // Each branch reads exactly its own field's value from the reader, which keeps the
          // reader aligned for the next tag.
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              // Enum values this build does not know are kept as unknown fields.
              1 -> try {
                // tryDecode appends what it decodes to the list. When EDirectiveType.fromValue
                // returns null it throws EnumConstantNotFoundException carrying the raw number.
                // Example: tag 1 with value 33 has no branch in fromValue, so 33 never reaches the
                // list.
                EDirectiveType.ADAPTER.tryDecode(reader, SupportedDirectives!!)
              } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                // Records the raw number under its original tag with the varint wire type, so the
                // value is written back on the next encode. For the example value, tag 1 with
                // varint 33 joins unknownFields.
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
              }
              4 -> try {
                // Same fallback for events: for example 88 has no branch in EEventType.fromValue,
                // so it is kept as an unknown tag-4 varint.
                EEventType.ADAPTER.tryDecode(reader, SupportedEvents!!)
              } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
              }
              // A repeated tag 2 overwrites the earlier value, so the last occurrence wins.
              2 -> Retrievable = ProtoAdapter.BOOL.decode(reader)
              // Same last-one-wins rule for tag 3.
              3 -> Reportable = ProtoAdapter.BOOL.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          // Builds the message from the collected lists, which the constructor passes through
          // immutableCopyOf.
          return TMeta(
            SupportedDirectives = SupportedDirectives!!,
            SupportedEvents = SupportedEvents!!,
            Retrievable = Retrievable,
            Reportable = Reportable,
            unknownFields = unknownFields
          )
        }

        // Clears only the unknown bytes, which also drops any preserved unmapped enum numbers.
        // Both lists and both flags are kept as they are.
        override fun redact(`value`: TMeta): TMeta = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      /**
       * Serialization version id for TMeta, fixed at 0 like TCapability's.
       */
      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * 202 constants numbered 0 to 201 with no gaps, declared in numeric order, so each ordinal
   * equals its value. Wire writes value, not ordinal, and the two directive and event enums below
   * do not share this property. A new constant needs a matching branch in fromValue, or its number
   * decodes to null.
   */
  enum class ECapabilityType(
    override val value: Int
  ) : WireEnum {
    /**
     * Value 0 is the identity given to the adapter, the value proto3 treats as unset.
     */
    UnknownCapabilityType(0),
    /**
     * Numbering runs up by one from here with each declaration through to 201.
     */
    OnOffCapabilityType(1),
    IotDiscoveryCapabilityType(2),
    LevelCapabilityType(3),
    ColorCapabilityType(4),
    WebOSCapabilityType(5),
    ButtonCapabilityType(6),
    EqualizerCapabilityType(7),
    AnimationCapabilityType(8),
    MotionCapabilityType(9),
    VideoCallCapabilityType(10),
    RouteManagerCapabilityType(11),
    OpeningSensorCapabilityType(12),
    VibrationSensorCapabilityType(13),
    WaterLeakSensorCapabilityType(14),
    BatteryCapabilityType(15),
    RangeCheckCapabilityType(16),
    DeviceStateCapabilityType(17),
    DivViewCapabilityType(18),
    BioCapabilityType(19),
    ScreensaverCapabilityType(20),
    AlarmCapabilityType(21),
    IotScenariosCapabilityType(22),
    VolumeCapabilityType(23),
    AudioFilePlayerCapabilityType(24),
    LayeredDivUICapabilityType(25),
    AndroidSettingsCapabilityType(26),
    CoverCapabilityType(27),
    SearchCapabilityType(28),
    TvChannelCapabilityType(29),
    VideoDetailsScreenCapabilityType(30),
    GeoSyncCapabilityType(31),
    VideoPlayerControlCapabilityType(32),
    PhoneCallCapabilityType(33),
    NaturalGasSensorCapabilityType(34),
    IrCapabilityType(35),
    IrRemoteCapabilityType(36),
    DoNotDisturbCapabilityType(37),
    SourceInputCapabilityType(38),
    AppLaunchCapabilityType(39),
    AppsMarketCapabilityType(40),
    SerialNavigatorCapabilityType(41),
    AutoHeadTextMessagingCapabilityType(42),
    LocalizationCapabilityType(43),
    SmokeSensorCapabilityType(44),
    HybridAsrCapabilityType(45),
    AudioPlayerCapabilityType(46),
    StereoPairCapabilityType(47),
    NotificationCapabilityType(48),
    CategoryCapabilityType(49),
    BuzzerCapabilityType(50),
    AliceCapabilityType(51),
    InformersCapabilityType(52),
    WatchListCapabilityType(53),
    PlaybackControlCapabilityType(54),
    AdhanCapabilityType(55),
    DeviceControlPanelCapabilityType(56),
    LocalIoTCapabilityType(57),
    CommandSpotterCapabilityType(58),
    MultiAccountCapabilityType(59),
    OtaCapabilityType(60),
    BleSetupCapabilityType(61),
    TvUpdateCapabilityType(62),
    KidsCapabilityType(63),
    VoiceActivityDetectorCapabilityType(64),
    LyricsCapabilityType(65),
    IotIndicatorCapabilityType(66),
    BrickCapabilityType(67),
    TvCatalogCapabilityType(68),
    DeeplinkCapabilityType(69),
    LightSequenceCapabilityType(70),
    SensorSoundAlarmMuteCapabilityType(71),
    YaBrowserCapabilityType(72),
    SmartHomeClientViewCapabilityType(73),
    AliceProCapabilityType(74),
    YaDiskCapabilityType(75),
    BluetoothCapabilityType(76),
    ThermostatType(77),
    AccessibilityVoiceControlType(78),
    ScreenBrightnessCapabilityType(79),
    FirmwareCapabilityType(80),
    YoutubePlayerCapabilityType(81),
    NightModeCapabilityType(82),
    IntonationSpottingCapabilityType(83),
    WifiCapabilityType(84),
    ColdstartCapabilityType(85),
    ScreenCapabilityType(86),
    SystemUiCapabilityType(87),
    VisualSpottingCapabilityType(88),
    VideoMainScreenCapabilityType(89),
    TeaserCapabilityType(90),
    FeatureBoardingCapabilityType(91),
    MusicPlatformQueueCapabilityType(92),
    VideoPlayerCapabilityType(93),
    IotRelaySwitchInputModeCapabilityType(94),
    AudioPlayerScreenCapabilityType(95),
    IotSwitchModeCapabilityType(96),
    SmartVolumeCapabilityType(97),
    EnrollmentScreenUiCapabilityType(98),
    IotIdentifyCapabilityType(99),
    ClockCapabilityType(100),
    NoiseReductionCapabilityType(101),
    IotPowerProfileCapabilityType(102),
    BugreportCapabilityType(103),
    WhatsNewCapabilityType(104),
    HeatingVentilationAirConditioningCapabilityType(105),
    PhoneCallsUICapabilityType(106),
    AliceShowCapabilityType(107),
    MakeOrderCapabilityType(108),
    WebVideoPlayerControlCapabilityType(109),
    GestureRecognitionCapabilityType(110),
    IotRelayPulseModeCapabilityType(111),
    SetupCapabilityType(112),
    AutomotiveBodyCapabilityType(113),
    AliceChatCapabilityType(114),
    HdmiOutputCapabilityType(115),
    ScreenNavigationCapabilityType(116),
    AliceVisionCapabilityType(117),
    CradleCapabilityType(118),
    IotCameraPositioningCapabilityType(119),
    IotVideoStreamCapabilityType(120),
    IotInterlockCapabilityType(121),
    ScreenshotCapabilityType(122),
    MultiroomCapabilityType(123),
    IotEnableClientCapabilityType(124),
    IotLevelEmitterCapabilityType(125),
    IotSettingChildLockCapabilityType(126),
    /**
     * 127 is the largest value that fits in a one-byte varint.
     */
    AutomotiveMassageCapabilityType(127),
    /**
     * From 128 on, each value takes a two-byte varint on the wire.
     */
    FaceRecognitionCapabilityType(128),
    IotBallastConfigurationCapabilityType(129),
    MusicVerticalCapabilityType(130),
    PlayerControlCapabilityType(131),
    MusicSearchCapabilityType(132),
    AutomotiveHudCapabilityType(133),
    AutomotiveAmbientLightingCapabilityType(134),
    PrivacyModeCapabilityType(135),
    SyncRemindersCapabilityType(136),
    AutomotiveInstrumentPanelCapabilityType(137),
    CameraLocalArchiveCapabilityType(138),
    RemindersCapabilityType(139),
    FmRadioCapabilityType(140),
    CounterActivationCapabilityType(141),
    IotUxLayoutCapabilityType(142),
    VoiceEnrollmentCapabilityType(143),
    ClockAppCapabilityType(144),
    VideoObjectDetectionCapabilityType(145),
    NightVisionCapabilityType(146),
    IotZigbeeNodeCapabilityType(147),
    NoiseDetectorCapabilityType(148),
    LongPollingCapabilityType(149),
    IotTrackingCapabilityType(150),
    IotOccupancyCapabilityType(151),
    StandbyCapabilityType(152),
    IotZoneCapabilityType(153),
    IotPlanarViewCapabilityType(154),
    IotColorMusicCapabilityType(155),
    IotAirQualityCapabilityType(156),
    CameraSnapshotCapabilityType(157),
    AppFunctionsCapabilityType(158),
    IotDisplayOrientationCapabilityType(159),
    CameraSubscriptionCapabilityType(160),
    TvGalleryControlCapabilityType(161),
    IotWindowOpenDetectionCapabilityType(162),
    IotAutoCalibrationCapabilityType(163),
    SkillsDialogCapabilityType(164),
    IotBindCapabilityType(165),
    PayCapabilityType(166),
    IotServiceabilityCapabilityType(167),
    IotErrorListCapabilityType(168),
    FileUploadCapabilityType(169),
    IotDoorCapabilityType(170),
    IotAntifreezeCapabilityType(171),
    IotAntiscaleCapabilityType(172),
    AttachmentRenderCapabilityType(173),
    TapModeCapabilityType(174),
    NoiseCancellationCapabilityType(175),
    AliceChatSettingsCapabilityType(176),
    LedMaskCapabilityType(177),
    IotCustomLocalityCapabilityType(178),
    AliceFileDownloadCapabilityType(179),
    SpeechModeUiCapabilityType(180),
    AppRatingCapabilityType(181),
    IotMotorControlCapabilityType(182),
    IotWorkSpeedCapabilityType(183),
    IotMotorDirectionCapabilityType(184),
    TabContentCapabilityType(185),
    IotZigbeeNeighborCapabilityType(186),
    MatterLocalityCapabilityType(187),
    MetricaCapabilityType(188),
    GoCapabilityType(189),
    IotZigbeeCoordinatorCapabilityType(190),
    AppNotificationCapabilityType(191),
    IotMotorLimitsCapabilityType(192),
    AliceChatHapticCapabilityType(193),
    AutomotivePanoramicDisplayCapabilityType(194),
    AutomotiveInfoCapabilityType(195),
    LightingReactionCapabilityType(196),
    ColorMusicCapabilityType(197),
    BestPriceCapabilityType(198),
    ZenohLocalityCapabilityType(199),
    ColorAnimationCapabilityType(200),
    /**
     * Highest number in this enum; fromValue ends at 201, and anything above it returns null.
     */
    NotesCapabilityType(201),
    ;

    companion object {
      /**
       * EnumAdapter writes a constant's value as a varint and uses UnknownCapabilityType as the
       * proto3 identity.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<ECapabilityType> = object : EnumAdapter<ECapabilityType>(
        ECapabilityType::class, 
        PROTO_3, 
        UnknownCapabilityType
      ) {
        // Delegates to the companion lookup. A null result tells the adapter the number is
        // unknown, and the adapter then throws EnumConstantNotFoundException.
        override fun fromValue(`value`: Int): ECapabilityType? = ECapabilityType.fromValue(value)
      }

      /**
       * JvmStatic makes this a static method for Java callers. The when expression maps each
       * listed number to one constant; any other Int, negatives included, yields null.
       */
      @JvmStatic
      fun fromValue(`value`: Int): ECapabilityType? = when (value) {
        // 0 resolves to the identity constant rather than to null.
        0 -> UnknownCapabilityType
        1 -> OnOffCapabilityType
        2 -> IotDiscoveryCapabilityType
        3 -> LevelCapabilityType
        4 -> ColorCapabilityType
        5 -> WebOSCapabilityType
        6 -> ButtonCapabilityType
        7 -> EqualizerCapabilityType
        8 -> AnimationCapabilityType
        9 -> MotionCapabilityType
        10 -> VideoCallCapabilityType
        11 -> RouteManagerCapabilityType
        12 -> OpeningSensorCapabilityType
        13 -> VibrationSensorCapabilityType
        14 -> WaterLeakSensorCapabilityType
        15 -> BatteryCapabilityType
        16 -> RangeCheckCapabilityType
        17 -> DeviceStateCapabilityType
        18 -> DivViewCapabilityType
        19 -> BioCapabilityType
        20 -> ScreensaverCapabilityType
        21 -> AlarmCapabilityType
        22 -> IotScenariosCapabilityType
        23 -> VolumeCapabilityType
        24 -> AudioFilePlayerCapabilityType
        25 -> LayeredDivUICapabilityType
        26 -> AndroidSettingsCapabilityType
        27 -> CoverCapabilityType
        28 -> SearchCapabilityType
        29 -> TvChannelCapabilityType
        30 -> VideoDetailsScreenCapabilityType
        31 -> GeoSyncCapabilityType
        32 -> VideoPlayerControlCapabilityType
        33 -> PhoneCallCapabilityType
        34 -> NaturalGasSensorCapabilityType
        35 -> IrCapabilityType
        36 -> IrRemoteCapabilityType
        37 -> DoNotDisturbCapabilityType
        38 -> SourceInputCapabilityType
        39 -> AppLaunchCapabilityType
        40 -> AppsMarketCapabilityType
        41 -> SerialNavigatorCapabilityType
        42 -> AutoHeadTextMessagingCapabilityType
        43 -> LocalizationCapabilityType
        44 -> SmokeSensorCapabilityType
        45 -> HybridAsrCapabilityType
        46 -> AudioPlayerCapabilityType
        47 -> StereoPairCapabilityType
        48 -> NotificationCapabilityType
        49 -> CategoryCapabilityType
        50 -> BuzzerCapabilityType
        51 -> AliceCapabilityType
        52 -> InformersCapabilityType
        53 -> WatchListCapabilityType
        54 -> PlaybackControlCapabilityType
        55 -> AdhanCapabilityType
        56 -> DeviceControlPanelCapabilityType
        57 -> LocalIoTCapabilityType
        58 -> CommandSpotterCapabilityType
        59 -> MultiAccountCapabilityType
        60 -> OtaCapabilityType
        61 -> BleSetupCapabilityType
        62 -> TvUpdateCapabilityType
        63 -> KidsCapabilityType
        64 -> VoiceActivityDetectorCapabilityType
        65 -> LyricsCapabilityType
        66 -> IotIndicatorCapabilityType
        67 -> BrickCapabilityType
        68 -> TvCatalogCapabilityType
        69 -> DeeplinkCapabilityType
        70 -> LightSequenceCapabilityType
        71 -> SensorSoundAlarmMuteCapabilityType
        72 -> YaBrowserCapabilityType
        73 -> SmartHomeClientViewCapabilityType
        74 -> AliceProCapabilityType
        75 -> YaDiskCapabilityType
        76 -> BluetoothCapabilityType
        77 -> ThermostatType
        78 -> AccessibilityVoiceControlType
        79 -> ScreenBrightnessCapabilityType
        80 -> FirmwareCapabilityType
        81 -> YoutubePlayerCapabilityType
        82 -> NightModeCapabilityType
        83 -> IntonationSpottingCapabilityType
        84 -> WifiCapabilityType
        85 -> ColdstartCapabilityType
        86 -> ScreenCapabilityType
        87 -> SystemUiCapabilityType
        88 -> VisualSpottingCapabilityType
        89 -> VideoMainScreenCapabilityType
        90 -> TeaserCapabilityType
        91 -> FeatureBoardingCapabilityType
        92 -> MusicPlatformQueueCapabilityType
        93 -> VideoPlayerCapabilityType
        94 -> IotRelaySwitchInputModeCapabilityType
        95 -> AudioPlayerScreenCapabilityType
        96 -> IotSwitchModeCapabilityType
        97 -> SmartVolumeCapabilityType
        98 -> EnrollmentScreenUiCapabilityType
        99 -> IotIdentifyCapabilityType
        100 -> ClockCapabilityType
        101 -> NoiseReductionCapabilityType
        102 -> IotPowerProfileCapabilityType
        103 -> BugreportCapabilityType
        104 -> WhatsNewCapabilityType
        105 -> HeatingVentilationAirConditioningCapabilityType
        106 -> PhoneCallsUICapabilityType
        107 -> AliceShowCapabilityType
        108 -> MakeOrderCapabilityType
        109 -> WebVideoPlayerControlCapabilityType
        110 -> GestureRecognitionCapabilityType
        111 -> IotRelayPulseModeCapabilityType
        // Numbers continue without a gap, matching the declaration list one to one.
        112 -> SetupCapabilityType
        113 -> AutomotiveBodyCapabilityType
        114 -> AliceChatCapabilityType
        115 -> HdmiOutputCapabilityType
        116 -> ScreenNavigationCapabilityType
        117 -> AliceVisionCapabilityType
        118 -> CradleCapabilityType
        119 -> IotCameraPositioningCapabilityType
        120 -> IotVideoStreamCapabilityType
        121 -> IotInterlockCapabilityType
        122 -> ScreenshotCapabilityType
        123 -> MultiroomCapabilityType
        124 -> IotEnableClientCapabilityType
        125 -> IotLevelEmitterCapabilityType
        126 -> IotSettingChildLockCapabilityType
        127 -> AutomotiveMassageCapabilityType
        128 -> FaceRecognitionCapabilityType
        129 -> IotBallastConfigurationCapabilityType
        130 -> MusicVerticalCapabilityType
        131 -> PlayerControlCapabilityType
        132 -> MusicSearchCapabilityType
        133 -> AutomotiveHudCapabilityType
        134 -> AutomotiveAmbientLightingCapabilityType
        135 -> PrivacyModeCapabilityType
        136 -> SyncRemindersCapabilityType
        137 -> AutomotiveInstrumentPanelCapabilityType
        138 -> CameraLocalArchiveCapabilityType
        139 -> RemindersCapabilityType
        140 -> FmRadioCapabilityType
        141 -> CounterActivationCapabilityType
        142 -> IotUxLayoutCapabilityType
        143 -> VoiceEnrollmentCapabilityType
        144 -> ClockAppCapabilityType
        145 -> VideoObjectDetectionCapabilityType
        146 -> NightVisionCapabilityType
        147 -> IotZigbeeNodeCapabilityType
        148 -> NoiseDetectorCapabilityType
        149 -> LongPollingCapabilityType
        150 -> IotTrackingCapabilityType
        151 -> IotOccupancyCapabilityType
        152 -> StandbyCapabilityType
        153 -> IotZoneCapabilityType
        154 -> IotPlanarViewCapabilityType
        155 -> IotColorMusicCapabilityType
        156 -> IotAirQualityCapabilityType
        157 -> CameraSnapshotCapabilityType
        158 -> AppFunctionsCapabilityType
        159 -> IotDisplayOrientationCapabilityType
        160 -> CameraSubscriptionCapabilityType
        161 -> TvGalleryControlCapabilityType
        162 -> IotWindowOpenDetectionCapabilityType
        163 -> IotAutoCalibrationCapabilityType
        164 -> SkillsDialogCapabilityType
        165 -> IotBindCapabilityType
        166 -> PayCapabilityType
        167 -> IotServiceabilityCapabilityType
        168 -> IotErrorListCapabilityType
        169 -> FileUploadCapabilityType
        170 -> IotDoorCapabilityType
        171 -> IotAntifreezeCapabilityType
        172 -> IotAntiscaleCapabilityType
        173 -> AttachmentRenderCapabilityType
        174 -> TapModeCapabilityType
        175 -> NoiseCancellationCapabilityType
        176 -> AliceChatSettingsCapabilityType
        177 -> LedMaskCapabilityType
        178 -> IotCustomLocalityCapabilityType
        179 -> AliceFileDownloadCapabilityType
        180 -> SpeechModeUiCapabilityType
        181 -> AppRatingCapabilityType
        182 -> IotMotorControlCapabilityType
        183 -> IotWorkSpeedCapabilityType
        184 -> IotMotorDirectionCapabilityType
        185 -> TabContentCapabilityType
        186 -> IotZigbeeNeighborCapabilityType
        187 -> MatterLocalityCapabilityType
        188 -> MetricaCapabilityType
        189 -> GoCapabilityType
        190 -> IotZigbeeCoordinatorCapabilityType
        191 -> AppNotificationCapabilityType
        192 -> IotMotorLimitsCapabilityType
        193 -> AliceChatHapticCapabilityType
        194 -> AutomotivePanoramicDisplayCapabilityType
        195 -> AutomotiveInfoCapabilityType
        196 -> LightingReactionCapabilityType
        197 -> ColorMusicCapabilityType
        198 -> BestPriceCapabilityType
        199 -> ZenohLocalityCapabilityType
        200 -> ColorAnimationCapabilityType
        // Last mapped number; 202 and above fall to the else branch.
        201 -> NotesCapabilityType
        else -> null
      }
    }
  }

  /**
   * 507 constants whose declarations are grouped by topic while their numbers jump around: 1 is
   * followed by 54, 192, 267 and 308. Ordinal and value differ for many constants, so only value
   * should be stored or sent. fromValue lists the same numbers in ascending order, from 0 to 518
   * and then 671.
   */
  enum class EDirectiveType(
    override val value: Int
  ) : WireEnum {
    /**
     * Value 0 is the identity passed to this enum's adapter.
     */
    UnknownDirectiveType(0),
    OnOffDirectiveType(1),
    /**
     * Declared second but numbered 54; declaration position says nothing about the wire number.
     */
    ToggleOnOffDirectiveType(54),
    /**
     * 192 needs two varint bytes, so each occurrence in TMeta's tag 1 costs three bytes including
     * the key.
     */
    SetStartupModeDirectiveType(192),
    ScreenOffDirectiveType(267),
    OnWithTimedOffDirectiveType(308),
    /**
     * Numbering restarts at 2 here, well below the previous declaration's value of 308.
     */
    IotStartDiscoveryDirectiveType(2),
    IotFinishDiscoveryDirectiveType(3),
    IotForgetDevicesDirectiveType(4),
    IotStartTuyaBroadcastDirectiveType(10),
    IotRestoreNetworksDirectiveType(13),
    IotCancelDiscoveryDirectiveType(14),
    IotDeleteNetworksDirectiveType(15),
    IotEnableNetworkDirectiveType(27),
    IotSyncEndpointsDirectiveType(208),
    IotFinishSystemDiscoveryDirectiveType(236),
    SetAbsoluteLevelDirectiveType(5),
    SetRelativeLevelDirectiveType(6),
    StartMoveLevelDirectiveType(7),
    StopMoveLevelDirectiveType(8),
    TransitionLevelDirectiveType(230),
    StopTransitionLevelDirectiveType(260),
    StartCalibrationLevelDirectiveType(468),
    SetColorSceneDirectiveType(9),
    SetTemperatureKDirectiveType(19),
    SetHueAndSaturationDirectiveType(124),
    SetHueDirectiveType(125),
    SetSaturationDirectiveType(126),
    WebOSLaunchAppDirectiveType(11),
    WebOSShowGalleryDirectiveType(12),
    WebOSManageAppDirectiveType(184),
    SetAdjustableEqualizerBandsDirectiveType(16),
    SetFixedEqualizerBandsDirectiveType(17),
    DrawAnimationDirectiveType(18),
    EnableScreenDirectiveType(38),
    DisableScreenDirectiveType(39),
    StartVideoCallLoginDirectiveType(20),
    StartVideoCallDirectiveType(21),
    AcceptVideoCallDirectiveType(22),
    DiscardVideoCallDirectiveType(23),
    VideoCallMuteMicDirectiveType(42),
    VideoCallUnmuteMicDirectiveType(43),
    VideoCallTurnOnVideoDirectiveType(44),
    VideoCallTurnOffVideoDirectiveType(45),
    VideoCallSetActionOnCallEndDirectiveType(80),
    VideoCallLogoutDirectiveType(85),
    VideoCallTurnOnAutoCropDirectiveType(212),
    VideoCallTurnOffAutoCropDirectiveType(213),
    ProcessIncomingVideoCallDirectiveType(330),
    StartRouteManagerDirectiveType(24),
    StopRouteManagerDirectiveType(25),
    ShowRouteManagerDirectiveType(26),
    ContinueRouteManagerDirectiveType(28),
    OpenScreensaverDirectiveType(29),
    LoadScreensaversDirectiveType(86),
    CloseScreensaverDirectiveType(226),
    StashViewDirectiveType(30),
    UnstashViewDirectiveType(31),
    AlarmAddDirectiveType(32),
    AlarmSoundSettingsUpdateDirectiveType(120),
    AlarmUpdateSoundLevelDirectiveType(339),
    /**
     * Declared with 34; 33 belongs to no constant in this enum.
     */
    AlarmUpdateDirectiveType(34),
    AlarmSnoozeDirectiveType(116),
    AlarmStopDirectiveType(118),
    AlarmCancelDirectiveType(132),
    TimerSetDirectiveType(112),
    TimerCancelDirectiveType(113),
    TimerPauseDirectiveType(114),
    TimerResumeDirectiveType(115),
    AddIotScenariosDirectiveType(35),
    RemoveIotScenariosDirectiveType(36),
    SyncIotScenariosDirectiveType(37),
    ContinueScenarioLaunchDirectiveType(108),
    WaitScenarioDelayDirectiveType(109),
    SendExecuteNonLocalStepEventDirectiveType(110),
    SendLocalStepsFinishedEventDirectiveType(111),
    OptionalDirectiveType(183),
    SetIotScenariosActivityDirectiveType(341),
    VolumeMuteDirectiveType(40),
    VolumeUnmuteDirectiveType(41),
    VolumeStartVolumeChangeDirectiveType(181),
    VolumeStopVolumeChangeDirectiveType(182),
    VolumeSetDirectiveType(254),
    BioStartSoundEnrollmentDirectiveType(46),
    MultiaccountAddAccountDirectiveType(72),
    MultiaccountRemoveAccountDirectiveType(73),
    EnrollmentStartDirectiveType(74),
    EnrollmentCancelDirectiveType(75),
    /**
     * 76 is followed by 79 in fromValue; 77 and 78 have no constant.
     */
    EnrollmentFinishDirectiveType(76),
    FetchEnrollmentAudioDirectiveType(151),
    CalculateVoiceprintDirectiveType(205),
    MultiaccountRemoveAccountPersIdDirectiveType(210),
    ShareEnrolledPersonDirectiveType(333),
    AddEnrolledPersonDirectiveType(334),
    EnrollmentShareDirectiveType(472),
    LocalAudioFilePlayDirectiveType(47),
    LocalAudioFileStopDirectiveType(48),
    DivUIShowViewDirectiveType(49),
    DivUIPatchViewDirectiveType(50),
    DivUIHideViewDirectiveType(51),
    DivUIStashViewDirectiveType(52),
    DivUIUnstashViewDirectiveType(53),
    DivUIHideAllViewsDirectiveType(79),
    DivUICallTerminateActionsDirectiveType(197),
    DivUICallActionsGroupsDirectiveType(207),
    OpenAndroidSettingsDirectiveType(55),
    CoverOpenDirectiveType(56),
    CoverCloseDirectiveType(57),
    CoverStopDirectiveType(58),
    CoverSetPositionDirectiveType(59),
    CoverSetDirectionDirectiveType(60),
    CoverSetSpeedDirectiveType(61),
    CoverResetLimitsDirectiveType(62),
    CoverSetLimitDirectiveType(63),
    OpenSearchDirectiveType(64),
    TurnOnTvChannelDirectiveType(65),
    OpenTvChannelSettingsDirectiveType(66),
    OpenTvProgramDirectiveType(67),
    OpenTvChannelsCategoryDirectiveType(131),
    OpenPlayerTvChannelListDirectiveType(166),
    OpenPlayerTvProgramDirectiveType(167),
    OpenTvChannelsScreenCentaurDirectiveType(249),
    AddTvChannelFavoritesDirectiveType(68),
    DeleteTvChannelFavoritesDirectiveType(69),
    OpenVideoDetailsScreenDirectiveType(70),
    ShowExternalCinemasDirectiveType(107),
    BuyCurrentDirectiveType(138),
    OpenSerialNavigatorType(139),
    OpenCurrentContentTrailerDirectiveType(142),
    OpenQRPaymentDirectiveType(168),
    SetDivVariablesDirectiveType(71),
    SetLocationDirectiveType(81),
    SetTimezoneDirectiveType(82),
    SetGmtDirectiveType(258),
    ChangeVideoPlayerTrackDirectiveType(83),
    ShowVideoPlayerTrackSettingsDirectiveType(84),
    VideoSkipAdvertisementDirectiveType(180),
    CancelAutoskipDirectiveType(185),
    VideoSetSpeedLevelDirectiveType(218),
    SetFullScreenModeDirectiveType(261),
    TryIrCommandDirectiveType(87),
    TryIrAcCommandDirectiveType(88),
    RecordIrPulseDirectiveType(89),
    CancelRecordIrPulseDirectiveType(164),
    AddIrRemoteDirectiveType(90),
    ForgetIrRemoteDirectiveType(91),
    RestoreIrRemotesDirectiveType(92),
    SendIrCommandDirectiveType(93),
    SendIrAcCommandDirectiveType(94),
    PhoneCallsAddAccountDirectiveType(95),
    PhoneCallsDeleteAccountDirectiveType(96),
    PhoneCallsRefreshAccountDirectiveType(277),
    PhoneCallsConnectAccountDirectiveType(97),
    PhoneCallsMakeCallDirectiveType(98),
    PhoneCallsAcceptCallDirectiveType(99),
    PhoneCallsHangUpCallDirectiveType(100),
    PhoneCallsProcessIncomingCallDirectiveType(129),
    PhoneCallsIgnoreIncomingCallDirectiveType(135),
    PhoneCallsOpenDeviceCallUiDirectiveType(284),
    PhoneCallsSetMicMuteDirectiveType(286),
    OpenSourceInputDirectiveType(101),
    OpenSourceInputsListDirectiveType(102),
    LaunchAppDirectiveType(103),
    OpenAppDetailsDirectiveType(104),
    OpenAppsMarketDirectiveType(338),
    InstallMarketAppDirectiveType(401),
    OpenSerialNavigatorDirectiveType(105),
    ShowEpisodeDirectiveType(304),
    SerialNavigatorOpenPurchaseDirectiveType(307),
    SetMotionDetectionIntervalType(106),
    AutoHeadTextMessagingSendMessageDirectiveType(117),
    AutoHeadTextMessagingEnableSyncDirectiveType(121),
    AutoHeadTextMessagingDisableSyncDirectiveType(122),
    AutoHeadTextMessagingOpenPopupMessageDirectiveType(136),
    SetLocalizationDirectiveType(119),
    NotifyDirectiveType(123),
    ApproveNotifyDirectiveType(137),
    ActivateOwnAppDirectiveType(127),
    CategoryDirectiveType(128),
    ShowTvCategoriesDirectiveType(143),
    HideTvCategoriesDirectiveType(144),
    ShowWhatYouCanDirectiveType(179),
    BuzzerPlayDirectiveType(130),
    UpdateInformerDirectiveType(133),
    UpdateAllInformersDirectiveType(134),
    AddToWatchListDirectiveType(140),
    RemoveFromWatchListDirectiveType(141),
    AdhanSetSoundLevelDirectiveType(145),
    AdhanSetMuezzinSettingsDirectiveType(146),
    AdhanAddOrUpdateDirectiveType(147),
    AdhanRemoveDirectiveType(148),
    AdhanUpdateActivationTimesDirectiveType(149),
    AdhanStopDirectiveType(150),
    SyncIoTUserInfoDirectiveType(153),
    SetIoTUserInfoDirectiveType(154),
    SetIoTAccountSettingsDirectiveType(203),
    RouteDirectiveType(204),
    ScenarioVoiceTriggerDirectiveType(206),
    ScheduleActionDirectiveType(220),
    CancelScheduledActionDirectiveType(221),
    IoTEndpointsStateChangedDirectiveType(437),
    IoTEndpointsRemovedDirectiveType(438),
    SubscribeIoTEndpointsDirectiveType(439),
    UnsubscribeIoTEndpointsDirectiveType(440),
    SetAudioPlayerSequenceStateDirectiveType(152),
    AudioPlayerPlayDirectiveType(155),
    AudioPlayerLikeDirectiveType(156),
    AudioPlayerUnlikeDirectiveType(157),
    AudioPlayerDislikeDirectiveType(158),
    AudioPlayerUndislikeDirectiveType(159),
    AudioPlayerNextDirectiveType(160),
    AudioPlayerPreviousDirectiveType(161),
    AudioPlayerRepeatOneDirectiveType(162),
    AudioPlayerRepeatAllDirectiveType(163),
    /**
     * 170 follows 163 within this group; 169 has no constant.
     */
    AudioPlayerUnrepeatDirectiveType(170),
    AudioPlayerShuffleDirectiveType(171),
    AudioPlayerUnshuffleDirectiveType(172),
    AudioPlayerGetLyricsDirectiveType(196),
    AudioPlayerSetSpeedLevelDirectiveType(217),
    AudioPlayerEnableKaraokeModeDirectiveType(312),
    AudioPlayerDisableKaraokeModeDirectiveType(313),
    EnableCommandPhrasesDirectiveType(165),
    DisableCommandPhrasesDirectiveType(194),
    SwitchAccountDirectiveType(173),
    OpenAccountListDirectiveType(188),
    RefreshAccountDirectiveType(238),
    AddAccountDirectiveType(271),
    LocalAddAccountDirectiveType(278),
    ExpandAccountListDirectiveType(298),
    ShowLoginScreenDirectiveType(299),
    AuthorizePupaDirectiveType(300),
    OtaApplyDirectiveType(174),
    ForceOtaRequestDirectiveType(202),
    StartBleDiscoveryDirectiveType(175),
    StartBleSetupDirectiveType(176),
    StartBleAdvertisingDirectiveType(515),
    InstallTvUpdateDirectiveType(177),
    DownloadTvUpdateDirectiveType(178),
    HideTvUpdateDirectiveType(189),
    RetryTvUpdateDirectiveType(190),
    KidsStartAwakeningDirectiveType(186),
    KidsStopAwakeningDirectiveType(187),
    IotSetDisabledIndicatorDirectiveType(193),
    OpenCatalogDirectiveType(195),
    StartLightSequenceDirectiveType(198),
    StopLightSequenceDirectiveType(199),
    SensorSoundAlarmMuteDirectiveType(200),
    ToggleSensorSoundAlarmMuteDirectiveType(201),
    OpenUrlDirectiveType(209),
    OpenBrowserDirectiveType(214),
    SetVadActionDirectiveType(211),
    OpenSmartHomeDirectiveType(225),
    OpenSmartHomePageDirectiveType(215),
    YaDiskAlbumItemsDataDirectiveType(216),
    ConnectBluetoothDirectiveType(219),
    DisconnectBluetoothDirectiveType(222),
    ForgetPairedDevicesDirectiveType(428),
    SetDoNotDisturbStateDirectiveType(224),
    ThermostatModeSetDirectiveType(227),
    ThermostatSetAbsoluteSetpointDirectiveType(228),
    ThermostatSetRelativeSetpointDirectiveType(229),
    AccessibilityPressButtonByIdDirectiveType(231),
    SetBrightnessLevelDirectiveType(232),
    SetAutoBrightnessDirectiveType(250),
    CheckFirmwareUpdateDirectiveType(233),
    PlayerSkipToNextDirectiveType(234),
    PlayerSkipToPreviousDirectiveType(235),
    YoutubeOpenAccountsDirectiveType(247),
    OpenYoutubeUriDirectiveType(257),
    YoutubeLikeDirectiveType(262),
    YoutubeDislikeDirectiveType(263),
    AccessibilityWriteTextInInputDirectiveType(237),
    SetIntonationSpottingDirectiveType(239),
    ConnectToNetworkDirectiveType(240),
    SetWifiConfigurationDirectiveType(241),
    ForceSyncWifiConfigurationDirectiveType(244),
    SetNightModeDirectiveType(242),
    OpenColdstartRecommendationsDirectiveType(243),
    ShowVolumeDirectiveType(245),
    SetVisualSpottingDirectiveType(246),
    OpenVideoMainScreenDirectiveType(248),
    AddTeaserDirectiveType(251),
    RotateTeasersDirectiveType(252),
    RemoveTeaserDirectiveType(253),
    StartFeatureBoardingDirectiveType(256),
    ApplyMusicPlatformQueueDirectiveType(259),
    IotSetRelaySwitchInputModeDirectiveType(264),
    ShowAudioPlayerScreenDirectiveType(265),
    IotSetSwitchModeDirectiveType(266),
    CentaurOpenVideoDetailsScreenDirectiveType(268),
    CentaurOpenSeriesScreenDirectiveType(269),
    CentaurOpenVideoPurchaseScreenDirectiveType(270),
    StartEnrollmentOnboardingDirectiveType(272),
    ShowEnrollmentUserAvatarDirectiveType(273),
    ShowEnrollmentPhraseDirectiveType(274),
    FinishEnrollmentUiDirectiveType(287),
    ShowVoiceprintRemoveSuccessDirectiveType(325),
    IotStartIdentifyDirectiveType(275),
    TimerStopDirectiveType(276),
    NoiseReductionSetModeDirectiveType(279),
    HideClockDirectiveType(280),
    ShowClockDirectiveType(281),
    IotSetPowerProfileDirectiveType(282),
    SendBugReportType(285),
    LegacySendBugReportType(360),
    ShowWhatsNewDirectiveType(288),
    ShowWhatsNewInSourcesDirectiveType(462),
    SetConditioningSystemStateDirectiveType(289),
    SetCoolingSystemStateDirectiveType(295),
    SetAutoConditioningSystemStateDirectiveType(301),
    SetHvacSeatTemperatureDirectiveType(306),
    SetHvacRecirculationStateDirectiveType(314),
    SetHvacTemperatureDirectiveType(315),
    SetHvacDefrosterStateDirectiveType(318),
    SetSteeringWheelHeatingStateDirectiveType(319),
    SetFanDirectionDirectiveType(320),
    SetHvacFanSpeedDirectiveType(321),
    SetHvacSeatVentilationDirectiveType(326),
    SetAutoSeatHeatingStateDirectiveType(510),
    SetAutoSeatVentilationStateDirectiveType(511),
    OpenBodySideMirrorsDirectiveType(323),
    OpenBodyTrunkDirectiveType(324),
    OpenBodySunVisorDirectiveType(327),
    OpenBodyTrapdoorDirectiveType(328),
    OpenBodyWindowDirectiveType(329),
    OpenDeviceCallUIDirectiveType(290),
    GetCallableDevicesDirectiveType(291),
    AliceShowStartDirectiveType(292),
    AliceShowStopDirectiveType(294),
    MakeOrderProcessSearchResultsDirectiveType(293),
    MakeOrderLaunchApplicationDirectiveType(310),
    MakeOrderUpdateStateDirectiveType(322),
    MakeOrderProcessCheckoutResultDirectiveType(343),
    DontAutoPlayRelatedVideoDirectiveType(297),
    AliceBlockDirectiveType(302),
    AliceUnblockDirectiveType(303),
    UpdateTtsPlaceholderDirectiveType(317),
    VocalizeDirectiveType(332),
    AliceStartDataInputDirective(409),
    StartSpeechInputDirectiveType(494),
    StartRecordInputDirectiveType(509),
    SetGestureRecognitionDirectiveType(305),
    IotSetPulseTimeDirectiveType(309),
    StartSetupDirectiveType(311),
    FillChatInputDirectiveType(331),
    ShowProPurchaseScreenDirectiveType(350),
    ShowFullscreenImageGalleryDirectiveType(351),
    ZoomImageDirectiveType(353),
    DownloadImageDirectiveType(354),
    ShowPromoScreenDirectiveType(355),
    ShareImageDirectiveType(367),
    SetChatRequestModeDirectiveType(414),
    AddChatDiv2CardDirectiveType(415),
    FinishChatDirectiveType(423),
    LimitExceededBannerDirectiveType(457),
    OpenChatListDirectiveType(499),
    CreateNewChatDirectiveType(500),
    ChatNavigateBackDirectiveType(501),
    CecVolumeUpDirectiveType(335),
    CecVolumeDownDirectiveType(336),
    CloseCardDirectiveType(337),
    SendVideoFrameCallbackDirectiveType(340),
    ShowAliceVisionScreenDirectiveType(469),
    AliceVisionFreeRequestsLimitExceededDirectiveType(485),
    ProcessSmartVolumeDirectiveType(342),
    IotMoveCameraRelativeDirectiveType(344),
    IotCalibrateCameraDirectiveType(390),
    IotMoveCameraToPositionDirectiveType(396),
    IotStartWHIPVideoStreamDirectiveType(345),
    IotStopVideoStreamDirectiveType(346),
    IotSetVideoStreamResolutionDirectiveType(447),
    IotSetVideoStreamKeepaliveModeDirectiveType(460),
    OpenDeeplinkDirectiveType(347),
    SetIotInterlockDirectiveType(348),
    ChildModeUnblockDirectiveType(349),
    TakeScreenshotDirectiveType(352),
    SetIotEnableClientDirectiveType(356),
    IotSettingChildLockDirectiveType(357),
    SetMassageSeatSpeedDirectiveType(358),
    SetMassageModeDirectiveType(361),
    StartFaceEnrollmentDirectiveType(362),
    StartFaceRecordingDirectiveType(488),
    ForgetAllFacesDirectiveType(363),
    ForgetFaceEnrollmentDirectiveType(410),
    OpenSmartHomeConfirmQrDirectiveType(411),
    SetIotBallastMinDirectiveType(364),
    SetIotBallastMaxDirectiveType(365),
    SetIotBallastMinMaxDirectiveType(366),
    CollectMusicVerticalDirectiveType(368),
    TOpenProlongationScreenDirectiveType(369),
    TSendUnblockRequestDirectiveType(370),
    TProlongTimeLimitDirectiveType(371),
    OpenProPurchaseScreenDirectiveType(372),
    ForceSubscriptionCheckDirectiveType(400),
    ShowAliceProBannerDirectiveType(416),
    PlayInExternalPlayerDirectiveType(373),
    ControlExternalPlayerDirectiveType(374),
    PlayerControlPlayDirectiveType(375),
    PlayerControlNextTrackDirectiveType(376),
    PlayerControlPrevTrackDirectiveType(377),
    PlayerControlPauseDirectiveType(378),
    PlayerControlResumeDirectiveType(379),
    PlayerControlShuffleDirectiveType(380),
    PlayerControlUnshuffleDirectiveType(381),
    PlayerControlRepeatDirectiveType(382),
    PlayerControlReplayDirectiveType(383),
    PlayerControlRewindDirectiveType(384),
    PlayerControlFastForwardDirectiveType(385),
    PlayerControlLikeDirectiveType(386),
    PlayerControlDislikeDirectiveType(387),
    PlayerControlUndoLikeDirectiveType(388),
    PlayerControlUndoDislikeDirectiveType(389),
    OpenMusicSearchDirectiveType(391),
    MusicSearchRequestDirectiveType(413),
    SetHudStateDirectiveType(392),
    SetHudBrightnessDirectiveType(393),
    SetHudModeDirectiveType(394),
    SetHudHeightDirectiveType(395),
    SetAmbientLightingStateDirectiveType(398),
    ChangeAmbientLightingColorDirectiveType(399),
    SetPrivacyModeDirectiveType(402),
    TogglePrivacyModeDirectiveType(451),
    SetInstrumentPanelBrightnessDirectiveType(403),
    CameraLocalArchiveListFilesDirectiveType(404),
    CameraLocalArchiveRemoveFilesDirectiveType(497),
    CameraLocalArchiveGetFileDirectiveType(405),
    CameraLocalArchiveGetManifestDirectiveType(406),
    CameraLocalArchiveGetFileHeaderDirectiveType(407),
    CameraLocalArchiveGetFileSegmentDirectiveType(408),
    CameraLocalArchiveGetFileThumbnailDirectiveType(453),
    CameraLocalArchiveFormatStorageDirectiveType(424),
    CameraLocalArchiveUnmountStorageDirectiveType(425),
    IotSetUxLayoutDirectiveType(412),
    SetNightVisionModeDirectiveType(417),
    OpenScreenAlarmListDirectiveType(418),
    OpenScreenAlarmEditDirectiveType(419),
    CloseScreenAlarmActiveDirectiveType(445),
    OpenScreenTimerListDirectiveType(421),
    OpenScreenTimerInfoDirectiveType(422),
    CloseScreenTimerActiveDirectiveType(446),
    LongPollingJobDirectiveType(420),
    IotStartTrackingDirectiveType(426),
    IotStopTrackingDirectiveType(427),
    SetLyricsDirectiveType(429),
    EnableLyricsDirectiveType(430),
    DisableLyricsDirectiveType(431),
    IotSetPlanarViewBasisDirectiveType(432),
    IotCreateZoneDirectiveType(433),
    IotUpdateZoneDirectiveType(434),
    IotDeleteZoneDirectiveType(435),
    IotToggleZoneDirectiveType(436),
    SetIotColorMusicDirectiveType(441),
    StartMultiroomDirectiveType(442),
    MultiroomSemanticFrameDirectiveType(443),
    CameraSnapshotTakePictureDirectiveType(444),
    InvokeAppFunctionDirectiveType(448),
    SetIotDisplayOrientationDirectiveType(449),
    HideFromDelayedDirectiveType(450),
    SetIotWindowOpenDetectionDirectiveType(452),
    StartIotAutoCalibrationDirectiveType(454),
    IotBindDirectiveType(455),
    IotUnbindDirectiveType(456),
    TPurchaseVideoDirectiveType(458),
    TPurchaseSubscriptionDirectiveType(459),
    StartFileUploadDirectiveType(463),
    StartFilePollingDirectiveType(464),
    SetIotAntifreezeDirectiveType(465),
    SetIotAntiscaleDirectiveType(466),
    /**
     * 671 is the highest value, far above the next one, 518, and the numbers between them have no
     * constant.
     */
    SetRecalibrationEnabledDirectiveType(671),
    ResetCalibrationDirectiveType(477),
    TImageAttachmentDirectiveType(467),
    ShowAliceChatSettingsDirectiveType(470),
    SetLedMaskDirectiveType(471),
    SetNoiseCancellationModeDirectiveType(473),
    IotCustomLocalitySaveKeyDirectiveType(474),
    IotCustomLocalityStartDirective(475),
    LaunchFileDownloadDirectiveType(476),
    SpeechModeShowTimeEndingBannerDirectiveType(478),
    SpeechModeShowDirectiveType(479),
    TriggerRatingDirectiveType(480),
    MotorControlOpenDirectiveType(481),
    MotorControlCloseDirectiveType(482),
    MotorControlStopDirectiveType(483),
    SetWorkSpeedDirectiveType(484),
    SetMotorDirectionDirectiveType(486),
    UpdateSiteContentDirectiveType(487),
    ZigbeeNeighborsRequestDirectiveType(489),
    MatterAdvertisingStartDirectiveType(490),
    SendMetricaEventDirectiveType(491),
    SetChannelDirectiveType(492),
    StartEnergyScanDirectiveType(493),
    ScheduleLocalNotificationDirectiveType(495),
    SetMotorLimitsDirectiveType(496),
    SetMotorOpenLimitDirectiveType(507),
    SetMotorCloseLimitDirectiveType(508),
    AliceChatHapticDirectiveType(498),
    SetPanoramicDisplayStateDirectiveType(502),
    SetEventsDirectiveType(503),
    PlayWeatherDirectiveType(506),
    SetEnableColorMusicDirectiveType(504),
    SetAnimationColorMusicDirectiveType(505),
    ZenohLocalitySaveKeyDirectiveType(512),
    ZenohLocalityStartDirective(513),
    SetAnimationColorAnimationDirectiveType(514),
    StereoPairNoConnectionNotificationDirectiveType(516),
    StereoPairPlayerNotReadyNotificationDirectiveType(517),
    /**
     * Declared last, but its value 518 is not the highest; 671 is.
     */
    SyncNotesDirectiveType(518),
    ;

    /**
     * Adapter with UnknownDirectiveType as the proto3 identity. TMeta's decoder relies on its
     * lookup throwing for unmapped numbers so that they can be kept as unknown fields.
     */
    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<EDirectiveType> = object : EnumAdapter<EDirectiveType>(
        EDirectiveType::class, 
        PROTO_3, 
        UnknownDirectiveType
      ) {
        // Returning null here is what makes tryDecode throw in TMeta's decoder.
        override fun fromValue(`value`: Int): EDirectiveType? = EDirectiveType.fromValue(value)
      }

      /**
       * Unlisted numbers return null: 33, 77, 78, 169, 191, 223, 255, 283, 296, 316, 359, 397,
       * 461, 519 through 670, anything above 671, and negatives. TMeta decodes any of these into
       * unknownFields rather than into SupportedDirectives.
       */
      @JvmStatic
      fun fromValue(`value`: Int): EDirectiveType? = when (value) {
        // 0 resolves to the identity constant.
        0 -> UnknownDirectiveType
        1 -> OnOffDirectiveType
        2 -> IotStartDiscoveryDirectiveType
        3 -> IotFinishDiscoveryDirectiveType
        4 -> IotForgetDevicesDirectiveType
        5 -> SetAbsoluteLevelDirectiveType
        6 -> SetRelativeLevelDirectiveType
        7 -> StartMoveLevelDirectiveType
        8 -> StopMoveLevelDirectiveType
        9 -> SetColorSceneDirectiveType
        10 -> IotStartTuyaBroadcastDirectiveType
        11 -> WebOSLaunchAppDirectiveType
        12 -> WebOSShowGalleryDirectiveType
        13 -> IotRestoreNetworksDirectiveType
        14 -> IotCancelDiscoveryDirectiveType
        15 -> IotDeleteNetworksDirectiveType
        16 -> SetAdjustableEqualizerBandsDirectiveType
        17 -> SetFixedEqualizerBandsDirectiveType
        18 -> DrawAnimationDirectiveType
        19 -> SetTemperatureKDirectiveType
        20 -> StartVideoCallLoginDirectiveType
        21 -> StartVideoCallDirectiveType
        22 -> AcceptVideoCallDirectiveType
        23 -> DiscardVideoCallDirectiveType
        24 -> StartRouteManagerDirectiveType
        25 -> StopRouteManagerDirectiveType
        26 -> ShowRouteManagerDirectiveType
        27 -> IotEnableNetworkDirectiveType
        28 -> ContinueRouteManagerDirectiveType
        29 -> OpenScreensaverDirectiveType
        30 -> StashViewDirectiveType
        31 -> UnstashViewDirectiveType
        32 -> AlarmAddDirectiveType
        // The branch for 33 is absent, so that number decodes to null.
        34 -> AlarmUpdateDirectiveType
        35 -> AddIotScenariosDirectiveType
        36 -> RemoveIotScenariosDirectiveType
        37 -> SyncIotScenariosDirectiveType
        38 -> EnableScreenDirectiveType
        39 -> DisableScreenDirectiveType
        40 -> VolumeMuteDirectiveType
        41 -> VolumeUnmuteDirectiveType
        42 -> VideoCallMuteMicDirectiveType
        43 -> VideoCallUnmuteMicDirectiveType
        44 -> VideoCallTurnOnVideoDirectiveType
        45 -> VideoCallTurnOffVideoDirectiveType
        46 -> BioStartSoundEnrollmentDirectiveType
        47 -> LocalAudioFilePlayDirectiveType
        48 -> LocalAudioFileStopDirectiveType
        49 -> DivUIShowViewDirectiveType
        50 -> DivUIPatchViewDirectiveType
        51 -> DivUIHideViewDirectiveType
        52 -> DivUIStashViewDirectiveType
        53 -> DivUIUnstashViewDirectiveType
        54 -> ToggleOnOffDirectiveType
        55 -> OpenAndroidSettingsDirectiveType
        56 -> CoverOpenDirectiveType
        57 -> CoverCloseDirectiveType
        58 -> CoverStopDirectiveType
        59 -> CoverSetPositionDirectiveType
        60 -> CoverSetDirectionDirectiveType
        61 -> CoverSetSpeedDirectiveType
        62 -> CoverResetLimitsDirectiveType
        63 -> CoverSetLimitDirectiveType
        64 -> OpenSearchDirectiveType
        65 -> TurnOnTvChannelDirectiveType
        66 -> OpenTvChannelSettingsDirectiveType
        67 -> OpenTvProgramDirectiveType
        68 -> AddTvChannelFavoritesDirectiveType
        69 -> DeleteTvChannelFavoritesDirectiveType
        70 -> OpenVideoDetailsScreenDirectiveType
        71 -> SetDivVariablesDirectiveType
        72 -> MultiaccountAddAccountDirectiveType
        73 -> MultiaccountRemoveAccountDirectiveType
        74 -> EnrollmentStartDirectiveType
        75 -> EnrollmentCancelDirectiveType
        76 -> EnrollmentFinishDirectiveType
        // Jumps from 76 to 79; 77 and 78 return null.
        79 -> DivUIHideAllViewsDirectiveType
        80 -> VideoCallSetActionOnCallEndDirectiveType
        81 -> SetLocationDirectiveType
        82 -> SetTimezoneDirectiveType
        83 -> ChangeVideoPlayerTrackDirectiveType
        84 -> ShowVideoPlayerTrackSettingsDirectiveType
        85 -> VideoCallLogoutDirectiveType
        86 -> LoadScreensaversDirectiveType
        87 -> TryIrCommandDirectiveType
        88 -> TryIrAcCommandDirectiveType
        89 -> RecordIrPulseDirectiveType
        90 -> AddIrRemoteDirectiveType
        91 -> ForgetIrRemoteDirectiveType
        92 -> RestoreIrRemotesDirectiveType
        93 -> SendIrCommandDirectiveType
        94 -> SendIrAcCommandDirectiveType
        95 -> PhoneCallsAddAccountDirectiveType
        96 -> PhoneCallsDeleteAccountDirectiveType
        97 -> PhoneCallsConnectAccountDirectiveType
        98 -> PhoneCallsMakeCallDirectiveType
        99 -> PhoneCallsAcceptCallDirectiveType
        100 -> PhoneCallsHangUpCallDirectiveType
        101 -> OpenSourceInputDirectiveType
        102 -> OpenSourceInputsListDirectiveType
        103 -> LaunchAppDirectiveType
        104 -> OpenAppDetailsDirectiveType
        105 -> OpenSerialNavigatorDirectiveType
        106 -> SetMotionDetectionIntervalType
        107 -> ShowExternalCinemasDirectiveType
        108 -> ContinueScenarioLaunchDirectiveType
        109 -> WaitScenarioDelayDirectiveType
        110 -> SendExecuteNonLocalStepEventDirectiveType
        111 -> SendLocalStepsFinishedEventDirectiveType
        112 -> TimerSetDirectiveType
        113 -> TimerCancelDirectiveType
        114 -> TimerPauseDirectiveType
        115 -> TimerResumeDirectiveType
        116 -> AlarmSnoozeDirectiveType
        117 -> AutoHeadTextMessagingSendMessageDirectiveType
        118 -> AlarmStopDirectiveType
        119 -> SetLocalizationDirectiveType
        120 -> AlarmSoundSettingsUpdateDirectiveType
        121 -> AutoHeadTextMessagingEnableSyncDirectiveType
        122 -> AutoHeadTextMessagingDisableSyncDirectiveType
        123 -> NotifyDirectiveType
        124 -> SetHueAndSaturationDirectiveType
        125 -> SetHueDirectiveType
        126 -> SetSaturationDirectiveType
        127 -> ActivateOwnAppDirectiveType
        128 -> CategoryDirectiveType
        129 -> PhoneCallsProcessIncomingCallDirectiveType
        130 -> BuzzerPlayDirectiveType
        131 -> OpenTvChannelsCategoryDirectiveType
        132 -> AlarmCancelDirectiveType
        133 -> UpdateInformerDirectiveType
        134 -> UpdateAllInformersDirectiveType
        135 -> PhoneCallsIgnoreIncomingCallDirectiveType
        136 -> AutoHeadTextMessagingOpenPopupMessageDirectiveType
        137 -> ApproveNotifyDirectiveType
        138 -> BuyCurrentDirectiveType
        139 -> OpenSerialNavigatorType
        140 -> AddToWatchListDirectiveType
        141 -> RemoveFromWatchListDirectiveType
        142 -> OpenCurrentContentTrailerDirectiveType
        143 -> ShowTvCategoriesDirectiveType
        144 -> HideTvCategoriesDirectiveType
        145 -> AdhanSetSoundLevelDirectiveType
        146 -> AdhanSetMuezzinSettingsDirectiveType
        147 -> AdhanAddOrUpdateDirectiveType
        148 -> AdhanRemoveDirectiveType
        149 -> AdhanUpdateActivationTimesDirectiveType
        150 -> AdhanStopDirectiveType
        151 -> FetchEnrollmentAudioDirectiveType
        152 -> SetAudioPlayerSequenceStateDirectiveType
        153 -> SyncIoTUserInfoDirectiveType
        154 -> SetIoTUserInfoDirectiveType
        155 -> AudioPlayerPlayDirectiveType
        156 -> AudioPlayerLikeDirectiveType
        157 -> AudioPlayerUnlikeDirectiveType
        158 -> AudioPlayerDislikeDirectiveType
        159 -> AudioPlayerUndislikeDirectiveType
        160 -> AudioPlayerNextDirectiveType
        161 -> AudioPlayerPreviousDirectiveType
        162 -> AudioPlayerRepeatOneDirectiveType
        163 -> AudioPlayerRepeatAllDirectiveType
        164 -> CancelRecordIrPulseDirectiveType
        165 -> EnableCommandPhrasesDirectiveType
        166 -> OpenPlayerTvChannelListDirectiveType
        167 -> OpenPlayerTvProgramDirectiveType
        168 -> OpenQRPaymentDirectiveType
        // 169 has no branch.
        170 -> AudioPlayerUnrepeatDirectiveType
        171 -> AudioPlayerShuffleDirectiveType
        172 -> AudioPlayerUnshuffleDirectiveType
        173 -> SwitchAccountDirectiveType
        174 -> OtaApplyDirectiveType
        175 -> StartBleDiscoveryDirectiveType
        176 -> StartBleSetupDirectiveType
        177 -> InstallTvUpdateDirectiveType
        178 -> DownloadTvUpdateDirectiveType
        179 -> ShowWhatYouCanDirectiveType
        180 -> VideoSkipAdvertisementDirectiveType
        181 -> VolumeStartVolumeChangeDirectiveType
        182 -> VolumeStopVolumeChangeDirectiveType
        183 -> OptionalDirectiveType
        184 -> WebOSManageAppDirectiveType
        185 -> CancelAutoskipDirectiveType
        186 -> KidsStartAwakeningDirectiveType
        187 -> KidsStopAwakeningDirectiveType
        188 -> OpenAccountListDirectiveType
        189 -> HideTvUpdateDirectiveType
        190 -> RetryTvUpdateDirectiveType
        // 191 has no branch.
        192 -> SetStartupModeDirectiveType
        193 -> IotSetDisabledIndicatorDirectiveType
        194 -> DisableCommandPhrasesDirectiveType
        195 -> OpenCatalogDirectiveType
        196 -> AudioPlayerGetLyricsDirectiveType
        197 -> DivUICallTerminateActionsDirectiveType
        198 -> StartLightSequenceDirectiveType
        199 -> StopLightSequenceDirectiveType
        200 -> SensorSoundAlarmMuteDirectiveType
        201 -> ToggleSensorSoundAlarmMuteDirectiveType
        202 -> ForceOtaRequestDirectiveType
        203 -> SetIoTAccountSettingsDirectiveType
        204 -> RouteDirectiveType
        205 -> CalculateVoiceprintDirectiveType
        206 -> ScenarioVoiceTriggerDirectiveType
        207 -> DivUICallActionsGroupsDirectiveType
        208 -> IotSyncEndpointsDirectiveType
        209 -> OpenUrlDirectiveType
        210 -> MultiaccountRemoveAccountPersIdDirectiveType
        211 -> SetVadActionDirectiveType
        212 -> VideoCallTurnOnAutoCropDirectiveType
        213 -> VideoCallTurnOffAutoCropDirectiveType
        214 -> OpenBrowserDirectiveType
        215 -> OpenSmartHomePageDirectiveType
        216 -> YaDiskAlbumItemsDataDirectiveType
        217 -> AudioPlayerSetSpeedLevelDirectiveType
        218 -> VideoSetSpeedLevelDirectiveType
        219 -> ConnectBluetoothDirectiveType
        220 -> ScheduleActionDirectiveType
        221 -> CancelScheduledActionDirectiveType
        222 -> DisconnectBluetoothDirectiveType
        // 223 has no branch.
        224 -> SetDoNotDisturbStateDirectiveType
        225 -> OpenSmartHomeDirectiveType
        226 -> CloseScreensaverDirectiveType
        227 -> ThermostatModeSetDirectiveType
        228 -> ThermostatSetAbsoluteSetpointDirectiveType
        229 -> ThermostatSetRelativeSetpointDirectiveType
        230 -> TransitionLevelDirectiveType
        231 -> AccessibilityPressButtonByIdDirectiveType
        232 -> SetBrightnessLevelDirectiveType
        233 -> CheckFirmwareUpdateDirectiveType
        234 -> PlayerSkipToNextDirectiveType
        235 -> PlayerSkipToPreviousDirectiveType
        236 -> IotFinishSystemDiscoveryDirectiveType
        237 -> AccessibilityWriteTextInInputDirectiveType
        238 -> RefreshAccountDirectiveType
        239 -> SetIntonationSpottingDirectiveType
        240 -> ConnectToNetworkDirectiveType
        241 -> SetWifiConfigurationDirectiveType
        242 -> SetNightModeDirectiveType
        243 -> OpenColdstartRecommendationsDirectiveType
        244 -> ForceSyncWifiConfigurationDirectiveType
        245 -> ShowVolumeDirectiveType
        246 -> SetVisualSpottingDirectiveType
        247 -> YoutubeOpenAccountsDirectiveType
        248 -> OpenVideoMainScreenDirectiveType
        249 -> OpenTvChannelsScreenCentaurDirectiveType
        250 -> SetAutoBrightnessDirectiveType
        251 -> AddTeaserDirectiveType
        252 -> RotateTeasersDirectiveType
        253 -> RemoveTeaserDirectiveType
        254 -> VolumeSetDirectiveType
        // 255 has no branch.
        256 -> StartFeatureBoardingDirectiveType
        257 -> OpenYoutubeUriDirectiveType
        258 -> SetGmtDirectiveType
        259 -> ApplyMusicPlatformQueueDirectiveType
        260 -> StopTransitionLevelDirectiveType
        261 -> SetFullScreenModeDirectiveType
        262 -> YoutubeLikeDirectiveType
        263 -> YoutubeDislikeDirectiveType
        264 -> IotSetRelaySwitchInputModeDirectiveType
        265 -> ShowAudioPlayerScreenDirectiveType
        266 -> IotSetSwitchModeDirectiveType
        267 -> ScreenOffDirectiveType
        268 -> CentaurOpenVideoDetailsScreenDirectiveType
        269 -> CentaurOpenSeriesScreenDirectiveType
        270 -> CentaurOpenVideoPurchaseScreenDirectiveType
        271 -> AddAccountDirectiveType
        272 -> StartEnrollmentOnboardingDirectiveType
        273 -> ShowEnrollmentUserAvatarDirectiveType
        274 -> ShowEnrollmentPhraseDirectiveType
        275 -> IotStartIdentifyDirectiveType
        276 -> TimerStopDirectiveType
        277 -> PhoneCallsRefreshAccountDirectiveType
        278 -> LocalAddAccountDirectiveType
        279 -> NoiseReductionSetModeDirectiveType
        280 -> HideClockDirectiveType
        281 -> ShowClockDirectiveType
        282 -> IotSetPowerProfileDirectiveType
        // 283 has no branch.
        284 -> PhoneCallsOpenDeviceCallUiDirectiveType
        285 -> SendBugReportType
        286 -> PhoneCallsSetMicMuteDirectiveType
        287 -> FinishEnrollmentUiDirectiveType
        288 -> ShowWhatsNewDirectiveType
        289 -> SetConditioningSystemStateDirectiveType
        290 -> OpenDeviceCallUIDirectiveType
        291 -> GetCallableDevicesDirectiveType
        292 -> AliceShowStartDirectiveType
        293 -> MakeOrderProcessSearchResultsDirectiveType
        294 -> AliceShowStopDirectiveType
        295 -> SetCoolingSystemStateDirectiveType
        // 296 has no branch.
        297 -> DontAutoPlayRelatedVideoDirectiveType
        298 -> ExpandAccountListDirectiveType
        299 -> ShowLoginScreenDirectiveType
        300 -> AuthorizePupaDirectiveType
        301 -> SetAutoConditioningSystemStateDirectiveType
        302 -> AliceBlockDirectiveType
        303 -> AliceUnblockDirectiveType
        304 -> ShowEpisodeDirectiveType
        305 -> SetGestureRecognitionDirectiveType
        306 -> SetHvacSeatTemperatureDirectiveType
        307 -> SerialNavigatorOpenPurchaseDirectiveType
        308 -> OnWithTimedOffDirectiveType
        309 -> IotSetPulseTimeDirectiveType
        310 -> MakeOrderLaunchApplicationDirectiveType
        311 -> StartSetupDirectiveType
        312 -> AudioPlayerEnableKaraokeModeDirectiveType
        313 -> AudioPlayerDisableKaraokeModeDirectiveType
        314 -> SetHvacRecirculationStateDirectiveType
        315 -> SetHvacTemperatureDirectiveType
        // 316 has no branch.
        317 -> UpdateTtsPlaceholderDirectiveType
        318 -> SetHvacDefrosterStateDirectiveType
        319 -> SetSteeringWheelHeatingStateDirectiveType
        320 -> SetFanDirectionDirectiveType
        321 -> SetHvacFanSpeedDirectiveType
        322 -> MakeOrderUpdateStateDirectiveType
        323 -> OpenBodySideMirrorsDirectiveType
        324 -> OpenBodyTrunkDirectiveType
        325 -> ShowVoiceprintRemoveSuccessDirectiveType
        326 -> SetHvacSeatVentilationDirectiveType
        327 -> OpenBodySunVisorDirectiveType
        328 -> OpenBodyTrapdoorDirectiveType
        329 -> OpenBodyWindowDirectiveType
        330 -> ProcessIncomingVideoCallDirectiveType
        331 -> FillChatInputDirectiveType
        332 -> VocalizeDirectiveType
        333 -> ShareEnrolledPersonDirectiveType
        334 -> AddEnrolledPersonDirectiveType
        335 -> CecVolumeUpDirectiveType
        336 -> CecVolumeDownDirectiveType
        337 -> CloseCardDirectiveType
        338 -> OpenAppsMarketDirectiveType
        339 -> AlarmUpdateSoundLevelDirectiveType
        340 -> SendVideoFrameCallbackDirectiveType
        341 -> SetIotScenariosActivityDirectiveType
        342 -> ProcessSmartVolumeDirectiveType
        343 -> MakeOrderProcessCheckoutResultDirectiveType
        344 -> IotMoveCameraRelativeDirectiveType
        345 -> IotStartWHIPVideoStreamDirectiveType
        346 -> IotStopVideoStreamDirectiveType
        347 -> OpenDeeplinkDirectiveType
        348 -> SetIotInterlockDirectiveType
        349 -> ChildModeUnblockDirectiveType
        350 -> ShowProPurchaseScreenDirectiveType
        351 -> ShowFullscreenImageGalleryDirectiveType
        352 -> TakeScreenshotDirectiveType
        353 -> ZoomImageDirectiveType
        354 -> DownloadImageDirectiveType
        355 -> ShowPromoScreenDirectiveType
        356 -> SetIotEnableClientDirectiveType
        357 -> IotSettingChildLockDirectiveType
        358 -> SetMassageSeatSpeedDirectiveType
        // 359 has no branch.
        360 -> LegacySendBugReportType
        361 -> SetMassageModeDirectiveType
        362 -> StartFaceEnrollmentDirectiveType
        363 -> ForgetAllFacesDirectiveType
        364 -> SetIotBallastMinDirectiveType
        365 -> SetIotBallastMaxDirectiveType
        366 -> SetIotBallastMinMaxDirectiveType
        367 -> ShareImageDirectiveType
        368 -> CollectMusicVerticalDirectiveType
        369 -> TOpenProlongationScreenDirectiveType
        370 -> TSendUnblockRequestDirectiveType
        371 -> TProlongTimeLimitDirectiveType
        372 -> OpenProPurchaseScreenDirectiveType
        373 -> PlayInExternalPlayerDirectiveType
        374 -> ControlExternalPlayerDirectiveType
        375 -> PlayerControlPlayDirectiveType
        376 -> PlayerControlNextTrackDirectiveType
        377 -> PlayerControlPrevTrackDirectiveType
        378 -> PlayerControlPauseDirectiveType
        379 -> PlayerControlResumeDirectiveType
        380 -> PlayerControlShuffleDirectiveType
        381 -> PlayerControlUnshuffleDirectiveType
        382 -> PlayerControlRepeatDirectiveType
        383 -> PlayerControlReplayDirectiveType
        384 -> PlayerControlRewindDirectiveType
        385 -> PlayerControlFastForwardDirectiveType
        386 -> PlayerControlLikeDirectiveType
        387 -> PlayerControlDislikeDirectiveType
        388 -> PlayerControlUndoLikeDirectiveType
        389 -> PlayerControlUndoDislikeDirectiveType
        390 -> IotCalibrateCameraDirectiveType
        391 -> OpenMusicSearchDirectiveType
        392 -> SetHudStateDirectiveType
        393 -> SetHudBrightnessDirectiveType
        394 -> SetHudModeDirectiveType
        395 -> SetHudHeightDirectiveType
        396 -> IotMoveCameraToPositionDirectiveType
        // 397 has no branch.
        398 -> SetAmbientLightingStateDirectiveType
        399 -> ChangeAmbientLightingColorDirectiveType
        400 -> ForceSubscriptionCheckDirectiveType
        401 -> InstallMarketAppDirectiveType
        402 -> SetPrivacyModeDirectiveType
        403 -> SetInstrumentPanelBrightnessDirectiveType
        404 -> CameraLocalArchiveListFilesDirectiveType
        405 -> CameraLocalArchiveGetFileDirectiveType
        406 -> CameraLocalArchiveGetManifestDirectiveType
        407 -> CameraLocalArchiveGetFileHeaderDirectiveType
        408 -> CameraLocalArchiveGetFileSegmentDirectiveType
        409 -> AliceStartDataInputDirective
        410 -> ForgetFaceEnrollmentDirectiveType
        411 -> OpenSmartHomeConfirmQrDirectiveType
        412 -> IotSetUxLayoutDirectiveType
        413 -> MusicSearchRequestDirectiveType
        414 -> SetChatRequestModeDirectiveType
        415 -> AddChatDiv2CardDirectiveType
        416 -> ShowAliceProBannerDirectiveType
        417 -> SetNightVisionModeDirectiveType
        418 -> OpenScreenAlarmListDirectiveType
        419 -> OpenScreenAlarmEditDirectiveType
        420 -> LongPollingJobDirectiveType
        421 -> OpenScreenTimerListDirectiveType
        422 -> OpenScreenTimerInfoDirectiveType
        423 -> FinishChatDirectiveType
        424 -> CameraLocalArchiveFormatStorageDirectiveType
        425 -> CameraLocalArchiveUnmountStorageDirectiveType
        426 -> IotStartTrackingDirectiveType
        427 -> IotStopTrackingDirectiveType
        428 -> ForgetPairedDevicesDirectiveType
        429 -> SetLyricsDirectiveType
        430 -> EnableLyricsDirectiveType
        431 -> DisableLyricsDirectiveType
        432 -> IotSetPlanarViewBasisDirectiveType
        433 -> IotCreateZoneDirectiveType
        434 -> IotUpdateZoneDirectiveType
        435 -> IotDeleteZoneDirectiveType
        436 -> IotToggleZoneDirectiveType
        437 -> IoTEndpointsStateChangedDirectiveType
        438 -> IoTEndpointsRemovedDirectiveType
        439 -> SubscribeIoTEndpointsDirectiveType
        440 -> UnsubscribeIoTEndpointsDirectiveType
        441 -> SetIotColorMusicDirectiveType
        442 -> StartMultiroomDirectiveType
        443 -> MultiroomSemanticFrameDirectiveType
        444 -> CameraSnapshotTakePictureDirectiveType
        445 -> CloseScreenAlarmActiveDirectiveType
        446 -> CloseScreenTimerActiveDirectiveType
        447 -> IotSetVideoStreamResolutionDirectiveType
        448 -> InvokeAppFunctionDirectiveType
        449 -> SetIotDisplayOrientationDirectiveType
        450 -> HideFromDelayedDirectiveType
        451 -> TogglePrivacyModeDirectiveType
        452 -> SetIotWindowOpenDetectionDirectiveType
        453 -> CameraLocalArchiveGetFileThumbnailDirectiveType
        454 -> StartIotAutoCalibrationDirectiveType
        455 -> IotBindDirectiveType
        456 -> IotUnbindDirectiveType
        457 -> LimitExceededBannerDirectiveType
        458 -> TPurchaseVideoDirectiveType
        459 -> TPurchaseSubscriptionDirectiveType
        460 -> IotSetVideoStreamKeepaliveModeDirectiveType
        // 461 has no branch.
        462 -> ShowWhatsNewInSourcesDirectiveType
        463 -> StartFileUploadDirectiveType
        464 -> StartFilePollingDirectiveType
        465 -> SetIotAntifreezeDirectiveType
        466 -> SetIotAntiscaleDirectiveType
        467 -> TImageAttachmentDirectiveType
        468 -> StartCalibrationLevelDirectiveType
        469 -> ShowAliceVisionScreenDirectiveType
        470 -> ShowAliceChatSettingsDirectiveType
        471 -> SetLedMaskDirectiveType
        472 -> EnrollmentShareDirectiveType
        473 -> SetNoiseCancellationModeDirectiveType
        474 -> IotCustomLocalitySaveKeyDirectiveType
        475 -> IotCustomLocalityStartDirective
        476 -> LaunchFileDownloadDirectiveType
        477 -> ResetCalibrationDirectiveType
        478 -> SpeechModeShowTimeEndingBannerDirectiveType
        479 -> SpeechModeShowDirectiveType
        480 -> TriggerRatingDirectiveType
        481 -> MotorControlOpenDirectiveType
        482 -> MotorControlCloseDirectiveType
        483 -> MotorControlStopDirectiveType
        484 -> SetWorkSpeedDirectiveType
        485 -> AliceVisionFreeRequestsLimitExceededDirectiveType
        486 -> SetMotorDirectionDirectiveType
        487 -> UpdateSiteContentDirectiveType
        488 -> StartFaceRecordingDirectiveType
        489 -> ZigbeeNeighborsRequestDirectiveType
        490 -> MatterAdvertisingStartDirectiveType
        491 -> SendMetricaEventDirectiveType
        492 -> SetChannelDirectiveType
        493 -> StartEnergyScanDirectiveType
        494 -> StartSpeechInputDirectiveType
        495 -> ScheduleLocalNotificationDirectiveType
        496 -> SetMotorLimitsDirectiveType
        497 -> CameraLocalArchiveRemoveFilesDirectiveType
        498 -> AliceChatHapticDirectiveType
        499 -> OpenChatListDirectiveType
        500 -> CreateNewChatDirectiveType
        501 -> ChatNavigateBackDirectiveType
        502 -> SetPanoramicDisplayStateDirectiveType
        503 -> SetEventsDirectiveType
        504 -> SetEnableColorMusicDirectiveType
        505 -> SetAnimationColorMusicDirectiveType
        506 -> PlayWeatherDirectiveType
        507 -> SetMotorOpenLimitDirectiveType
        508 -> SetMotorCloseLimitDirectiveType
        509 -> StartRecordInputDirectiveType
        510 -> SetAutoSeatHeatingStateDirectiveType
        511 -> SetAutoSeatVentilationStateDirectiveType
        512 -> ZenohLocalitySaveKeyDirectiveType
        513 -> ZenohLocalityStartDirective
        514 -> SetAnimationColorAnimationDirectiveType
        515 -> StartBleAdvertisingDirectiveType
        516 -> StereoPairNoConnectionNotificationDirectiveType
        517 -> StereoPairPlayerNotReadyNotificationDirectiveType
        // Last of the consecutive range ending at 518.
        518 -> SyncNotesDirectiveType
        // The only number above 518; every value from 519 through 670 returns null.
        671 -> SetRecalibrationEnabledDirectiveType
        else -> null
      }
    }
  }

  /**
   * 136 constants, numbered 0 to 133 except 88, plus 223, 353 and 397. As in EDirectiveType,
   * declaration order follows groups rather than numbers, so ordinal and value differ. fromValue
   * lists the numbers in ascending order.
   */
  enum class EEventType(
    override val value: Int
  ) : WireEnum {
    /**
     * Value 0 is the identity passed to this enum's adapter.
     */
    UnknownEventType(0),
    ButtonClickEventType(1),
    ButtonDoubleClickEventType(2),
    ButtonLongPressEventType(3),
    ButtonLongReleaseEventType(4),
    AudioPlayerNextTrackEventType(5),
    AudioPlayerPauseEventType(6),
    MotionDetectedEventType(7),
    WaterLeakSensorLeakEventType(8),
    WaterLeakSensorDryEventType(9),
    VibrationSensorVibrationEventType(10),
    VibrationSensorTiltEventType(11),
    VibrationSensorFallEventType(12),
    OpeningSensorOpenedEventType(13),
    OpeningSensorClosedEventType(14),
    /**
     * Declared beside 13 and 14 but numbered 99.
     */
    OpeningSensorAjarEventType(99),
    OpeningSensorLockedEventType(100),
    LevelUpdateStateEventType(15),
    OnOffUpdateStateEventType(16),
    ColorUpdateStateEventType(17),
    BatteryUpdateStateEventType(18),
    RangeCheckEventType(19),
    LocalStepsFinishedEventType(20),
    ConfirmLocalScenariosEventType(22),
    RestoreLocalScenariosEventType(23),
    ExecuteNonLocalStepEventType(33),
    ConfirmLocalScenariosActivityEventType(70),
    CoverUpdateStateEventType(21),
    NaturalGasSensorDetectedEventType(24),
    NaturalGasSensorNotDetectedEventType(25),
    NaturalGasSensorHighEventType(26),
    IrPulseEventType(27),
    RestoreIrRemotesEventType(28),
    AddIrRemoteEventType(32),
    IrRemoteUpdateStateEventType(29),
    IotDiscoveryUpdateStateEventType(30),
    IotDiscoveryCompleteEventType(31),
    /**
     * 223 lies outside the 0 to 133 run, and its two-byte varint makes a tag-4 entry three bytes
     * long.
     */
    IotDiscoveryProgressEventType(223),
    SmokeSensorDetectedEventType(34),
    SmokeSensorNotDetectedEventType(35),
    SmokeSensorHighEventType(36),
    PhoneCallsAddAccountEventType(37),
    /**
     * 353, another number well outside the main run.
     */
    PhoneCallsAccountInvalidateEventType(353),
    PhoneCallsRegStateChangedEvent(44),
    PhoneCallsCallFailedEventType(68),
    /**
     * 397, the highest event number.
     */
    PhoneCallsDeleteAccountEventType(397),
    PhoneCallsCallEndedEventType(84),
    NotificationPendingEventType(38),
    NotificationStartedEventType(39),
    NotificationFinishedEventType(40),
    StereoPairUserEventType(41),
    SyncIoTUserInfoEventType(42),
    ScenarioVoiceTriggerEventType(51),
    ScheduledActionEventType(53),
    CancelScheduledActionsEventType(54),
    CompleteScheduledActionEventType(56),
    RecognitionResultEventType(43),
    OtaRequestEventType(45),
    OtaUpdateStateEventType(46),
    BleDiscoveryFinishedEventType(47),
    IotIndicatorUpdateStateEventType(48),
    LightSequenceUpdateStateEventType(49),
    SensorSoundAlarmMuteUpdateStateEventType(50),
    SpeechFinishedEventType(52),
    ThermostatUpdateStateEventType(55),
    SyncWifiConfigurationEventType(57),
    ConnectionFailureEventType(58),
    WifiUpdateStateEventType(59),
    IotRelaySwitchInputModeUpdateStateEventType(60),
    SpeechStartedRawEventType(61),
    SpeechFinishedRawEventType(62),
    IotSwitchModeUpdateStateEventType(63),
    IotPowerProfileUpdateStateEventType(64),
    AliceRequestErrorEventType(65),
    IotRelayPulseModeUpdateStateEventType(66),
    SendScreenDataEventType(67),
    HdmiOutputUpdateStateEventType(69),
    CradleUpdateStateEventType(71),
    IotInterlockUpdateStateEventType(72),
    IotEnableClientUpdateStateEventType(73),
    IotLevelEmitterUpdateAbsoluteLevelEventType(74),
    IotLevelEmitterUpdateRelativeLevelEventType(75),
    IotSettingChildLockUpdateStateEventType(76),
    IotBallastConfigurationUpdateStateEventType(77),
    CounterActivationStartedEventType(78),
    CounterActivationPriorityEventType(95),
    IotUxLayoutUpdateStateEventType(79),
    PrivacyModeUpdateStateEventType(80),
    VideoObjectDetectionCapabilityUpdateStateEventType(81),
    NightVisionUpdateStateEventType(82),
    NoiseDetectedEventType(83),
    CameraLocalArchiveUpdateStateEventType(85),
    CameraLocalArchiveFormatStorageResultEventType(117),
    IotZigbeeNodeUpdateStateEventType(86),
    IotTrackingEventType(87),
    IotOccupancyEnterEventType(89),
    IotOccupancyLeaveEventType(90),
    IotOccupancyUpdateStateEventType(93),
    IotColorMusicUpdateStateEventType(91),
    IotAirQualityUpdateStateEventType(92),
    IotDisplayOrientationUpdateStateEventType(94),
    IotWindowOpenDetectionUpdateStateEventType(96),
    IotAutoCalibrationUpdateStateEventType(97),
    IotBindUpdateStateEventType(98),
    /**
     * 128 is declared ahead of 101 and is the first value in the main run that needs two varint
     * bytes.
     */
    ServiceabilityOkEventType(128),
    DamagedEventType(101),
    MechanicalInterferenceEventType(102),
    AbnormalTongueEventType(103),
    IotErrorListUpdateStateEventType(104),
    FileUploadStatusEventType(105),
    FilePollingStatusEventType(106),
    IotDoorOpenedEventType(107),
    IotDoorClosedEventType(108),
    IotDoorAjarEventType(109),
    IotDoorLockedEventType(110),
    IotDoorRangEventType(111),
    IotAntifreezeUpdateStateEventType(112),
    IotAntiscaleUpdateStateEventType(113),
    UpdateDeeplinksPrefixesEventType(114),
    NoiseCancellationUpdateStateEventType(115),
    LedMaskUpdateStateEventType(116),
    IotCustomLocalityUpdateStateEventType(118),
    IotCustomLocalityStatusEventType(119),
    IotMotorControlUpdateStateEventType(120),
    IotWorkSpeedUpdateStateEventType(121),
    IotMotorDirectionUpdateStateEventType(122),
    ZigbeeNeighborsResponseEventType(123),
    MatterLocalityUpdateStateEventType(124),
    IotZigbeeCoordinatorUpdateStateEventType(125),
    EnergyScanResultEventType(126),
    IotMotorLimitsUpdateStateEventType(127),
    LightingReactionUpdateStateEventType(129),
    ColorMusicUpdateStateEventType(130),
    ZenohLocalityUpdateStateEventType(131),
    ZenohLocalityStatusEventType(132),
    /**
     * Declared last and the highest number in the consecutive run.
     */
    ColorAnimationUpdateStateEventType(133),
    ;

    /**
     * Adapter with UnknownEventType as the proto3 identity, used by TMeta's decoder for tag 4.
     */
    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<EEventType> = object : EnumAdapter<EEventType>(
        EEventType::class, 
        PROTO_3, 
        UnknownEventType
      ) {
        // Null from the lookup makes tryDecode throw, which sends the number to unknownFields in
        // TMeta's decoder.
        override fun fromValue(`value`: Int): EEventType? = EEventType.fromValue(value)
      }

      @JvmStatic
      fun fromValue(`value`: Int): EEventType? = when (value) {
        // 0 resolves to the identity constant.
        0 -> UnknownEventType
        1 -> ButtonClickEventType
        2 -> ButtonDoubleClickEventType
        3 -> ButtonLongPressEventType
        4 -> ButtonLongReleaseEventType
        5 -> AudioPlayerNextTrackEventType
        6 -> AudioPlayerPauseEventType
        7 -> MotionDetectedEventType
        8 -> WaterLeakSensorLeakEventType
        9 -> WaterLeakSensorDryEventType
        10 -> VibrationSensorVibrationEventType
        11 -> VibrationSensorTiltEventType
        12 -> VibrationSensorFallEventType
        13 -> OpeningSensorOpenedEventType
        14 -> OpeningSensorClosedEventType
        15 -> LevelUpdateStateEventType
        16 -> OnOffUpdateStateEventType
        17 -> ColorUpdateStateEventType
        18 -> BatteryUpdateStateEventType
        19 -> RangeCheckEventType
        20 -> LocalStepsFinishedEventType
        21 -> CoverUpdateStateEventType
        22 -> ConfirmLocalScenariosEventType
        23 -> RestoreLocalScenariosEventType
        24 -> NaturalGasSensorDetectedEventType
        25 -> NaturalGasSensorNotDetectedEventType
        26 -> NaturalGasSensorHighEventType
        27 -> IrPulseEventType
        28 -> RestoreIrRemotesEventType
        29 -> IrRemoteUpdateStateEventType
        30 -> IotDiscoveryUpdateStateEventType
        31 -> IotDiscoveryCompleteEventType
        32 -> AddIrRemoteEventType
        33 -> ExecuteNonLocalStepEventType
        34 -> SmokeSensorDetectedEventType
        35 -> SmokeSensorNotDetectedEventType
        36 -> SmokeSensorHighEventType
        37 -> PhoneCallsAddAccountEventType
        38 -> NotificationPendingEventType
        39 -> NotificationStartedEventType
        40 -> NotificationFinishedEventType
        41 -> StereoPairUserEventType
        42 -> SyncIoTUserInfoEventType
        43 -> RecognitionResultEventType
        44 -> PhoneCallsRegStateChangedEvent
        45 -> OtaRequestEventType
        46 -> OtaUpdateStateEventType
        47 -> BleDiscoveryFinishedEventType
        48 -> IotIndicatorUpdateStateEventType
        49 -> LightSequenceUpdateStateEventType
        50 -> SensorSoundAlarmMuteUpdateStateEventType
        51 -> ScenarioVoiceTriggerEventType
        52 -> SpeechFinishedEventType
        53 -> ScheduledActionEventType
        54 -> CancelScheduledActionsEventType
        55 -> ThermostatUpdateStateEventType
        56 -> CompleteScheduledActionEventType
        57 -> SyncWifiConfigurationEventType
        58 -> ConnectionFailureEventType
        59 -> WifiUpdateStateEventType
        60 -> IotRelaySwitchInputModeUpdateStateEventType
        61 -> SpeechStartedRawEventType
        62 -> SpeechFinishedRawEventType
        63 -> IotSwitchModeUpdateStateEventType
        64 -> IotPowerProfileUpdateStateEventType
        65 -> AliceRequestErrorEventType
        66 -> IotRelayPulseModeUpdateStateEventType
        67 -> SendScreenDataEventType
        68 -> PhoneCallsCallFailedEventType
        69 -> HdmiOutputUpdateStateEventType
        70 -> ConfirmLocalScenariosActivityEventType
        71 -> CradleUpdateStateEventType
        72 -> IotInterlockUpdateStateEventType
        73 -> IotEnableClientUpdateStateEventType
        74 -> IotLevelEmitterUpdateAbsoluteLevelEventType
        75 -> IotLevelEmitterUpdateRelativeLevelEventType
        76 -> IotSettingChildLockUpdateStateEventType
        77 -> IotBallastConfigurationUpdateStateEventType
        78 -> CounterActivationStartedEventType
        79 -> IotUxLayoutUpdateStateEventType
        80 -> PrivacyModeUpdateStateEventType
        81 -> VideoObjectDetectionCapabilityUpdateStateEventType
        82 -> NightVisionUpdateStateEventType
        83 -> NoiseDetectedEventType
        84 -> PhoneCallsCallEndedEventType
        85 -> CameraLocalArchiveUpdateStateEventType
        86 -> IotZigbeeNodeUpdateStateEventType
        87 -> IotTrackingEventType
        // 87 is followed by 89; an incoming 88 decodes to null and is kept as an unknown tag-4
        // field.
        89 -> IotOccupancyEnterEventType
        90 -> IotOccupancyLeaveEventType
        91 -> IotColorMusicUpdateStateEventType
        92 -> IotAirQualityUpdateStateEventType
        93 -> IotOccupancyUpdateStateEventType
        94 -> IotDisplayOrientationUpdateStateEventType
        95 -> CounterActivationPriorityEventType
        96 -> IotWindowOpenDetectionUpdateStateEventType
        97 -> IotAutoCalibrationUpdateStateEventType
        98 -> IotBindUpdateStateEventType
        99 -> OpeningSensorAjarEventType
        100 -> OpeningSensorLockedEventType
        101 -> DamagedEventType
        102 -> MechanicalInterferenceEventType
        103 -> AbnormalTongueEventType
        104 -> IotErrorListUpdateStateEventType
        105 -> FileUploadStatusEventType
        106 -> FilePollingStatusEventType
        107 -> IotDoorOpenedEventType
        108 -> IotDoorClosedEventType
        109 -> IotDoorAjarEventType
        110 -> IotDoorLockedEventType
        111 -> IotDoorRangEventType
        112 -> IotAntifreezeUpdateStateEventType
        113 -> IotAntiscaleUpdateStateEventType
        114 -> UpdateDeeplinksPrefixesEventType
        115 -> NoiseCancellationUpdateStateEventType
        116 -> LedMaskUpdateStateEventType
        117 -> CameraLocalArchiveFormatStorageResultEventType
        118 -> IotCustomLocalityUpdateStateEventType
        119 -> IotCustomLocalityStatusEventType
        120 -> IotMotorControlUpdateStateEventType
        121 -> IotWorkSpeedUpdateStateEventType
        122 -> IotMotorDirectionUpdateStateEventType
        123 -> ZigbeeNeighborsResponseEventType
        124 -> MatterLocalityUpdateStateEventType
        125 -> IotZigbeeCoordinatorUpdateStateEventType
        126 -> EnergyScanResultEventType
        127 -> IotMotorLimitsUpdateStateEventType
        128 -> ServiceabilityOkEventType
        129 -> LightingReactionUpdateStateEventType
        130 -> ColorMusicUpdateStateEventType
        131 -> ZenohLocalityUpdateStateEventType
        132 -> ZenohLocalityStatusEventType
        // Last of the consecutive run.
        133 -> ColorAnimationUpdateStateEventType
        // The three numbers mapped above 133: 223, 353 and 397.
        223 -> IotDiscoveryProgressEventType
        353 -> PhoneCallsAccountInvalidateEventType
        // Highest mapped event number; anything above it takes the else branch.
        397 -> PhoneCallsDeleteAccountEventType
        else -> null
      }
    }
  }
}
