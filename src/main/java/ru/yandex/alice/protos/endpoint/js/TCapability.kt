/*
 * Describes a capability as protobuf messages and enums, read and written with the Wire runtime.
 * The outer TCapability message declares no fields, so its adapter sends every tag it reads into
 * unknownFields and writes those bytes back unchanged. Three WireEnum types map wire numbers to
 * constants through fromValue, which returns null for a number with no constant; their EnumAdapter
 * instances turn that null into EnumConstantNotFoundException. The nested TMeta message holds
 * repeated directive and event enums plus two booleans. Its adapter moves unrecognized enum
 * numbers into unknownFields and writes known fields before those preserved bytes. Instances are
 * immutable: newBuilder always throws, so a changed value must come from copy or a constructor.
 */
package ru.yandex.alice.protos.endpoint.js

import NYT.js.DefaultFieldFlagsOption
import NYT.js.EWrapperFieldFlag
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
import com.squareup.wire.internal.immutableCopyOf
import okio.ByteString

/**
 * A message whose only state is the unknownFields inherited from Message. No field of type TMeta
 * or of any of the enums is declared here, so those nested types are reached by name from
 * elsewhere rather than through an instance of this class. Equality, hashing, copying and
 * serialization all reduce to comparing or moving that one ByteString.
 */
class TCapability : Message<TCapability, Nothing> {
  /**
   * Passing the companion ADAPTER to the Message superclass ties the standard Message encode and
   * decode entry points to the adapter defined at the bottom of this class. The default of
   * ByteString.EMPTY gives an instance that encodes to zero bytes.
   */
  constructor(unknownFields: ByteString = ByteString.EMPTY) : super(ADAPTER, unknownFields) {
  }

  /**
   * The return type Nothing plus the unconditional AssertionError means any call site compiles but
   * fails at run time. Code that needs a modified instance has to call copy or the constructor
   * instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * With no argument this produces a new instance holding the same unknownFields reference. The
   * result is equal to the receiver under equals but is a different object.
   */
  fun copy(unknownFields: ByteString = this.unknownFields): TCapability = TCapability(unknownFields)

  /**
   * Order of checks: the identity shortcut avoids comparing bytes when an object is compared with
   * itself, then the type test rejects anything that is not a TCapability. Only then are the
   * unknown-field bytes compared. For example, TCapability() and TCapability(ByteString.EMPTY) are
   * equal, while two instances holding different raw bytes are not.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TCapability) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Delegating straight to unknownFields keeps hashCode consistent with equals, which compares
   * nothing else. Unlike TMeta, the value is recomputed on every call instead of being cached in
   * the superclass field.
   */
  override fun hashCode(): Int {
    return unknownFields.hashCode()
  }

  /**
   * The text is fixed and never includes unknownFields. Two instances that are unequal under
   * equals can therefore print identically, so log output cannot be used to tell them apart.
   */
  override fun toString(): String {
    return "TCapability{}"
  }

  /**
   * Wire enum for capability kinds. The constants are declared in rising order from 0 to 201 with
   * no gaps, so here each constant's ordinal happens to match its value. Serialization still goes
   * only through value and fromValue, so code must not substitute the ordinal. Adding a constant
   * also needs a matching branch in fromValue; without one, the adapter cannot decode the new
   * number.
   */
  enum class ECapabilityType(
    override val value: Int,
  ) : WireEnum {
    /**
     * Value 0 is the proto3 default for an enum field. It is also the identity value handed to the
     * EnumAdapter in the companion below.
     */
    UnknownCapabilityType(0),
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
    /**
     * This name breaks the CapabilityType suffix used by its neighbours, so a text search for that
     * suffix will miss it. Lookup depends only on its number, 77, through the matching branch in
     * fromValue.
     */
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
    AutomotiveMassageCapabilityType(127),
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
     * Highest capability number in use. fromValue maps 201 to this constant and anything above it
     * to null, so the next new constant would take 202 and need its own branch.
     */
    NotesCapabilityType(201),
    ;

    /**
     * Companion holding the adapter and number lookup for ECapabilityType.
     */
    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<ECapabilityType> = object : EnumAdapter<ECapabilityType>(ECapabilityType::class, Syntax.PROTO_3, ECapabilityType.UnknownCapabilityType) {
        // The adapter holds no number table of its own. It forwards each decoded integer to the
        // companion fromValue, and a null result there is what makes EnumAdapter report an
        // unrecognized constant instead of returning a value.
        override fun fromValue(value: Int): ECapabilityType? = ECapabilityType.fromValue(value)
      }

      @JvmStatic
      fun fromValue(value: Int): ECapabilityType? = when (value) {
        // Zero maps to the unknown constant rather than to null. A field left at its default
        // therefore decodes to a real constant.
        0 -> ECapabilityType.UnknownCapabilityType
        1 -> ECapabilityType.OnOffCapabilityType
        2 -> ECapabilityType.IotDiscoveryCapabilityType
        3 -> ECapabilityType.LevelCapabilityType
        4 -> ECapabilityType.ColorCapabilityType
        5 -> ECapabilityType.WebOSCapabilityType
        6 -> ECapabilityType.ButtonCapabilityType
        7 -> ECapabilityType.EqualizerCapabilityType
        8 -> ECapabilityType.AnimationCapabilityType
        9 -> ECapabilityType.MotionCapabilityType
        10 -> ECapabilityType.VideoCallCapabilityType
        11 -> ECapabilityType.RouteManagerCapabilityType
        12 -> ECapabilityType.OpeningSensorCapabilityType
        13 -> ECapabilityType.VibrationSensorCapabilityType
        14 -> ECapabilityType.WaterLeakSensorCapabilityType
        15 -> ECapabilityType.BatteryCapabilityType
        16 -> ECapabilityType.RangeCheckCapabilityType
        17 -> ECapabilityType.DeviceStateCapabilityType
        18 -> ECapabilityType.DivViewCapabilityType
        19 -> ECapabilityType.BioCapabilityType
        20 -> ECapabilityType.ScreensaverCapabilityType
        21 -> ECapabilityType.AlarmCapabilityType
        22 -> ECapabilityType.IotScenariosCapabilityType
        23 -> ECapabilityType.VolumeCapabilityType
        24 -> ECapabilityType.AudioFilePlayerCapabilityType
        25 -> ECapabilityType.LayeredDivUICapabilityType
        26 -> ECapabilityType.AndroidSettingsCapabilityType
        27 -> ECapabilityType.CoverCapabilityType
        28 -> ECapabilityType.SearchCapabilityType
        29 -> ECapabilityType.TvChannelCapabilityType
        30 -> ECapabilityType.VideoDetailsScreenCapabilityType
        31 -> ECapabilityType.GeoSyncCapabilityType
        32 -> ECapabilityType.VideoPlayerControlCapabilityType
        33 -> ECapabilityType.PhoneCallCapabilityType
        34 -> ECapabilityType.NaturalGasSensorCapabilityType
        35 -> ECapabilityType.IrCapabilityType
        36 -> ECapabilityType.IrRemoteCapabilityType
        37 -> ECapabilityType.DoNotDisturbCapabilityType
        38 -> ECapabilityType.SourceInputCapabilityType
        39 -> ECapabilityType.AppLaunchCapabilityType
        40 -> ECapabilityType.AppsMarketCapabilityType
        41 -> ECapabilityType.SerialNavigatorCapabilityType
        42 -> ECapabilityType.AutoHeadTextMessagingCapabilityType
        43 -> ECapabilityType.LocalizationCapabilityType
        44 -> ECapabilityType.SmokeSensorCapabilityType
        45 -> ECapabilityType.HybridAsrCapabilityType
        46 -> ECapabilityType.AudioPlayerCapabilityType
        47 -> ECapabilityType.StereoPairCapabilityType
        48 -> ECapabilityType.NotificationCapabilityType
        49 -> ECapabilityType.CategoryCapabilityType
        50 -> ECapabilityType.BuzzerCapabilityType
        51 -> ECapabilityType.AliceCapabilityType
        52 -> ECapabilityType.InformersCapabilityType
        53 -> ECapabilityType.WatchListCapabilityType
        54 -> ECapabilityType.PlaybackControlCapabilityType
        55 -> ECapabilityType.AdhanCapabilityType
        56 -> ECapabilityType.DeviceControlPanelCapabilityType
        57 -> ECapabilityType.LocalIoTCapabilityType
        58 -> ECapabilityType.CommandSpotterCapabilityType
        59 -> ECapabilityType.MultiAccountCapabilityType
        60 -> ECapabilityType.OtaCapabilityType
        61 -> ECapabilityType.BleSetupCapabilityType
        62 -> ECapabilityType.TvUpdateCapabilityType
        63 -> ECapabilityType.KidsCapabilityType
        64 -> ECapabilityType.VoiceActivityDetectorCapabilityType
        65 -> ECapabilityType.LyricsCapabilityType
        66 -> ECapabilityType.IotIndicatorCapabilityType
        67 -> ECapabilityType.BrickCapabilityType
        68 -> ECapabilityType.TvCatalogCapabilityType
        69 -> ECapabilityType.DeeplinkCapabilityType
        70 -> ECapabilityType.LightSequenceCapabilityType
        71 -> ECapabilityType.SensorSoundAlarmMuteCapabilityType
        72 -> ECapabilityType.YaBrowserCapabilityType
        73 -> ECapabilityType.SmartHomeClientViewCapabilityType
        74 -> ECapabilityType.AliceProCapabilityType
        75 -> ECapabilityType.YaDiskCapabilityType
        76 -> ECapabilityType.BluetoothCapabilityType
        77 -> ECapabilityType.ThermostatType
        78 -> ECapabilityType.AccessibilityVoiceControlType
        79 -> ECapabilityType.ScreenBrightnessCapabilityType
        80 -> ECapabilityType.FirmwareCapabilityType
        81 -> ECapabilityType.YoutubePlayerCapabilityType
        82 -> ECapabilityType.NightModeCapabilityType
        83 -> ECapabilityType.IntonationSpottingCapabilityType
        84 -> ECapabilityType.WifiCapabilityType
        85 -> ECapabilityType.ColdstartCapabilityType
        86 -> ECapabilityType.ScreenCapabilityType
        87 -> ECapabilityType.SystemUiCapabilityType
        88 -> ECapabilityType.VisualSpottingCapabilityType
        89 -> ECapabilityType.VideoMainScreenCapabilityType
        90 -> ECapabilityType.TeaserCapabilityType
        91 -> ECapabilityType.FeatureBoardingCapabilityType
        92 -> ECapabilityType.MusicPlatformQueueCapabilityType
        93 -> ECapabilityType.VideoPlayerCapabilityType
        94 -> ECapabilityType.IotRelaySwitchInputModeCapabilityType
        95 -> ECapabilityType.AudioPlayerScreenCapabilityType
        96 -> ECapabilityType.IotSwitchModeCapabilityType
        97 -> ECapabilityType.SmartVolumeCapabilityType
        98 -> ECapabilityType.EnrollmentScreenUiCapabilityType
        99 -> ECapabilityType.IotIdentifyCapabilityType
        100 -> ECapabilityType.ClockCapabilityType
        101 -> ECapabilityType.NoiseReductionCapabilityType
        102 -> ECapabilityType.IotPowerProfileCapabilityType
        103 -> ECapabilityType.BugreportCapabilityType
        104 -> ECapabilityType.WhatsNewCapabilityType
        105 -> ECapabilityType.HeatingVentilationAirConditioningCapabilityType
        106 -> ECapabilityType.PhoneCallsUICapabilityType
        107 -> ECapabilityType.AliceShowCapabilityType
        108 -> ECapabilityType.MakeOrderCapabilityType
        109 -> ECapabilityType.WebVideoPlayerControlCapabilityType
        110 -> ECapabilityType.GestureRecognitionCapabilityType
        111 -> ECapabilityType.IotRelayPulseModeCapabilityType
        112 -> ECapabilityType.SetupCapabilityType
        113 -> ECapabilityType.AutomotiveBodyCapabilityType
        114 -> ECapabilityType.AliceChatCapabilityType
        115 -> ECapabilityType.HdmiOutputCapabilityType
        116 -> ECapabilityType.ScreenNavigationCapabilityType
        117 -> ECapabilityType.AliceVisionCapabilityType
        118 -> ECapabilityType.CradleCapabilityType
        119 -> ECapabilityType.IotCameraPositioningCapabilityType
        120 -> ECapabilityType.IotVideoStreamCapabilityType
        121 -> ECapabilityType.IotInterlockCapabilityType
        122 -> ECapabilityType.ScreenshotCapabilityType
        123 -> ECapabilityType.MultiroomCapabilityType
        124 -> ECapabilityType.IotEnableClientCapabilityType
        125 -> ECapabilityType.IotLevelEmitterCapabilityType
        126 -> ECapabilityType.IotSettingChildLockCapabilityType
        127 -> ECapabilityType.AutomotiveMassageCapabilityType
        128 -> ECapabilityType.FaceRecognitionCapabilityType
        129 -> ECapabilityType.IotBallastConfigurationCapabilityType
        130 -> ECapabilityType.MusicVerticalCapabilityType
        131 -> ECapabilityType.PlayerControlCapabilityType
        132 -> ECapabilityType.MusicSearchCapabilityType
        133 -> ECapabilityType.AutomotiveHudCapabilityType
        134 -> ECapabilityType.AutomotiveAmbientLightingCapabilityType
        135 -> ECapabilityType.PrivacyModeCapabilityType
        136 -> ECapabilityType.SyncRemindersCapabilityType
        137 -> ECapabilityType.AutomotiveInstrumentPanelCapabilityType
        138 -> ECapabilityType.CameraLocalArchiveCapabilityType
        139 -> ECapabilityType.RemindersCapabilityType
        140 -> ECapabilityType.FmRadioCapabilityType
        141 -> ECapabilityType.CounterActivationCapabilityType
        142 -> ECapabilityType.IotUxLayoutCapabilityType
        143 -> ECapabilityType.VoiceEnrollmentCapabilityType
        144 -> ECapabilityType.ClockAppCapabilityType
        145 -> ECapabilityType.VideoObjectDetectionCapabilityType
        146 -> ECapabilityType.NightVisionCapabilityType
        147 -> ECapabilityType.IotZigbeeNodeCapabilityType
        148 -> ECapabilityType.NoiseDetectorCapabilityType
        149 -> ECapabilityType.LongPollingCapabilityType
        150 -> ECapabilityType.IotTrackingCapabilityType
        151 -> ECapabilityType.IotOccupancyCapabilityType
        152 -> ECapabilityType.StandbyCapabilityType
        153 -> ECapabilityType.IotZoneCapabilityType
        154 -> ECapabilityType.IotPlanarViewCapabilityType
        155 -> ECapabilityType.IotColorMusicCapabilityType
        156 -> ECapabilityType.IotAirQualityCapabilityType
        157 -> ECapabilityType.CameraSnapshotCapabilityType
        158 -> ECapabilityType.AppFunctionsCapabilityType
        159 -> ECapabilityType.IotDisplayOrientationCapabilityType
        160 -> ECapabilityType.CameraSubscriptionCapabilityType
        161 -> ECapabilityType.TvGalleryControlCapabilityType
        162 -> ECapabilityType.IotWindowOpenDetectionCapabilityType
        163 -> ECapabilityType.IotAutoCalibrationCapabilityType
        164 -> ECapabilityType.SkillsDialogCapabilityType
        165 -> ECapabilityType.IotBindCapabilityType
        166 -> ECapabilityType.PayCapabilityType
        167 -> ECapabilityType.IotServiceabilityCapabilityType
        168 -> ECapabilityType.IotErrorListCapabilityType
        169 -> ECapabilityType.FileUploadCapabilityType
        170 -> ECapabilityType.IotDoorCapabilityType
        171 -> ECapabilityType.IotAntifreezeCapabilityType
        172 -> ECapabilityType.IotAntiscaleCapabilityType
        173 -> ECapabilityType.AttachmentRenderCapabilityType
        174 -> ECapabilityType.TapModeCapabilityType
        175 -> ECapabilityType.NoiseCancellationCapabilityType
        176 -> ECapabilityType.AliceChatSettingsCapabilityType
        177 -> ECapabilityType.LedMaskCapabilityType
        178 -> ECapabilityType.IotCustomLocalityCapabilityType
        179 -> ECapabilityType.AliceFileDownloadCapabilityType
        180 -> ECapabilityType.SpeechModeUiCapabilityType
        181 -> ECapabilityType.AppRatingCapabilityType
        182 -> ECapabilityType.IotMotorControlCapabilityType
        183 -> ECapabilityType.IotWorkSpeedCapabilityType
        184 -> ECapabilityType.IotMotorDirectionCapabilityType
        185 -> ECapabilityType.TabContentCapabilityType
        186 -> ECapabilityType.IotZigbeeNeighborCapabilityType
        187 -> ECapabilityType.MatterLocalityCapabilityType
        188 -> ECapabilityType.MetricaCapabilityType
        189 -> ECapabilityType.GoCapabilityType
        190 -> ECapabilityType.IotZigbeeCoordinatorCapabilityType
        191 -> ECapabilityType.AppNotificationCapabilityType
        192 -> ECapabilityType.IotMotorLimitsCapabilityType
        193 -> ECapabilityType.AliceChatHapticCapabilityType
        194 -> ECapabilityType.AutomotivePanoramicDisplayCapabilityType
        195 -> ECapabilityType.AutomotiveInfoCapabilityType
        196 -> ECapabilityType.LightingReactionCapabilityType
        197 -> ECapabilityType.ColorMusicCapabilityType
        198 -> ECapabilityType.BestPriceCapabilityType
        199 -> ECapabilityType.ZenohLocalityCapabilityType
        200 -> ECapabilityType.ColorAnimationCapabilityType
        // Last mapped capability number; every larger value reaches the else branch and returns
        // null.
        201 -> ECapabilityType.NotesCapabilityType
        else -> null
      }
    }
  }

  /**
   * Wire enum for directive kinds. The constants are grouped by feature in declaration order, not
   * sorted by number, so ordinal and value differ. For example, ToggleOnOffDirectiveType is third
   * in declaration order but carries 54. The numbers are also sparse, with unused values such as
   * 33 and 77, so fromValue is the only reliable way to tell whether a number has a constant.
   */
  enum class EDirectiveType(
    override val value: Int,
  ) : WireEnum {
    /**
     * Zero is both the proto3 default and the identity value passed to this enum's adapter below.
     */
    UnknownDirectiveType(0),
    OnOffDirectiveType(1),
    /**
     * Placed beside OnOffDirectiveType by topic while its number, 54, sits far away numerically. A
     * new constant added to a group has to pick a number that fromValue does not already map, not
     * simply the next number after its neighbour.
     */
    ToggleOnOffDirectiveType(54),
    SetStartupModeDirectiveType(192),
    ScreenOffDirectiveType(267),
    OnWithTimedOffDirectiveType(308),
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
    /**
     * StartCalibrationLevelDirectiveType joins the level group here with number 468. That number
     * comes well after the other level constants, which sit at 5 to 8, 230 and 260.
     */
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
     * 34 follows AlarmAddDirectiveType's 32 with 33 left unmapped. A directive number 33 on the
     * wire therefore has no constant and is kept only as an unknown field.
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
    /**
     * OpenSerialNavigatorType, at 139, is a separate constant from
     * OpenSerialNavigatorDirectiveType, at 105, further down. The two names differ only by the
     * Directive segment, so a lookup by name must use the exact spelling.
     */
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
    /**
     * This constant is distinct from OpenSerialNavigatorType above. Their wire numbers are 105 and
     * 139, and decoding keeps them apart by number.
     */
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
    /**
     * SendBugReportType (285) and LegacySendBugReportType (360) are two constants with two wire
     * numbers. Neither name ends in DirectiveType.
     */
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
    /**
     * Unlike most constants here, this name ends in Directive rather than DirectiveType. The same
     * holds for IotCustomLocalityStartDirective and ZenohLocalityStartDirective, so a search on
     * the usual suffix misses them.
     */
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
     * 671 is the largest directive number and is far above the rest, which stop at 518. fromValue
     * handles it with a separate final branch, and every number from 519 to 670 is unmapped. As a
     * varint it takes two bytes on the wire rather than one.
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
     * Last constant in declaration order, at 518. It is not the largest number; that is 671 above,
     * so the end of this list cannot be used to find the next free number.
     */
    SyncNotesDirectiveType(518),
    ;

    /**
     * Companion holding the adapter and number lookup for EDirectiveType.
     */
    companion object {
      /**
       * Java-visible static adapter. TMeta's tag-1 WireField string and its encode and decode code
       * both reach the directive codec through this field.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<EDirectiveType> = object : EnumAdapter<EDirectiveType>(EDirectiveType::class, Syntax.PROTO_3, EDirectiveType.UnknownDirectiveType) {
        // Delegates to fromValue, so any number without a branch there makes the adapter throw
        // EnumConstantNotFoundException. TMeta's decoder catches that exception to keep the number
        // instead of failing.
        override fun fromValue(value: Int): EDirectiveType? = EDirectiveType.fromValue(value)
      }

      /**
       * Table lookup from a wire number to a directive, listed in rising numeric order. For
       * example, 54 gives ToggleOnOffDirectiveType and 308 gives OnWithTimedOffDirectiveType,
       * while any number with no branch, such as 33, returns null.
       */
      @JvmStatic
      fun fromValue(value: Int): EDirectiveType? = when (value) {
        0 -> EDirectiveType.UnknownDirectiveType
        1 -> EDirectiveType.OnOffDirectiveType
        2 -> EDirectiveType.IotStartDiscoveryDirectiveType
        3 -> EDirectiveType.IotFinishDiscoveryDirectiveType
        4 -> EDirectiveType.IotForgetDevicesDirectiveType
        5 -> EDirectiveType.SetAbsoluteLevelDirectiveType
        6 -> EDirectiveType.SetRelativeLevelDirectiveType
        7 -> EDirectiveType.StartMoveLevelDirectiveType
        8 -> EDirectiveType.StopMoveLevelDirectiveType
        9 -> EDirectiveType.SetColorSceneDirectiveType
        10 -> EDirectiveType.IotStartTuyaBroadcastDirectiveType
        11 -> EDirectiveType.WebOSLaunchAppDirectiveType
        12 -> EDirectiveType.WebOSShowGalleryDirectiveType
        13 -> EDirectiveType.IotRestoreNetworksDirectiveType
        14 -> EDirectiveType.IotCancelDiscoveryDirectiveType
        15 -> EDirectiveType.IotDeleteNetworksDirectiveType
        16 -> EDirectiveType.SetAdjustableEqualizerBandsDirectiveType
        17 -> EDirectiveType.SetFixedEqualizerBandsDirectiveType
        18 -> EDirectiveType.DrawAnimationDirectiveType
        19 -> EDirectiveType.SetTemperatureKDirectiveType
        20 -> EDirectiveType.StartVideoCallLoginDirectiveType
        21 -> EDirectiveType.StartVideoCallDirectiveType
        22 -> EDirectiveType.AcceptVideoCallDirectiveType
        23 -> EDirectiveType.DiscardVideoCallDirectiveType
        24 -> EDirectiveType.StartRouteManagerDirectiveType
        25 -> EDirectiveType.StopRouteManagerDirectiveType
        26 -> EDirectiveType.ShowRouteManagerDirectiveType
        27 -> EDirectiveType.IotEnableNetworkDirectiveType
        28 -> EDirectiveType.ContinueRouteManagerDirectiveType
        29 -> EDirectiveType.OpenScreensaverDirectiveType
        30 -> EDirectiveType.StashViewDirectiveType
        31 -> EDirectiveType.UnstashViewDirectiveType
        32 -> EDirectiveType.AlarmAddDirectiveType
        // 33 is skipped between the 32 and 34 branches, so fromValue(33) goes to else and returns
        // null.
        34 -> EDirectiveType.AlarmUpdateDirectiveType
        35 -> EDirectiveType.AddIotScenariosDirectiveType
        36 -> EDirectiveType.RemoveIotScenariosDirectiveType
        37 -> EDirectiveType.SyncIotScenariosDirectiveType
        38 -> EDirectiveType.EnableScreenDirectiveType
        39 -> EDirectiveType.DisableScreenDirectiveType
        40 -> EDirectiveType.VolumeMuteDirectiveType
        41 -> EDirectiveType.VolumeUnmuteDirectiveType
        42 -> EDirectiveType.VideoCallMuteMicDirectiveType
        43 -> EDirectiveType.VideoCallUnmuteMicDirectiveType
        44 -> EDirectiveType.VideoCallTurnOnVideoDirectiveType
        45 -> EDirectiveType.VideoCallTurnOffVideoDirectiveType
        46 -> EDirectiveType.BioStartSoundEnrollmentDirectiveType
        47 -> EDirectiveType.LocalAudioFilePlayDirectiveType
        48 -> EDirectiveType.LocalAudioFileStopDirectiveType
        49 -> EDirectiveType.DivUIShowViewDirectiveType
        50 -> EDirectiveType.DivUIPatchViewDirectiveType
        51 -> EDirectiveType.DivUIHideViewDirectiveType
        52 -> EDirectiveType.DivUIStashViewDirectiveType
        53 -> EDirectiveType.DivUIUnstashViewDirectiveType
        54 -> EDirectiveType.ToggleOnOffDirectiveType
        55 -> EDirectiveType.OpenAndroidSettingsDirectiveType
        56 -> EDirectiveType.CoverOpenDirectiveType
        57 -> EDirectiveType.CoverCloseDirectiveType
        58 -> EDirectiveType.CoverStopDirectiveType
        59 -> EDirectiveType.CoverSetPositionDirectiveType
        60 -> EDirectiveType.CoverSetDirectionDirectiveType
        61 -> EDirectiveType.CoverSetSpeedDirectiveType
        62 -> EDirectiveType.CoverResetLimitsDirectiveType
        63 -> EDirectiveType.CoverSetLimitDirectiveType
        64 -> EDirectiveType.OpenSearchDirectiveType
        65 -> EDirectiveType.TurnOnTvChannelDirectiveType
        66 -> EDirectiveType.OpenTvChannelSettingsDirectiveType
        67 -> EDirectiveType.OpenTvProgramDirectiveType
        68 -> EDirectiveType.AddTvChannelFavoritesDirectiveType
        69 -> EDirectiveType.DeleteTvChannelFavoritesDirectiveType
        70 -> EDirectiveType.OpenVideoDetailsScreenDirectiveType
        71 -> EDirectiveType.SetDivVariablesDirectiveType
        72 -> EDirectiveType.MultiaccountAddAccountDirectiveType
        73 -> EDirectiveType.MultiaccountRemoveAccountDirectiveType
        74 -> EDirectiveType.EnrollmentStartDirectiveType
        75 -> EDirectiveType.EnrollmentCancelDirectiveType
        76 -> EDirectiveType.EnrollmentFinishDirectiveType
        // 77 and 78 have no branches between 76 and 79. Both numbers resolve to null.
        79 -> EDirectiveType.DivUIHideAllViewsDirectiveType
        80 -> EDirectiveType.VideoCallSetActionOnCallEndDirectiveType
        81 -> EDirectiveType.SetLocationDirectiveType
        82 -> EDirectiveType.SetTimezoneDirectiveType
        83 -> EDirectiveType.ChangeVideoPlayerTrackDirectiveType
        84 -> EDirectiveType.ShowVideoPlayerTrackSettingsDirectiveType
        85 -> EDirectiveType.VideoCallLogoutDirectiveType
        86 -> EDirectiveType.LoadScreensaversDirectiveType
        87 -> EDirectiveType.TryIrCommandDirectiveType
        88 -> EDirectiveType.TryIrAcCommandDirectiveType
        89 -> EDirectiveType.RecordIrPulseDirectiveType
        90 -> EDirectiveType.AddIrRemoteDirectiveType
        91 -> EDirectiveType.ForgetIrRemoteDirectiveType
        92 -> EDirectiveType.RestoreIrRemotesDirectiveType
        93 -> EDirectiveType.SendIrCommandDirectiveType
        94 -> EDirectiveType.SendIrAcCommandDirectiveType
        95 -> EDirectiveType.PhoneCallsAddAccountDirectiveType
        96 -> EDirectiveType.PhoneCallsDeleteAccountDirectiveType
        97 -> EDirectiveType.PhoneCallsConnectAccountDirectiveType
        98 -> EDirectiveType.PhoneCallsMakeCallDirectiveType
        99 -> EDirectiveType.PhoneCallsAcceptCallDirectiveType
        100 -> EDirectiveType.PhoneCallsHangUpCallDirectiveType
        101 -> EDirectiveType.OpenSourceInputDirectiveType
        102 -> EDirectiveType.OpenSourceInputsListDirectiveType
        103 -> EDirectiveType.LaunchAppDirectiveType
        104 -> EDirectiveType.OpenAppDetailsDirectiveType
        105 -> EDirectiveType.OpenSerialNavigatorDirectiveType
        106 -> EDirectiveType.SetMotionDetectionIntervalType
        107 -> EDirectiveType.ShowExternalCinemasDirectiveType
        108 -> EDirectiveType.ContinueScenarioLaunchDirectiveType
        109 -> EDirectiveType.WaitScenarioDelayDirectiveType
        110 -> EDirectiveType.SendExecuteNonLocalStepEventDirectiveType
        111 -> EDirectiveType.SendLocalStepsFinishedEventDirectiveType
        112 -> EDirectiveType.TimerSetDirectiveType
        113 -> EDirectiveType.TimerCancelDirectiveType
        114 -> EDirectiveType.TimerPauseDirectiveType
        115 -> EDirectiveType.TimerResumeDirectiveType
        116 -> EDirectiveType.AlarmSnoozeDirectiveType
        117 -> EDirectiveType.AutoHeadTextMessagingSendMessageDirectiveType
        118 -> EDirectiveType.AlarmStopDirectiveType
        119 -> EDirectiveType.SetLocalizationDirectiveType
        120 -> EDirectiveType.AlarmSoundSettingsUpdateDirectiveType
        121 -> EDirectiveType.AutoHeadTextMessagingEnableSyncDirectiveType
        122 -> EDirectiveType.AutoHeadTextMessagingDisableSyncDirectiveType
        123 -> EDirectiveType.NotifyDirectiveType
        124 -> EDirectiveType.SetHueAndSaturationDirectiveType
        125 -> EDirectiveType.SetHueDirectiveType
        126 -> EDirectiveType.SetSaturationDirectiveType
        127 -> EDirectiveType.ActivateOwnAppDirectiveType
        128 -> EDirectiveType.CategoryDirectiveType
        129 -> EDirectiveType.PhoneCallsProcessIncomingCallDirectiveType
        130 -> EDirectiveType.BuzzerPlayDirectiveType
        131 -> EDirectiveType.OpenTvChannelsCategoryDirectiveType
        132 -> EDirectiveType.AlarmCancelDirectiveType
        133 -> EDirectiveType.UpdateInformerDirectiveType
        134 -> EDirectiveType.UpdateAllInformersDirectiveType
        135 -> EDirectiveType.PhoneCallsIgnoreIncomingCallDirectiveType
        136 -> EDirectiveType.AutoHeadTextMessagingOpenPopupMessageDirectiveType
        137 -> EDirectiveType.ApproveNotifyDirectiveType
        138 -> EDirectiveType.BuyCurrentDirectiveType
        139 -> EDirectiveType.OpenSerialNavigatorType
        140 -> EDirectiveType.AddToWatchListDirectiveType
        141 -> EDirectiveType.RemoveFromWatchListDirectiveType
        142 -> EDirectiveType.OpenCurrentContentTrailerDirectiveType
        143 -> EDirectiveType.ShowTvCategoriesDirectiveType
        144 -> EDirectiveType.HideTvCategoriesDirectiveType
        145 -> EDirectiveType.AdhanSetSoundLevelDirectiveType
        146 -> EDirectiveType.AdhanSetMuezzinSettingsDirectiveType
        147 -> EDirectiveType.AdhanAddOrUpdateDirectiveType
        148 -> EDirectiveType.AdhanRemoveDirectiveType
        149 -> EDirectiveType.AdhanUpdateActivationTimesDirectiveType
        150 -> EDirectiveType.AdhanStopDirectiveType
        151 -> EDirectiveType.FetchEnrollmentAudioDirectiveType
        152 -> EDirectiveType.SetAudioPlayerSequenceStateDirectiveType
        153 -> EDirectiveType.SyncIoTUserInfoDirectiveType
        154 -> EDirectiveType.SetIoTUserInfoDirectiveType
        155 -> EDirectiveType.AudioPlayerPlayDirectiveType
        156 -> EDirectiveType.AudioPlayerLikeDirectiveType
        157 -> EDirectiveType.AudioPlayerUnlikeDirectiveType
        158 -> EDirectiveType.AudioPlayerDislikeDirectiveType
        159 -> EDirectiveType.AudioPlayerUndislikeDirectiveType
        160 -> EDirectiveType.AudioPlayerNextDirectiveType
        161 -> EDirectiveType.AudioPlayerPreviousDirectiveType
        162 -> EDirectiveType.AudioPlayerRepeatOneDirectiveType
        163 -> EDirectiveType.AudioPlayerRepeatAllDirectiveType
        164 -> EDirectiveType.CancelRecordIrPulseDirectiveType
        165 -> EDirectiveType.EnableCommandPhrasesDirectiveType
        166 -> EDirectiveType.OpenPlayerTvChannelListDirectiveType
        167 -> EDirectiveType.OpenPlayerTvProgramDirectiveType
        168 -> EDirectiveType.OpenQRPaymentDirectiveType
        // 169 is missing between 168 and 170, so it is treated as unrecognized when decoded.
        170 -> EDirectiveType.AudioPlayerUnrepeatDirectiveType
        171 -> EDirectiveType.AudioPlayerShuffleDirectiveType
        172 -> EDirectiveType.AudioPlayerUnshuffleDirectiveType
        173 -> EDirectiveType.SwitchAccountDirectiveType
        174 -> EDirectiveType.OtaApplyDirectiveType
        175 -> EDirectiveType.StartBleDiscoveryDirectiveType
        176 -> EDirectiveType.StartBleSetupDirectiveType
        177 -> EDirectiveType.InstallTvUpdateDirectiveType
        178 -> EDirectiveType.DownloadTvUpdateDirectiveType
        179 -> EDirectiveType.ShowWhatYouCanDirectiveType
        180 -> EDirectiveType.VideoSkipAdvertisementDirectiveType
        181 -> EDirectiveType.VolumeStartVolumeChangeDirectiveType
        182 -> EDirectiveType.VolumeStopVolumeChangeDirectiveType
        183 -> EDirectiveType.OptionalDirectiveType
        184 -> EDirectiveType.WebOSManageAppDirectiveType
        185 -> EDirectiveType.CancelAutoskipDirectiveType
        186 -> EDirectiveType.KidsStartAwakeningDirectiveType
        187 -> EDirectiveType.KidsStopAwakeningDirectiveType
        188 -> EDirectiveType.OpenAccountListDirectiveType
        189 -> EDirectiveType.HideTvUpdateDirectiveType
        190 -> EDirectiveType.RetryTvUpdateDirectiveType
        // 191 is skipped here; the sequence jumps from 190 straight to 192.
        192 -> EDirectiveType.SetStartupModeDirectiveType
        193 -> EDirectiveType.IotSetDisabledIndicatorDirectiveType
        194 -> EDirectiveType.DisableCommandPhrasesDirectiveType
        195 -> EDirectiveType.OpenCatalogDirectiveType
        196 -> EDirectiveType.AudioPlayerGetLyricsDirectiveType
        197 -> EDirectiveType.DivUICallTerminateActionsDirectiveType
        198 -> EDirectiveType.StartLightSequenceDirectiveType
        199 -> EDirectiveType.StopLightSequenceDirectiveType
        200 -> EDirectiveType.SensorSoundAlarmMuteDirectiveType
        201 -> EDirectiveType.ToggleSensorSoundAlarmMuteDirectiveType
        202 -> EDirectiveType.ForceOtaRequestDirectiveType
        203 -> EDirectiveType.SetIoTAccountSettingsDirectiveType
        204 -> EDirectiveType.RouteDirectiveType
        205 -> EDirectiveType.CalculateVoiceprintDirectiveType
        206 -> EDirectiveType.ScenarioVoiceTriggerDirectiveType
        207 -> EDirectiveType.DivUICallActionsGroupsDirectiveType
        208 -> EDirectiveType.IotSyncEndpointsDirectiveType
        209 -> EDirectiveType.OpenUrlDirectiveType
        210 -> EDirectiveType.MultiaccountRemoveAccountPersIdDirectiveType
        211 -> EDirectiveType.SetVadActionDirectiveType
        212 -> EDirectiveType.VideoCallTurnOnAutoCropDirectiveType
        213 -> EDirectiveType.VideoCallTurnOffAutoCropDirectiveType
        214 -> EDirectiveType.OpenBrowserDirectiveType
        215 -> EDirectiveType.OpenSmartHomePageDirectiveType
        216 -> EDirectiveType.YaDiskAlbumItemsDataDirectiveType
        217 -> EDirectiveType.AudioPlayerSetSpeedLevelDirectiveType
        218 -> EDirectiveType.VideoSetSpeedLevelDirectiveType
        219 -> EDirectiveType.ConnectBluetoothDirectiveType
        220 -> EDirectiveType.ScheduleActionDirectiveType
        221 -> EDirectiveType.CancelScheduledActionDirectiveType
        222 -> EDirectiveType.DisconnectBluetoothDirectiveType
        // 223 has no branch between 222 and 224.
        224 -> EDirectiveType.SetDoNotDisturbStateDirectiveType
        225 -> EDirectiveType.OpenSmartHomeDirectiveType
        226 -> EDirectiveType.CloseScreensaverDirectiveType
        227 -> EDirectiveType.ThermostatModeSetDirectiveType
        228 -> EDirectiveType.ThermostatSetAbsoluteSetpointDirectiveType
        229 -> EDirectiveType.ThermostatSetRelativeSetpointDirectiveType
        230 -> EDirectiveType.TransitionLevelDirectiveType
        231 -> EDirectiveType.AccessibilityPressButtonByIdDirectiveType
        232 -> EDirectiveType.SetBrightnessLevelDirectiveType
        233 -> EDirectiveType.CheckFirmwareUpdateDirectiveType
        234 -> EDirectiveType.PlayerSkipToNextDirectiveType
        235 -> EDirectiveType.PlayerSkipToPreviousDirectiveType
        236 -> EDirectiveType.IotFinishSystemDiscoveryDirectiveType
        237 -> EDirectiveType.AccessibilityWriteTextInInputDirectiveType
        238 -> EDirectiveType.RefreshAccountDirectiveType
        239 -> EDirectiveType.SetIntonationSpottingDirectiveType
        240 -> EDirectiveType.ConnectToNetworkDirectiveType
        241 -> EDirectiveType.SetWifiConfigurationDirectiveType
        242 -> EDirectiveType.SetNightModeDirectiveType
        243 -> EDirectiveType.OpenColdstartRecommendationsDirectiveType
        244 -> EDirectiveType.ForceSyncWifiConfigurationDirectiveType
        245 -> EDirectiveType.ShowVolumeDirectiveType
        246 -> EDirectiveType.SetVisualSpottingDirectiveType
        247 -> EDirectiveType.YoutubeOpenAccountsDirectiveType
        248 -> EDirectiveType.OpenVideoMainScreenDirectiveType
        249 -> EDirectiveType.OpenTvChannelsScreenCentaurDirectiveType
        250 -> EDirectiveType.SetAutoBrightnessDirectiveType
        251 -> EDirectiveType.AddTeaserDirectiveType
        252 -> EDirectiveType.RotateTeasersDirectiveType
        253 -> EDirectiveType.RemoveTeaserDirectiveType
        254 -> EDirectiveType.VolumeSetDirectiveType
        // 255 is unmapped; the branches go from 254 to 256.
        256 -> EDirectiveType.StartFeatureBoardingDirectiveType
        257 -> EDirectiveType.OpenYoutubeUriDirectiveType
        258 -> EDirectiveType.SetGmtDirectiveType
        259 -> EDirectiveType.ApplyMusicPlatformQueueDirectiveType
        260 -> EDirectiveType.StopTransitionLevelDirectiveType
        261 -> EDirectiveType.SetFullScreenModeDirectiveType
        262 -> EDirectiveType.YoutubeLikeDirectiveType
        263 -> EDirectiveType.YoutubeDislikeDirectiveType
        264 -> EDirectiveType.IotSetRelaySwitchInputModeDirectiveType
        265 -> EDirectiveType.ShowAudioPlayerScreenDirectiveType
        266 -> EDirectiveType.IotSetSwitchModeDirectiveType
        267 -> EDirectiveType.ScreenOffDirectiveType
        268 -> EDirectiveType.CentaurOpenVideoDetailsScreenDirectiveType
        269 -> EDirectiveType.CentaurOpenSeriesScreenDirectiveType
        270 -> EDirectiveType.CentaurOpenVideoPurchaseScreenDirectiveType
        271 -> EDirectiveType.AddAccountDirectiveType
        272 -> EDirectiveType.StartEnrollmentOnboardingDirectiveType
        273 -> EDirectiveType.ShowEnrollmentUserAvatarDirectiveType
        274 -> EDirectiveType.ShowEnrollmentPhraseDirectiveType
        275 -> EDirectiveType.IotStartIdentifyDirectiveType
        276 -> EDirectiveType.TimerStopDirectiveType
        277 -> EDirectiveType.PhoneCallsRefreshAccountDirectiveType
        278 -> EDirectiveType.LocalAddAccountDirectiveType
        279 -> EDirectiveType.NoiseReductionSetModeDirectiveType
        280 -> EDirectiveType.HideClockDirectiveType
        281 -> EDirectiveType.ShowClockDirectiveType
        282 -> EDirectiveType.IotSetPowerProfileDirectiveType
        // 283 is absent between 282 and 284, so that number decodes as unrecognized.
        284 -> EDirectiveType.PhoneCallsOpenDeviceCallUiDirectiveType
        285 -> EDirectiveType.SendBugReportType
        286 -> EDirectiveType.PhoneCallsSetMicMuteDirectiveType
        287 -> EDirectiveType.FinishEnrollmentUiDirectiveType
        288 -> EDirectiveType.ShowWhatsNewDirectiveType
        289 -> EDirectiveType.SetConditioningSystemStateDirectiveType
        290 -> EDirectiveType.OpenDeviceCallUIDirectiveType
        291 -> EDirectiveType.GetCallableDevicesDirectiveType
        292 -> EDirectiveType.AliceShowStartDirectiveType
        293 -> EDirectiveType.MakeOrderProcessSearchResultsDirectiveType
        294 -> EDirectiveType.AliceShowStopDirectiveType
        295 -> EDirectiveType.SetCoolingSystemStateDirectiveType
        // 296 is skipped between 295 and 297.
        297 -> EDirectiveType.DontAutoPlayRelatedVideoDirectiveType
        298 -> EDirectiveType.ExpandAccountListDirectiveType
        299 -> EDirectiveType.ShowLoginScreenDirectiveType
        300 -> EDirectiveType.AuthorizePupaDirectiveType
        301 -> EDirectiveType.SetAutoConditioningSystemStateDirectiveType
        302 -> EDirectiveType.AliceBlockDirectiveType
        303 -> EDirectiveType.AliceUnblockDirectiveType
        304 -> EDirectiveType.ShowEpisodeDirectiveType
        305 -> EDirectiveType.SetGestureRecognitionDirectiveType
        306 -> EDirectiveType.SetHvacSeatTemperatureDirectiveType
        307 -> EDirectiveType.SerialNavigatorOpenPurchaseDirectiveType
        308 -> EDirectiveType.OnWithTimedOffDirectiveType
        309 -> EDirectiveType.IotSetPulseTimeDirectiveType
        310 -> EDirectiveType.MakeOrderLaunchApplicationDirectiveType
        311 -> EDirectiveType.StartSetupDirectiveType
        312 -> EDirectiveType.AudioPlayerEnableKaraokeModeDirectiveType
        313 -> EDirectiveType.AudioPlayerDisableKaraokeModeDirectiveType
        314 -> EDirectiveType.SetHvacRecirculationStateDirectiveType
        315 -> EDirectiveType.SetHvacTemperatureDirectiveType
        // 316 has no branch between 315 and 317.
        317 -> EDirectiveType.UpdateTtsPlaceholderDirectiveType
        318 -> EDirectiveType.SetHvacDefrosterStateDirectiveType
        319 -> EDirectiveType.SetSteeringWheelHeatingStateDirectiveType
        320 -> EDirectiveType.SetFanDirectionDirectiveType
        321 -> EDirectiveType.SetHvacFanSpeedDirectiveType
        322 -> EDirectiveType.MakeOrderUpdateStateDirectiveType
        323 -> EDirectiveType.OpenBodySideMirrorsDirectiveType
        324 -> EDirectiveType.OpenBodyTrunkDirectiveType
        325 -> EDirectiveType.ShowVoiceprintRemoveSuccessDirectiveType
        326 -> EDirectiveType.SetHvacSeatVentilationDirectiveType
        327 -> EDirectiveType.OpenBodySunVisorDirectiveType
        328 -> EDirectiveType.OpenBodyTrapdoorDirectiveType
        329 -> EDirectiveType.OpenBodyWindowDirectiveType
        330 -> EDirectiveType.ProcessIncomingVideoCallDirectiveType
        331 -> EDirectiveType.FillChatInputDirectiveType
        332 -> EDirectiveType.VocalizeDirectiveType
        333 -> EDirectiveType.ShareEnrolledPersonDirectiveType
        334 -> EDirectiveType.AddEnrolledPersonDirectiveType
        335 -> EDirectiveType.CecVolumeUpDirectiveType
        336 -> EDirectiveType.CecVolumeDownDirectiveType
        337 -> EDirectiveType.CloseCardDirectiveType
        338 -> EDirectiveType.OpenAppsMarketDirectiveType
        339 -> EDirectiveType.AlarmUpdateSoundLevelDirectiveType
        340 -> EDirectiveType.SendVideoFrameCallbackDirectiveType
        341 -> EDirectiveType.SetIotScenariosActivityDirectiveType
        342 -> EDirectiveType.ProcessSmartVolumeDirectiveType
        343 -> EDirectiveType.MakeOrderProcessCheckoutResultDirectiveType
        344 -> EDirectiveType.IotMoveCameraRelativeDirectiveType
        345 -> EDirectiveType.IotStartWHIPVideoStreamDirectiveType
        346 -> EDirectiveType.IotStopVideoStreamDirectiveType
        347 -> EDirectiveType.OpenDeeplinkDirectiveType
        348 -> EDirectiveType.SetIotInterlockDirectiveType
        349 -> EDirectiveType.ChildModeUnblockDirectiveType
        350 -> EDirectiveType.ShowProPurchaseScreenDirectiveType
        351 -> EDirectiveType.ShowFullscreenImageGalleryDirectiveType
        352 -> EDirectiveType.TakeScreenshotDirectiveType
        353 -> EDirectiveType.ZoomImageDirectiveType
        354 -> EDirectiveType.DownloadImageDirectiveType
        355 -> EDirectiveType.ShowPromoScreenDirectiveType
        356 -> EDirectiveType.SetIotEnableClientDirectiveType
        357 -> EDirectiveType.IotSettingChildLockDirectiveType
        358 -> EDirectiveType.SetMassageSeatSpeedDirectiveType
        // 359 is unmapped; the branches run 358 then 360.
        360 -> EDirectiveType.LegacySendBugReportType
        361 -> EDirectiveType.SetMassageModeDirectiveType
        362 -> EDirectiveType.StartFaceEnrollmentDirectiveType
        363 -> EDirectiveType.ForgetAllFacesDirectiveType
        364 -> EDirectiveType.SetIotBallastMinDirectiveType
        365 -> EDirectiveType.SetIotBallastMaxDirectiveType
        366 -> EDirectiveType.SetIotBallastMinMaxDirectiveType
        367 -> EDirectiveType.ShareImageDirectiveType
        368 -> EDirectiveType.CollectMusicVerticalDirectiveType
        369 -> EDirectiveType.TOpenProlongationScreenDirectiveType
        370 -> EDirectiveType.TSendUnblockRequestDirectiveType
        371 -> EDirectiveType.TProlongTimeLimitDirectiveType
        372 -> EDirectiveType.OpenProPurchaseScreenDirectiveType
        373 -> EDirectiveType.PlayInExternalPlayerDirectiveType
        374 -> EDirectiveType.ControlExternalPlayerDirectiveType
        375 -> EDirectiveType.PlayerControlPlayDirectiveType
        376 -> EDirectiveType.PlayerControlNextTrackDirectiveType
        377 -> EDirectiveType.PlayerControlPrevTrackDirectiveType
        378 -> EDirectiveType.PlayerControlPauseDirectiveType
        379 -> EDirectiveType.PlayerControlResumeDirectiveType
        380 -> EDirectiveType.PlayerControlShuffleDirectiveType
        381 -> EDirectiveType.PlayerControlUnshuffleDirectiveType
        382 -> EDirectiveType.PlayerControlRepeatDirectiveType
        383 -> EDirectiveType.PlayerControlReplayDirectiveType
        384 -> EDirectiveType.PlayerControlRewindDirectiveType
        385 -> EDirectiveType.PlayerControlFastForwardDirectiveType
        386 -> EDirectiveType.PlayerControlLikeDirectiveType
        387 -> EDirectiveType.PlayerControlDislikeDirectiveType
        388 -> EDirectiveType.PlayerControlUndoLikeDirectiveType
        389 -> EDirectiveType.PlayerControlUndoDislikeDirectiveType
        390 -> EDirectiveType.IotCalibrateCameraDirectiveType
        391 -> EDirectiveType.OpenMusicSearchDirectiveType
        392 -> EDirectiveType.SetHudStateDirectiveType
        393 -> EDirectiveType.SetHudBrightnessDirectiveType
        394 -> EDirectiveType.SetHudModeDirectiveType
        395 -> EDirectiveType.SetHudHeightDirectiveType
        396 -> EDirectiveType.IotMoveCameraToPositionDirectiveType
        // 397 is missing between 396 and 398 in this enum. The event enum below does map 397, and
        // the two tables are independent.
        398 -> EDirectiveType.SetAmbientLightingStateDirectiveType
        399 -> EDirectiveType.ChangeAmbientLightingColorDirectiveType
        400 -> EDirectiveType.ForceSubscriptionCheckDirectiveType
        401 -> EDirectiveType.InstallMarketAppDirectiveType
        402 -> EDirectiveType.SetPrivacyModeDirectiveType
        403 -> EDirectiveType.SetInstrumentPanelBrightnessDirectiveType
        404 -> EDirectiveType.CameraLocalArchiveListFilesDirectiveType
        405 -> EDirectiveType.CameraLocalArchiveGetFileDirectiveType
        406 -> EDirectiveType.CameraLocalArchiveGetManifestDirectiveType
        407 -> EDirectiveType.CameraLocalArchiveGetFileHeaderDirectiveType
        408 -> EDirectiveType.CameraLocalArchiveGetFileSegmentDirectiveType
        409 -> EDirectiveType.AliceStartDataInputDirective
        410 -> EDirectiveType.ForgetFaceEnrollmentDirectiveType
        411 -> EDirectiveType.OpenSmartHomeConfirmQrDirectiveType
        412 -> EDirectiveType.IotSetUxLayoutDirectiveType
        413 -> EDirectiveType.MusicSearchRequestDirectiveType
        414 -> EDirectiveType.SetChatRequestModeDirectiveType
        415 -> EDirectiveType.AddChatDiv2CardDirectiveType
        416 -> EDirectiveType.ShowAliceProBannerDirectiveType
        417 -> EDirectiveType.SetNightVisionModeDirectiveType
        418 -> EDirectiveType.OpenScreenAlarmListDirectiveType
        419 -> EDirectiveType.OpenScreenAlarmEditDirectiveType
        420 -> EDirectiveType.LongPollingJobDirectiveType
        421 -> EDirectiveType.OpenScreenTimerListDirectiveType
        422 -> EDirectiveType.OpenScreenTimerInfoDirectiveType
        423 -> EDirectiveType.FinishChatDirectiveType
        424 -> EDirectiveType.CameraLocalArchiveFormatStorageDirectiveType
        425 -> EDirectiveType.CameraLocalArchiveUnmountStorageDirectiveType
        426 -> EDirectiveType.IotStartTrackingDirectiveType
        427 -> EDirectiveType.IotStopTrackingDirectiveType
        428 -> EDirectiveType.ForgetPairedDevicesDirectiveType
        429 -> EDirectiveType.SetLyricsDirectiveType
        430 -> EDirectiveType.EnableLyricsDirectiveType
        431 -> EDirectiveType.DisableLyricsDirectiveType
        432 -> EDirectiveType.IotSetPlanarViewBasisDirectiveType
        433 -> EDirectiveType.IotCreateZoneDirectiveType
        434 -> EDirectiveType.IotUpdateZoneDirectiveType
        435 -> EDirectiveType.IotDeleteZoneDirectiveType
        436 -> EDirectiveType.IotToggleZoneDirectiveType
        437 -> EDirectiveType.IoTEndpointsStateChangedDirectiveType
        438 -> EDirectiveType.IoTEndpointsRemovedDirectiveType
        439 -> EDirectiveType.SubscribeIoTEndpointsDirectiveType
        440 -> EDirectiveType.UnsubscribeIoTEndpointsDirectiveType
        441 -> EDirectiveType.SetIotColorMusicDirectiveType
        442 -> EDirectiveType.StartMultiroomDirectiveType
        443 -> EDirectiveType.MultiroomSemanticFrameDirectiveType
        444 -> EDirectiveType.CameraSnapshotTakePictureDirectiveType
        445 -> EDirectiveType.CloseScreenAlarmActiveDirectiveType
        446 -> EDirectiveType.CloseScreenTimerActiveDirectiveType
        447 -> EDirectiveType.IotSetVideoStreamResolutionDirectiveType
        448 -> EDirectiveType.InvokeAppFunctionDirectiveType
        449 -> EDirectiveType.SetIotDisplayOrientationDirectiveType
        450 -> EDirectiveType.HideFromDelayedDirectiveType
        451 -> EDirectiveType.TogglePrivacyModeDirectiveType
        452 -> EDirectiveType.SetIotWindowOpenDetectionDirectiveType
        453 -> EDirectiveType.CameraLocalArchiveGetFileThumbnailDirectiveType
        454 -> EDirectiveType.StartIotAutoCalibrationDirectiveType
        455 -> EDirectiveType.IotBindDirectiveType
        456 -> EDirectiveType.IotUnbindDirectiveType
        457 -> EDirectiveType.LimitExceededBannerDirectiveType
        458 -> EDirectiveType.TPurchaseVideoDirectiveType
        459 -> EDirectiveType.TPurchaseSubscriptionDirectiveType
        460 -> EDirectiveType.IotSetVideoStreamKeepaliveModeDirectiveType
        // 461 is skipped between 460 and 462.
        462 -> EDirectiveType.ShowWhatsNewInSourcesDirectiveType
        463 -> EDirectiveType.StartFileUploadDirectiveType
        464 -> EDirectiveType.StartFilePollingDirectiveType
        465 -> EDirectiveType.SetIotAntifreezeDirectiveType
        466 -> EDirectiveType.SetIotAntiscaleDirectiveType
        467 -> EDirectiveType.TImageAttachmentDirectiveType
        468 -> EDirectiveType.StartCalibrationLevelDirectiveType
        469 -> EDirectiveType.ShowAliceVisionScreenDirectiveType
        470 -> EDirectiveType.ShowAliceChatSettingsDirectiveType
        471 -> EDirectiveType.SetLedMaskDirectiveType
        472 -> EDirectiveType.EnrollmentShareDirectiveType
        473 -> EDirectiveType.SetNoiseCancellationModeDirectiveType
        474 -> EDirectiveType.IotCustomLocalitySaveKeyDirectiveType
        475 -> EDirectiveType.IotCustomLocalityStartDirective
        476 -> EDirectiveType.LaunchFileDownloadDirectiveType
        477 -> EDirectiveType.ResetCalibrationDirectiveType
        478 -> EDirectiveType.SpeechModeShowTimeEndingBannerDirectiveType
        479 -> EDirectiveType.SpeechModeShowDirectiveType
        480 -> EDirectiveType.TriggerRatingDirectiveType
        481 -> EDirectiveType.MotorControlOpenDirectiveType
        482 -> EDirectiveType.MotorControlCloseDirectiveType
        483 -> EDirectiveType.MotorControlStopDirectiveType
        484 -> EDirectiveType.SetWorkSpeedDirectiveType
        485 -> EDirectiveType.AliceVisionFreeRequestsLimitExceededDirectiveType
        486 -> EDirectiveType.SetMotorDirectionDirectiveType
        487 -> EDirectiveType.UpdateSiteContentDirectiveType
        488 -> EDirectiveType.StartFaceRecordingDirectiveType
        489 -> EDirectiveType.ZigbeeNeighborsRequestDirectiveType
        490 -> EDirectiveType.MatterAdvertisingStartDirectiveType
        491 -> EDirectiveType.SendMetricaEventDirectiveType
        492 -> EDirectiveType.SetChannelDirectiveType
        493 -> EDirectiveType.StartEnergyScanDirectiveType
        494 -> EDirectiveType.StartSpeechInputDirectiveType
        495 -> EDirectiveType.ScheduleLocalNotificationDirectiveType
        496 -> EDirectiveType.SetMotorLimitsDirectiveType
        497 -> EDirectiveType.CameraLocalArchiveRemoveFilesDirectiveType
        498 -> EDirectiveType.AliceChatHapticDirectiveType
        499 -> EDirectiveType.OpenChatListDirectiveType
        500 -> EDirectiveType.CreateNewChatDirectiveType
        501 -> EDirectiveType.ChatNavigateBackDirectiveType
        502 -> EDirectiveType.SetPanoramicDisplayStateDirectiveType
        503 -> EDirectiveType.SetEventsDirectiveType
        504 -> EDirectiveType.SetEnableColorMusicDirectiveType
        505 -> EDirectiveType.SetAnimationColorMusicDirectiveType
        506 -> EDirectiveType.PlayWeatherDirectiveType
        507 -> EDirectiveType.SetMotorOpenLimitDirectiveType
        508 -> EDirectiveType.SetMotorCloseLimitDirectiveType
        509 -> EDirectiveType.StartRecordInputDirectiveType
        510 -> EDirectiveType.SetAutoSeatHeatingStateDirectiveType
        511 -> EDirectiveType.SetAutoSeatVentilationStateDirectiveType
        512 -> EDirectiveType.ZenohLocalitySaveKeyDirectiveType
        513 -> EDirectiveType.ZenohLocalityStartDirective
        514 -> EDirectiveType.SetAnimationColorAnimationDirectiveType
        515 -> EDirectiveType.StartBleAdvertisingDirectiveType
        516 -> EDirectiveType.StereoPairNoConnectionNotificationDirectiveType
        517 -> EDirectiveType.StereoPairPlayerNotReadyNotificationDirectiveType
        518 -> EDirectiveType.SyncNotesDirectiveType
        // Lone branch for 671 after 518, covering SetRecalibrationEnabledDirectiveType. Any value
        // in 519..670, or above 671, returns null, and in TMeta that number is kept as an unknown
        // tag-1 varint.
        671 -> EDirectiveType.SetRecalibrationEnabledDirectiveType
        else -> null
      }
    }
  }

  /**
   * Wire enum for event kinds. As with directives, declaration order follows topic rather than
   * number. Most values lie in 0..133 with 88 unused, and three values (223, 353, 397) sit far
   * above that range. fromValue is the authority on which numbers are recognized.
   */
  enum class EEventType(
    override val value: Int,
  ) : WireEnum {
    /**
     * Zero is the proto3 default and this enum adapter's identity value.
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
     * Declared beside the other opening-sensor events although its number, 99, comes much later.
     * New events should take a number that fromValue does not already map.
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
     * 223 is one of three event numbers above the otherwise contiguous range; fromValue lists it
     * first.
     */
    IotDiscoveryProgressEventType(223),
    SmokeSensorDetectedEventType(34),
    SmokeSensorNotDetectedEventType(35),
    SmokeSensorHighEventType(36),
    PhoneCallsAddAccountEventType(37),
    /**
     * Number 353, outside the main 0..133 range, like 223 and 397.
     */
    PhoneCallsAccountInvalidateEventType(353),
    /**
     * This name ends in Event, without the Type suffix the other constants use; lookup is by its
     * number, 44.
     */
    PhoneCallsRegStateChangedEvent(44),
    PhoneCallsCallFailedEventType(68),
    /**
     * Number 397, the highest event value. It does not clash with directive number 397, which is
     * unmapped, because each enum has its own table.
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
     * 128 is declared before 101..104 even though it is numerically after them. Ordinal therefore
     * cannot stand in for value here either.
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
     * Last declared event, at 133. It is the top of the contiguous range, but not the largest
     * event number overall, since 223, 353 and 397 are higher.
     */
    ColorAnimationUpdateStateEventType(133),
    ;

    /**
     * Companion holding the adapter and number lookup for EEventType.
     */
    companion object {
      /**
       * Java-visible static adapter named by TMeta's tag-4 WireField string and used directly in
       * its encode and decode code.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<EEventType> = object : EnumAdapter<EEventType>(EEventType::class, Syntax.PROTO_3, EEventType.UnknownEventType) {
        // A null from fromValue for an unmapped number is what causes the adapter to throw
        // EnumConstantNotFoundException. TMeta's tag-4 branch catches that exception.
        override fun fromValue(value: Int): EEventType? = EEventType.fromValue(value)
      }

      /**
       * Table lookup from a wire number to an event. For example, 99 gives
       * OpeningSensorAjarEventType, 88 returns null, and 134 also returns null.
       */
      @JvmStatic
      fun fromValue(value: Int): EEventType? = when (value) {
        // The three large numbers are listed ahead of the small ones. Because every branch
        // constant is distinct, only one branch can match, so this order does not change any
        // result.
        223 -> EEventType.IotDiscoveryProgressEventType
        353 -> EEventType.PhoneCallsAccountInvalidateEventType
        397 -> EEventType.PhoneCallsDeleteAccountEventType
        0 -> EEventType.UnknownEventType
        1 -> EEventType.ButtonClickEventType
        2 -> EEventType.ButtonDoubleClickEventType
        3 -> EEventType.ButtonLongPressEventType
        4 -> EEventType.ButtonLongReleaseEventType
        5 -> EEventType.AudioPlayerNextTrackEventType
        6 -> EEventType.AudioPlayerPauseEventType
        7 -> EEventType.MotionDetectedEventType
        8 -> EEventType.WaterLeakSensorLeakEventType
        9 -> EEventType.WaterLeakSensorDryEventType
        10 -> EEventType.VibrationSensorVibrationEventType
        11 -> EEventType.VibrationSensorTiltEventType
        12 -> EEventType.VibrationSensorFallEventType
        13 -> EEventType.OpeningSensorOpenedEventType
        14 -> EEventType.OpeningSensorClosedEventType
        15 -> EEventType.LevelUpdateStateEventType
        16 -> EEventType.OnOffUpdateStateEventType
        17 -> EEventType.ColorUpdateStateEventType
        18 -> EEventType.BatteryUpdateStateEventType
        19 -> EEventType.RangeCheckEventType
        20 -> EEventType.LocalStepsFinishedEventType
        21 -> EEventType.CoverUpdateStateEventType
        22 -> EEventType.ConfirmLocalScenariosEventType
        23 -> EEventType.RestoreLocalScenariosEventType
        24 -> EEventType.NaturalGasSensorDetectedEventType
        25 -> EEventType.NaturalGasSensorNotDetectedEventType
        26 -> EEventType.NaturalGasSensorHighEventType
        27 -> EEventType.IrPulseEventType
        28 -> EEventType.RestoreIrRemotesEventType
        29 -> EEventType.IrRemoteUpdateStateEventType
        30 -> EEventType.IotDiscoveryUpdateStateEventType
        31 -> EEventType.IotDiscoveryCompleteEventType
        32 -> EEventType.AddIrRemoteEventType
        33 -> EEventType.ExecuteNonLocalStepEventType
        34 -> EEventType.SmokeSensorDetectedEventType
        35 -> EEventType.SmokeSensorNotDetectedEventType
        36 -> EEventType.SmokeSensorHighEventType
        37 -> EEventType.PhoneCallsAddAccountEventType
        38 -> EEventType.NotificationPendingEventType
        39 -> EEventType.NotificationStartedEventType
        40 -> EEventType.NotificationFinishedEventType
        41 -> EEventType.StereoPairUserEventType
        42 -> EEventType.SyncIoTUserInfoEventType
        43 -> EEventType.RecognitionResultEventType
        44 -> EEventType.PhoneCallsRegStateChangedEvent
        45 -> EEventType.OtaRequestEventType
        46 -> EEventType.OtaUpdateStateEventType
        47 -> EEventType.BleDiscoveryFinishedEventType
        48 -> EEventType.IotIndicatorUpdateStateEventType
        49 -> EEventType.LightSequenceUpdateStateEventType
        50 -> EEventType.SensorSoundAlarmMuteUpdateStateEventType
        51 -> EEventType.ScenarioVoiceTriggerEventType
        52 -> EEventType.SpeechFinishedEventType
        53 -> EEventType.ScheduledActionEventType
        54 -> EEventType.CancelScheduledActionsEventType
        55 -> EEventType.ThermostatUpdateStateEventType
        56 -> EEventType.CompleteScheduledActionEventType
        57 -> EEventType.SyncWifiConfigurationEventType
        58 -> EEventType.ConnectionFailureEventType
        59 -> EEventType.WifiUpdateStateEventType
        60 -> EEventType.IotRelaySwitchInputModeUpdateStateEventType
        61 -> EEventType.SpeechStartedRawEventType
        62 -> EEventType.SpeechFinishedRawEventType
        63 -> EEventType.IotSwitchModeUpdateStateEventType
        64 -> EEventType.IotPowerProfileUpdateStateEventType
        65 -> EEventType.AliceRequestErrorEventType
        66 -> EEventType.IotRelayPulseModeUpdateStateEventType
        67 -> EEventType.SendScreenDataEventType
        68 -> EEventType.PhoneCallsCallFailedEventType
        69 -> EEventType.HdmiOutputUpdateStateEventType
        70 -> EEventType.ConfirmLocalScenariosActivityEventType
        71 -> EEventType.CradleUpdateStateEventType
        72 -> EEventType.IotInterlockUpdateStateEventType
        73 -> EEventType.IotEnableClientUpdateStateEventType
        74 -> EEventType.IotLevelEmitterUpdateAbsoluteLevelEventType
        75 -> EEventType.IotLevelEmitterUpdateRelativeLevelEventType
        76 -> EEventType.IotSettingChildLockUpdateStateEventType
        77 -> EEventType.IotBallastConfigurationUpdateStateEventType
        78 -> EEventType.CounterActivationStartedEventType
        79 -> EEventType.IotUxLayoutUpdateStateEventType
        80 -> EEventType.PrivacyModeUpdateStateEventType
        81 -> EEventType.VideoObjectDetectionCapabilityUpdateStateEventType
        82 -> EEventType.NightVisionUpdateStateEventType
        83 -> EEventType.NoiseDetectedEventType
        84 -> EEventType.PhoneCallsCallEndedEventType
        85 -> EEventType.CameraLocalArchiveUpdateStateEventType
        86 -> EEventType.IotZigbeeNodeUpdateStateEventType
        87 -> EEventType.IotTrackingEventType
        // 88 is skipped between 87 and 89, so fromValue(88) returns null, and in TMeta that event
        // number survives only as an unknown field.
        89 -> EEventType.IotOccupancyEnterEventType
        90 -> EEventType.IotOccupancyLeaveEventType
        91 -> EEventType.IotColorMusicUpdateStateEventType
        92 -> EEventType.IotAirQualityUpdateStateEventType
        93 -> EEventType.IotOccupancyUpdateStateEventType
        94 -> EEventType.IotDisplayOrientationUpdateStateEventType
        95 -> EEventType.CounterActivationPriorityEventType
        96 -> EEventType.IotWindowOpenDetectionUpdateStateEventType
        97 -> EEventType.IotAutoCalibrationUpdateStateEventType
        98 -> EEventType.IotBindUpdateStateEventType
        99 -> EEventType.OpeningSensorAjarEventType
        100 -> EEventType.OpeningSensorLockedEventType
        101 -> EEventType.DamagedEventType
        102 -> EEventType.MechanicalInterferenceEventType
        103 -> EEventType.AbnormalTongueEventType
        104 -> EEventType.IotErrorListUpdateStateEventType
        105 -> EEventType.FileUploadStatusEventType
        106 -> EEventType.FilePollingStatusEventType
        107 -> EEventType.IotDoorOpenedEventType
        108 -> EEventType.IotDoorClosedEventType
        109 -> EEventType.IotDoorAjarEventType
        110 -> EEventType.IotDoorLockedEventType
        111 -> EEventType.IotDoorRangEventType
        112 -> EEventType.IotAntifreezeUpdateStateEventType
        113 -> EEventType.IotAntiscaleUpdateStateEventType
        114 -> EEventType.UpdateDeeplinksPrefixesEventType
        115 -> EEventType.NoiseCancellationUpdateStateEventType
        116 -> EEventType.LedMaskUpdateStateEventType
        117 -> EEventType.CameraLocalArchiveFormatStorageResultEventType
        118 -> EEventType.IotCustomLocalityUpdateStateEventType
        119 -> EEventType.IotCustomLocalityStatusEventType
        120 -> EEventType.IotMotorControlUpdateStateEventType
        121 -> EEventType.IotWorkSpeedUpdateStateEventType
        122 -> EEventType.IotMotorDirectionUpdateStateEventType
        123 -> EEventType.ZigbeeNeighborsResponseEventType
        124 -> EEventType.MatterLocalityUpdateStateEventType
        125 -> EEventType.IotZigbeeCoordinatorUpdateStateEventType
        126 -> EEventType.EnergyScanResultEventType
        127 -> EEventType.IotMotorLimitsUpdateStateEventType
        128 -> EEventType.ServiceabilityOkEventType
        129 -> EEventType.LightingReactionUpdateStateEventType
        130 -> EEventType.ColorMusicUpdateStateEventType
        131 -> EEventType.ZenohLocalityUpdateStateEventType
        132 -> EEventType.ZenohLocalityStatusEventType
        // End of the small-number branches. Any value from 134 to 222, or any other unlisted
        // number, goes to else and yields null.
        133 -> EEventType.ColorAnimationUpdateStateEventType
        else -> null
      }
    }
  }

  /**
   * The annotation carries a field-flags option into the class metadata; nothing in this file
   * reads it.
   */
  @DefaultFieldFlagsOption(
    EWrapperFieldFlag.Enum.SERIALIZATION_YT,
  )
  /**
   * Message with four fields: two repeated enum lists and two booleans. Calling it with all
   * defaults gives an instance with empty lists, both flags false and no unknown fields, which
   * encodes to zero bytes.
   */
  class TMeta(
    supportedDirectives: List<EDirectiveType> = emptyList(),
    supportedEvents: List<EEventType> = emptyList(),
    retrievable: Boolean = false,
    reportable: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<TMeta, Nothing>(ADAPTER, unknownFields) {
    /**
     * Tag 1 holds directives. The adapter is named by a string that is resolved to
     * EDirectiveType.ADAPTER, so renaming that field or moving the enum would break this
     * reference. schemaIndex 0 only records declaration position and is separate from the tag
     * number.
     */
    @field:WireField(
      tag = 1,
      adapter = "ru.yandex.alice.protos.endpoint.js.TCapability${'$'}EDirectiveType#ADAPTER",
      label = WireField.Label.REPEATED,
      jsonName = "supported_directives",
      schemaIndex = 0,
    )
    /**
     * The constructor argument goes through immutableCopyOf with the property name before it is
     * stored in this property. The adapter's decode relies on this when it passes its working
     * MutableLists straight in.
     */
    val supportedDirectives: List<EDirectiveType> = immutableCopyOf("supportedDirectives", supportedDirectives)

    /**
     * Tag 4 holds events even though this is the second field; schemaIndex 1 reflects declaration
     * position, while the wire uses 4. Tags 2 and 3 belong to the booleans below.
     */
    @field:WireField(
      tag = 4,
      adapter = "ru.yandex.alice.protos.endpoint.js.TCapability${'$'}EEventType#ADAPTER",
      label = WireField.Label.REPEATED,
      jsonName = "supported_events",
      schemaIndex = 1,
    )
    /**
     * Stored the same way as supportedDirectives, through immutableCopyOf with the property name.
     */
    val supportedEvents: List<EEventType> = immutableCopyOf("supportedEvents", supportedEvents)

    /**
     * OMIT_IDENTITY means false, the proto3 default, is not written. The adapter enforces this
     * with its `!= false` checks, so a false flag and a missing flag encode and decode the same
     * way.
     */
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 2,
    )
    /**
     * Read from the constructor parameter of the same name with no conversion; defaults to false.
     */
    val retrievable: Boolean = retrievable

    /**
     * Tag 3 boolean with the same omit-when-false rule as tag 2.
     */
    @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 3,
    )
    /**
     * Read from the constructor parameter unchanged; defaults to false.
     */
    val reportable: Boolean = reportable

    /**
     * Always throws AssertionError; build changed values with copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Every parameter defaults to the receiver's current value, so only named arguments change
     * anything. For example, copy(retrievable = true) keeps both lists, reportable and
     * unknownFields, and sets the one flag.
     */
    fun copy(
      supportedDirectives: List<EDirectiveType> = this.supportedDirectives,
      supportedEvents: List<EEventType> = this.supportedEvents,
      retrievable: Boolean = this.retrievable,
      reportable: Boolean = this.reportable,
      unknownFields: ByteString = this.unknownFields,
    ): TMeta = TMeta(supportedDirectives, supportedEvents, retrievable, reportable, unknownFields)

    /**
     * Checks unknownFields first, then each field. List comparison is element-by-element and
     * order-sensitive, so [OnOffDirectiveType, ToggleOnOffDirectiveType] and the reverse order are
     * unequal, and a duplicated entry makes lists differ. Two messages that differ only in
     * preserved unknown bytes are also unequal.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is TMeta) return false
      if (unknownFields != other.unknownFields) return false
      if (supportedDirectives != other.supportedDirectives) return false
      if (supportedEvents != other.supportedEvents) return false
      if (retrievable != other.retrievable) return false
      if (reportable != other.reportable) return false
      return true
    }

    /**
     * Mixes unknownFields and the four fields with multiplier 37 and caches the result in the
     * superclass hashCode slot. Caching is valid because every field is a read-only val.
     */
    override fun hashCode(): Int {
      var result = super.hashCode
      // Zero serves as the marker for not yet computed. If the mixed value itself comes out as 0,
      // nothing distinguishes it from an empty cache, so it is recomputed on each call; the result
      // is unchanged, only the shortcut is lost.
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + supportedDirectives.hashCode()
        result = result * 37 + supportedEvents.hashCode()
        result = result * 37 + retrievable.hashCode()
        result = result * 37 + reportable.hashCode()
        // Stores the computed value so later calls return it without touching the lists again.
        super.hashCode = result
      }
      return result
    }

    /**
     * Lists appear only when non-empty, while both booleans always appear. For example, TMeta()
     * prints TMeta{retrievable=false, reportable=false}, and unknownFields never appear in the
     * output.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      if (supportedDirectives.isNotEmpty()) result += """supportedDirectives=$supportedDirectives"""
      if (supportedEvents.isNotEmpty()) result += """supportedEvents=$supportedEvents"""
      result += """retrievable=$retrievable"""
      result += """reportable=$reportable"""
      // Joins the collected parts with ", " inside the TMeta{ } wrapper; with both lists empty
      // only the two boolean parts remain.
      return result.joinToString(prefix = "TMeta{", separator = ", ", postfix = "}")
    }

    /**
     * Companion holding TMeta's adapter.
     */
    companion object {
      /**
       * Length-delimited adapter registered with a type URL, proto3 syntax and the source proto
       * path. Its identity argument is null, so no whole-message default value is declared.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<TMeta> = object : ProtoAdapter<TMeta>(
        FieldEncoding.LENGTH_DELIMITED, 
        TMeta::class, 
        "type.googleapis.com/NAlice.TCapability.TMeta", 
        Syntax.PROTO_3, 
        null, 
        "alice/protos/endpoint/capability.proto"
      ) {
        // The total must equal what encode writes, because an enclosing message uses this size as
        // the length prefix. Example: one OnOffDirectiveType and retrievable true gives 2 bytes
        // for tag 1 (key plus varint 1), plus 2 for tag 2 (key plus true), which is 4. A directive
        // numbered 671 costs 3 bytes, because its varint needs two bytes.
        override fun encodedSize(`value`: TMeta): Int {
          var size = value.unknownFields.size
          // asRepeated sizes each element separately with its own tag, so the list costs one key
          // byte per entry here, not one shared length prefix. An empty list adds nothing.
          size += EDirectiveType.ADAPTER.asRepeated().encodedSizeWithTag(1, value.supportedDirectives)
          size += EEventType.ADAPTER.asRepeated().encodedSizeWithTag(4, value.supportedEvents)
          // These `!= false` guards mirror the ones in both encode methods. If they drifted apart,
          // the declared size would no longer match the written bytes.
          if (value.retrievable != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.retrievable)
          if (value.reportable != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.reportable)
          return size
        }

        // Forward writer: known fields in the order tag 1, 4, 2, 3, then the preserved unknown
        // bytes at the end. A decoded message whose unknown fields were interleaved with known
        // ones re-encodes with those unknown fields moved after all the known ones.
        override fun encode(writer: ProtoWriter, `value`: TMeta) {
          // Each directive is written as its own tag-1 varint record. An empty list writes
          // nothing.
          EDirectiveType.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.supportedDirectives)
          EEventType.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.supportedEvents)
          if (value.retrievable != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.retrievable)
          if (value.reportable != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.reportable)
          // Unknown fields are written as raw bytes last, after all known fields.
          writer.writeBytes(value.unknownFields)
        }

        // Reverse writer fills the buffer from back to front. The calls therefore run in the
        // opposite order to the forward encode: unknown bytes, then 3, 2, 4, 1. The finished bytes
        // come out in the same layout as the forward encode. Any field added to one encode method
        // has to be added to the other at the mirrored position.
        override fun encode(writer: ReverseProtoWriter, `value`: TMeta) {
          writer.writeBytes(value.unknownFields)
          if (value.reportable != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.reportable)
          if (value.retrievable != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.retrievable)
          EEventType.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.supportedEvents)
          EDirectiveType.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.supportedDirectives)
        }

        // Starts from proto3 defaults (empty lists, false flags), so tags absent from the input
        // leave those defaults in place. forEachTag runs the block once per tag and returns the
        // bytes of every field that the block recorded as unknown.
        override fun decode(reader: ProtoReader): TMeta {
          val supportedDirectives = mutableListOf<EDirectiveType>()
          val supportedEvents = mutableListOf<EEventType>()
          var retrievable: Boolean = false
          var reportable: Boolean = false
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              // Each tag-1 record is decoded and appended to supportedDirectives, so repeated
              // occurrences accumulate in input order. A number with no directive constant, such
              // as 33, throws EnumConstantNotFoundException. The catch re-records it as an unknown
              // tag-1 varint holding 33, so the value is not in the list but is written back out
              // on re-encode.
              1 -> try {
                EDirectiveType.ADAPTER.tryDecode(reader, supportedDirectives)
              } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                // Unrecognized enum values are kept as unknown fields.
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
              }
              // Same handling for events: a recognized number is appended to supportedEvents. An
              // unrecognized one, such as 88, is kept as an unknown tag-4 varint instead of
              // aborting the whole decode.
              4 -> try {
                EEventType.ADAPTER.tryDecode(reader, supportedEvents)
              } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                // e.value carries the rejected integer, which is widened to Long for the
                // unknown-field record.
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
              }
              // A plain assignment, so if tag 2 appears more than once, the last occurrence wins.
              2 -> retrievable = ProtoAdapter.BOOL.decode(reader)
              // Same last-occurrence-wins rule for tag 3.
              3 -> reportable = ProtoAdapter.BOOL.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          // Hands the accumulated MutableLists straight to the constructor, which stores them
          // through immutableCopyOf.
          return TMeta(
            supportedDirectives = supportedDirectives,
            supportedEvents = supportedEvents,
            retrievable = retrievable,
            reportable = reportable,
            unknownFields = unknownFields
          )
        }

        // Only unknownFields are cleared; lists and flags are kept because no field carries a
        // redaction marker. A message that held an unrecognized directive number loses it here.
        override fun redact(`value`: TMeta): TMeta = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      /**
       * Fixed serialization version constant; private, so nothing outside the companion reads it
       * directly.
       */
      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * Companion holding the outer message's adapter.
   */
  companion object {
    /**
     * Length-delimited adapter for TCapability with its type URL, proto3 syntax and source path.
     * It has no identity value. Since the message declares no fields, every method below deals
     * only with unknownFields.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<TCapability> = object : ProtoAdapter<TCapability>(
      FieldEncoding.LENGTH_DELIMITED, 
      TCapability::class, 
      "type.googleapis.com/NAlice.TCapability", 
      Syntax.PROTO_3, 
      null, 
      "alice/protos/endpoint/capability.proto"
    ) {
      // Size is just the length of the preserved bytes, for example 0 for TCapability().
      override fun encodedSize(`value`: TCapability): Int {
        var size = value.unknownFields.size
        // Returns the unknown-byte length unchanged; there are no known fields to add.
        return size
      }

      // Writes the preserved bytes verbatim; an empty instance writes nothing.
      override fun encode(writer: ProtoWriter, `value`: TCapability) {
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer path does the same single write. With one block of bytes, there is no
      // field order to mirror.
      override fun encode(writer: ReverseProtoWriter, `value`: TCapability) {
        writer.writeBytes(value.unknownFields)
      }

      // Reads any input by treating every tag as unknown. Whatever fields the sender wrote,
      // including a tag 1, are kept byte-for-byte, so decoding and re-encoding reproduces the
      // input content.
      override fun decode(reader: ProtoReader): TCapability {
        // The bound reference reader::readUnknownField is the per-tag callback. It records each
        // field as unknown, and forEachTag returns all of them as one ByteString.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return TCapability(
          unknownFields = unknownFields
        )
      }

      // Clearing unknownFields leaves nothing, so every redacted TCapability equals TCapability().
      override fun redact(`value`: TCapability): TCapability = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Same fixed serialization version constant as TMeta's.
     */
    private const val serialVersionUID: Long = 0L
  }
}
