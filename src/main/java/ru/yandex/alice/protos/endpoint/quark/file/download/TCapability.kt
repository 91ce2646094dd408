/*
 * Defines protocol-buffer message types for the Wire runtime that describe a device capability.
 * Three nested enums map integer wire numbers to named capability, directive and event constants.
 * The nested TMeta message lists which directives and events a capability supports and carries two
 * boolean flags. TCapability itself declares no fields, so its adapter keeps every byte it reads
 * as unknown fields and writes them back unchanged. Encoding, sizing, decoding and redaction all
 * go through the ADAPTER objects in the companions, and TMeta's adapter stores enum numbers that
 * fromValue does not know as unknown fields, so they survive a round trip.
 */
package ru.yandex.alice.protos.endpoint.quark.file.download

import NYT.quark.file.download.DefaultFieldFlagsOption
import NYT.quark.file.download.EWrapperFieldFlag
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
import androidx.annotation.Keep

/**
 * Holds no declared fields: whatever its adapter decodes lands in unknownFields, and equals,
 * hashCode, encodedSize and encode all work only from those bytes. A default instance has
 * ByteString.EMPTY, encodes to zero bytes and equals any instance decoded from empty input. The
 * enums and TMeta are only namespaced inside this class and are not fields of it, so a TCapability
 * object can carry TMeta data only as raw, uninterpreted bytes.
 */
class TCapability(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TCapability, Nothing>(ADAPTER, unknownFields) {
    /**
     * Each constant carries its wire number in value; that number is what adapters write and what
     * fromValue reads back, and the name never reaches the binary format. Here the numbers start
     * at 0 and rise by one in declaration order, so ordinal happens to equal value for every
     * constant. EDirectiveType below shows that this is not a property of the pattern, so code
     * that needs the number should read value, not ordinal.
     */
    enum class ECapabilityType(
        override val value: Int,
    ) : WireEnum {
        /**
         * Zero is the proto3 default number, and this constant is handed to the adapter below as
         * its identity, the constant that stands for that default.
         */
        UnknownCapabilityType(value = 0),
        OnOffCapabilityType(value = 1),
        IotDiscoveryCapabilityType(value = 2),
        LevelCapabilityType(value = 3),
        ColorCapabilityType(value = 4),
        WebOSCapabilityType(value = 5),
        ButtonCapabilityType(value = 6),
        EqualizerCapabilityType(value = 7),
        AnimationCapabilityType(value = 8),
        MotionCapabilityType(value = 9),
        VideoCallCapabilityType(value = 10),
        RouteManagerCapabilityType(value = 11),
        OpeningSensorCapabilityType(value = 12),
        VibrationSensorCapabilityType(value = 13),
        WaterLeakSensorCapabilityType(value = 14),
        BatteryCapabilityType(value = 15),
        RangeCheckCapabilityType(value = 16),
        DeviceStateCapabilityType(value = 17),
        DivViewCapabilityType(value = 18),
        BioCapabilityType(value = 19),
        ScreensaverCapabilityType(value = 20),
        AlarmCapabilityType(value = 21),
        IotScenariosCapabilityType(value = 22),
        VolumeCapabilityType(value = 23),
        AudioFilePlayerCapabilityType(value = 24),
        LayeredDivUICapabilityType(value = 25),
        AndroidSettingsCapabilityType(value = 26),
        CoverCapabilityType(value = 27),
        SearchCapabilityType(value = 28),
        TvChannelCapabilityType(value = 29),
        VideoDetailsScreenCapabilityType(value = 30),
        GeoSyncCapabilityType(value = 31),
        VideoPlayerControlCapabilityType(value = 32),
        PhoneCallCapabilityType(value = 33),
        NaturalGasSensorCapabilityType(value = 34),
        IrCapabilityType(value = 35),
        IrRemoteCapabilityType(value = 36),
        DoNotDisturbCapabilityType(value = 37),
        SourceInputCapabilityType(value = 38),
        AppLaunchCapabilityType(value = 39),
        AppsMarketCapabilityType(value = 40),
        SerialNavigatorCapabilityType(value = 41),
        AutoHeadTextMessagingCapabilityType(value = 42),
        LocalizationCapabilityType(value = 43),
        SmokeSensorCapabilityType(value = 44),
        HybridAsrCapabilityType(value = 45),
        AudioPlayerCapabilityType(value = 46),
        StereoPairCapabilityType(value = 47),
        NotificationCapabilityType(value = 48),
        CategoryCapabilityType(value = 49),
        BuzzerCapabilityType(value = 50),
        AliceCapabilityType(value = 51),
        InformersCapabilityType(value = 52),
        WatchListCapabilityType(value = 53),
        PlaybackControlCapabilityType(value = 54),
        AdhanCapabilityType(value = 55),
        DeviceControlPanelCapabilityType(value = 56),
        LocalIoTCapabilityType(value = 57),
        CommandSpotterCapabilityType(value = 58),
        MultiAccountCapabilityType(value = 59),
        OtaCapabilityType(value = 60),
        BleSetupCapabilityType(value = 61),
        TvUpdateCapabilityType(value = 62),
        KidsCapabilityType(value = 63),
        VoiceActivityDetectorCapabilityType(value = 64),
        LyricsCapabilityType(value = 65),
        IotIndicatorCapabilityType(value = 66),
        BrickCapabilityType(value = 67),
        TvCatalogCapabilityType(value = 68),
        DeeplinkCapabilityType(value = 69),
        LightSequenceCapabilityType(value = 70),
        SensorSoundAlarmMuteCapabilityType(value = 71),
        YaBrowserCapabilityType(value = 72),
        SmartHomeClientViewCapabilityType(value = 73),
        AliceProCapabilityType(value = 74),
        YaDiskCapabilityType(value = 75),
        BluetoothCapabilityType(value = 76),
        /**
         * ThermostatType (77) and AccessibilityVoiceControlType (78) do not end in CapabilityType
         * like their neighbours. valueOf and any other lookup by name must use these names exactly
         * as written. Lookup by number through fromValue is unaffected.
         */
        ThermostatType(value = 77),
        AccessibilityVoiceControlType(value = 78),
        ScreenBrightnessCapabilityType(value = 79),
        FirmwareCapabilityType(value = 80),
        YoutubePlayerCapabilityType(value = 81),
        NightModeCapabilityType(value = 82),
        IntonationSpottingCapabilityType(value = 83),
        WifiCapabilityType(value = 84),
        ColdstartCapabilityType(value = 85),
        ScreenCapabilityType(value = 86),
        SystemUiCapabilityType(value = 87),
        VisualSpottingCapabilityType(value = 88),
        VideoMainScreenCapabilityType(value = 89),
        TeaserCapabilityType(value = 90),
        FeatureBoardingCapabilityType(value = 91),
        MusicPlatformQueueCapabilityType(value = 92),
        VideoPlayerCapabilityType(value = 93),
        IotRelaySwitchInputModeCapabilityType(value = 94),
        AudioPlayerScreenCapabilityType(value = 95),
        IotSwitchModeCapabilityType(value = 96),
        SmartVolumeCapabilityType(value = 97),
        EnrollmentScreenUiCapabilityType(value = 98),
        IotIdentifyCapabilityType(value = 99),
        ClockCapabilityType(value = 100),
        NoiseReductionCapabilityType(value = 101),
        IotPowerProfileCapabilityType(value = 102),
        BugreportCapabilityType(value = 103),
        WhatsNewCapabilityType(value = 104),
        HeatingVentilationAirConditioningCapabilityType(value = 105),
        PhoneCallsUICapabilityType(value = 106),
        AliceShowCapabilityType(value = 107),
        MakeOrderCapabilityType(value = 108),
        WebVideoPlayerControlCapabilityType(value = 109),
        GestureRecognitionCapabilityType(value = 110),
        IotRelayPulseModeCapabilityType(value = 111),
        SetupCapabilityType(value = 112),
        AutomotiveBodyCapabilityType(value = 113),
        AliceChatCapabilityType(value = 114),
        HdmiOutputCapabilityType(value = 115),
        ScreenNavigationCapabilityType(value = 116),
        AliceVisionCapabilityType(value = 117),
        CradleCapabilityType(value = 118),
        IotCameraPositioningCapabilityType(value = 119),
        IotVideoStreamCapabilityType(value = 120),
        IotInterlockCapabilityType(value = 121),
        ScreenshotCapabilityType(value = 122),
        MultiroomCapabilityType(value = 123),
        IotEnableClientCapabilityType(value = 124),
        IotLevelEmitterCapabilityType(value = 125),
        IotSettingChildLockCapabilityType(value = 126),
        AutomotiveMassageCapabilityType(value = 127),
        FaceRecognitionCapabilityType(value = 128),
        IotBallastConfigurationCapabilityType(value = 129),
        MusicVerticalCapabilityType(value = 130),
        PlayerControlCapabilityType(value = 131),
        MusicSearchCapabilityType(value = 132),
        AutomotiveHudCapabilityType(value = 133),
        AutomotiveAmbientLightingCapabilityType(value = 134),
        PrivacyModeCapabilityType(value = 135),
        SyncRemindersCapabilityType(value = 136),
        AutomotiveInstrumentPanelCapabilityType(value = 137),
        CameraLocalArchiveCapabilityType(value = 138),
        RemindersCapabilityType(value = 139),
        FmRadioCapabilityType(value = 140),
        CounterActivationCapabilityType(value = 141),
        IotUxLayoutCapabilityType(value = 142),
        VoiceEnrollmentCapabilityType(value = 143),
        ClockAppCapabilityType(value = 144),
        VideoObjectDetectionCapabilityType(value = 145),
        NightVisionCapabilityType(value = 146),
        IotZigbeeNodeCapabilityType(value = 147),
        NoiseDetectorCapabilityType(value = 148),
        LongPollingCapabilityType(value = 149),
        IotTrackingCapabilityType(value = 150),
        IotOccupancyCapabilityType(value = 151),
        StandbyCapabilityType(value = 152),
        IotZoneCapabilityType(value = 153),
        IotPlanarViewCapabilityType(value = 154),
        IotColorMusicCapabilityType(value = 155),
        IotAirQualityCapabilityType(value = 156),
        CameraSnapshotCapabilityType(value = 157),
        AppFunctionsCapabilityType(value = 158),
        IotDisplayOrientationCapabilityType(value = 159),
        CameraSubscriptionCapabilityType(value = 160),
        TvGalleryControlCapabilityType(value = 161),
        IotWindowOpenDetectionCapabilityType(value = 162),
        IotAutoCalibrationCapabilityType(value = 163),
        SkillsDialogCapabilityType(value = 164),
        IotBindCapabilityType(value = 165),
        PayCapabilityType(value = 166),
        IotServiceabilityCapabilityType(value = 167),
        IotErrorListCapabilityType(value = 168),
        FileUploadCapabilityType(value = 169),
        IotDoorCapabilityType(value = 170),
        IotAntifreezeCapabilityType(value = 171),
        IotAntiscaleCapabilityType(value = 172),
        AttachmentRenderCapabilityType(value = 173),
        TapModeCapabilityType(value = 174),
        NoiseCancellationCapabilityType(value = 175),
        AliceChatSettingsCapabilityType(value = 176),
        LedMaskCapabilityType(value = 177),
        IotCustomLocalityCapabilityType(value = 178),
        AliceFileDownloadCapabilityType(value = 179),
        SpeechModeUiCapabilityType(value = 180),
        AppRatingCapabilityType(value = 181),
        IotMotorControlCapabilityType(value = 182),
        IotWorkSpeedCapabilityType(value = 183),
        IotMotorDirectionCapabilityType(value = 184),
        TabContentCapabilityType(value = 185),
        IotZigbeeNeighborCapabilityType(value = 186),
        MatterLocalityCapabilityType(value = 187),
        MetricaCapabilityType(value = 188),
        GoCapabilityType(value = 189),
        IotZigbeeCoordinatorCapabilityType(value = 190),
        AppNotificationCapabilityType(value = 191),
        IotMotorLimitsCapabilityType(value = 192),
        AliceChatHapticCapabilityType(value = 193),
        AutomotivePanoramicDisplayCapabilityType(value = 194),
        AutomotiveInfoCapabilityType(value = 195),
        LightingReactionCapabilityType(value = 196),
        ColorMusicCapabilityType(value = 197),
        BestPriceCapabilityType(value = 198),
        ZenohLocalityCapabilityType(value = 199),
        ColorAnimationCapabilityType(value = 200),
        /**
         * Number 201 is the highest in this enum. A new constant needs both an entry in this list
         * and a matching branch in fromValue, because the adapter resolves numbers only through
         * fromValue. A constant without a branch can still be encoded, but its number decodes as
         * not found.
         */
        NotesCapabilityType(value = 201),
        ;

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<ECapabilityType> =
                object : EnumAdapter<ECapabilityType>(ECapabilityType::class, Syntax.PROTO_3, UnknownCapabilityType) {
                    // Delegates to the companion's fromValue, so the adapter and direct callers
                    // share one table. If a second mapping were kept here, decoding and manual
                    // lookup could disagree about the same number.
                    override fun fromValue(value: Int): ECapabilityType? = ECapabilityType.fromValue(value)
                }

            @JvmStatic
            fun fromValue(value: Int): ECapabilityType? =
                when (value) {
                    // Zero maps to the identity constant, so a zero varint always decodes to a
                    // real constant and never to null.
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
                    201 -> NotesCapabilityType
                    else -> null
                }
        }
    }

    /**
     * Unlike ECapabilityType, constants here are declared in feature groups while their numbers
     * jump around. OnOffDirectiveType is 1, for example, but the next declared constant is 54. The
     * numbers are sparse: several values below 519 have no constant, and the largest, 671, sits
     * far above the rest. Declaration order therefore tells nothing about wire numbers, and the
     * fromValue table below is the only place where numbers appear in order.
     */
    enum class EDirectiveType(
        override val value: Int,
    ) : WireEnum {
        /**
         * Zero again serves as the adapter's identity constant for the proto3 default.
         */
        UnknownDirectiveType(value = 0),
        OnOffDirectiveType(value = 1),
        /**
         * This constant is declared third, so its ordinal is 2, but its wire value is 54. Code
         * that stored or compared ordinals instead of value would confuse it with
         * IotStartDiscoveryDirectiveType, whose value is 2.
         */
        ToggleOnOffDirectiveType(value = 54),
        SetStartupModeDirectiveType(value = 192),
        ScreenOffDirectiveType(value = 267),
        OnWithTimedOffDirectiveType(value = 308),
        IotStartDiscoveryDirectiveType(value = 2),
        IotFinishDiscoveryDirectiveType(value = 3),
        IotForgetDevicesDirectiveType(value = 4),
        IotStartTuyaBroadcastDirectiveType(value = 10),
        IotRestoreNetworksDirectiveType(value = 13),
        IotCancelDiscoveryDirectiveType(value = 14),
        IotDeleteNetworksDirectiveType(value = 15),
        IotEnableNetworkDirectiveType(value = 27),
        IotSyncEndpointsDirectiveType(value = 208),
        IotFinishSystemDiscoveryDirectiveType(value = 236),
        SetAbsoluteLevelDirectiveType(value = 5),
        SetRelativeLevelDirectiveType(value = 6),
        StartMoveLevelDirectiveType(value = 7),
        StopMoveLevelDirectiveType(value = 8),
        TransitionLevelDirectiveType(value = 230),
        StopTransitionLevelDirectiveType(value = 260),
        StartCalibrationLevelDirectiveType(value = 468),
        SetColorSceneDirectiveType(value = 9),
        SetTemperatureKDirectiveType(value = 19),
        SetHueAndSaturationDirectiveType(value = 124),
        SetHueDirectiveType(value = 125),
        SetSaturationDirectiveType(value = 126),
        WebOSLaunchAppDirectiveType(value = 11),
        WebOSShowGalleryDirectiveType(value = 12),
        WebOSManageAppDirectiveType(value = 184),
        SetAdjustableEqualizerBandsDirectiveType(value = 16),
        SetFixedEqualizerBandsDirectiveType(value = 17),
        DrawAnimationDirectiveType(value = 18),
        EnableScreenDirectiveType(value = 38),
        DisableScreenDirectiveType(value = 39),
        StartVideoCallLoginDirectiveType(value = 20),
        StartVideoCallDirectiveType(value = 21),
        AcceptVideoCallDirectiveType(value = 22),
        DiscardVideoCallDirectiveType(value = 23),
        VideoCallMuteMicDirectiveType(value = 42),
        VideoCallUnmuteMicDirectiveType(value = 43),
        VideoCallTurnOnVideoDirectiveType(value = 44),
        VideoCallTurnOffVideoDirectiveType(value = 45),
        VideoCallSetActionOnCallEndDirectiveType(value = 80),
        VideoCallLogoutDirectiveType(value = 85),
        VideoCallTurnOnAutoCropDirectiveType(value = 212),
        VideoCallTurnOffAutoCropDirectiveType(value = 213),
        ProcessIncomingVideoCallDirectiveType(value = 330),
        StartRouteManagerDirectiveType(value = 24),
        StopRouteManagerDirectiveType(value = 25),
        ShowRouteManagerDirectiveType(value = 26),
        ContinueRouteManagerDirectiveType(value = 28),
        OpenScreensaverDirectiveType(value = 29),
        LoadScreensaversDirectiveType(value = 86),
        CloseScreensaverDirectiveType(value = 226),
        StashViewDirectiveType(value = 30),
        UnstashViewDirectiveType(value = 31),
        /**
         * AlarmAddDirectiveType is 32 and AlarmUpdateDirectiveType is 34. No constant has 33, so
         * fromValue(33) returns null. A 33 found in TMeta's supportedDirectives is kept as an
         * unknown field and does not appear in the list.
         */
        AlarmAddDirectiveType(value = 32),
        AlarmSoundSettingsUpdateDirectiveType(value = 120),
        AlarmUpdateSoundLevelDirectiveType(value = 339),
        AlarmUpdateDirectiveType(value = 34),
        AlarmSnoozeDirectiveType(value = 116),
        AlarmStopDirectiveType(value = 118),
        AlarmCancelDirectiveType(value = 132),
        TimerSetDirectiveType(value = 112),
        TimerCancelDirectiveType(value = 113),
        TimerPauseDirectiveType(value = 114),
        TimerResumeDirectiveType(value = 115),
        AddIotScenariosDirectiveType(value = 35),
        RemoveIotScenariosDirectiveType(value = 36),
        SyncIotScenariosDirectiveType(value = 37),
        ContinueScenarioLaunchDirectiveType(value = 108),
        WaitScenarioDelayDirectiveType(value = 109),
        SendExecuteNonLocalStepEventDirectiveType(value = 110),
        SendLocalStepsFinishedEventDirectiveType(value = 111),
        OptionalDirectiveType(value = 183),
        SetIotScenariosActivityDirectiveType(value = 341),
        VolumeMuteDirectiveType(value = 40),
        VolumeUnmuteDirectiveType(value = 41),
        VolumeStartVolumeChangeDirectiveType(value = 181),
        VolumeStopVolumeChangeDirectiveType(value = 182),
        VolumeSetDirectiveType(value = 254),
        BioStartSoundEnrollmentDirectiveType(value = 46),
        MultiaccountAddAccountDirectiveType(value = 72),
        MultiaccountRemoveAccountDirectiveType(value = 73),
        EnrollmentStartDirectiveType(value = 74),
        EnrollmentCancelDirectiveType(value = 75),
        EnrollmentFinishDirectiveType(value = 76),
        FetchEnrollmentAudioDirectiveType(value = 151),
        CalculateVoiceprintDirectiveType(value = 205),
        MultiaccountRemoveAccountPersIdDirectiveType(value = 210),
        ShareEnrolledPersonDirectiveType(value = 333),
        AddEnrolledPersonDirectiveType(value = 334),
        EnrollmentShareDirectiveType(value = 472),
        LocalAudioFilePlayDirectiveType(value = 47),
        LocalAudioFileStopDirectiveType(value = 48),
        DivUIShowViewDirectiveType(value = 49),
        DivUIPatchViewDirectiveType(value = 50),
        DivUIHideViewDirectiveType(value = 51),
        DivUIStashViewDirectiveType(value = 52),
        DivUIUnstashViewDirectiveType(value = 53),
        DivUIHideAllViewsDirectiveType(value = 79),
        DivUICallTerminateActionsDirectiveType(value = 197),
        DivUICallActionsGroupsDirectiveType(value = 207),
        OpenAndroidSettingsDirectiveType(value = 55),
        CoverOpenDirectiveType(value = 56),
        CoverCloseDirectiveType(value = 57),
        CoverStopDirectiveType(value = 58),
        CoverSetPositionDirectiveType(value = 59),
        CoverSetDirectionDirectiveType(value = 60),
        CoverSetSpeedDirectiveType(value = 61),
        CoverResetLimitsDirectiveType(value = 62),
        CoverSetLimitDirectiveType(value = 63),
        OpenSearchDirectiveType(value = 64),
        TurnOnTvChannelDirectiveType(value = 65),
        OpenTvChannelSettingsDirectiveType(value = 66),
        OpenTvProgramDirectiveType(value = 67),
        OpenTvChannelsCategoryDirectiveType(value = 131),
        OpenPlayerTvChannelListDirectiveType(value = 166),
        OpenPlayerTvProgramDirectiveType(value = 167),
        OpenTvChannelsScreenCentaurDirectiveType(value = 249),
        AddTvChannelFavoritesDirectiveType(value = 68),
        DeleteTvChannelFavoritesDirectiveType(value = 69),
        OpenVideoDetailsScreenDirectiveType(value = 70),
        ShowExternalCinemasDirectiveType(value = 107),
        BuyCurrentDirectiveType(value = 138),
        /**
         * OpenSerialNavigatorType (139) and OpenSerialNavigatorDirectiveType (105, declared
         * further down) are separate constants with separate numbers. fromValue(139) and
         * fromValue(105) return different constants, so an equality check against one never
         * matches the other.
         */
        OpenSerialNavigatorType(value = 139),
        OpenCurrentContentTrailerDirectiveType(value = 142),
        OpenQRPaymentDirectiveType(value = 168),
        SetDivVariablesDirectiveType(value = 71),
        SetLocationDirectiveType(value = 81),
        SetTimezoneDirectiveType(value = 82),
        SetGmtDirectiveType(value = 258),
        ChangeVideoPlayerTrackDirectiveType(value = 83),
        ShowVideoPlayerTrackSettingsDirectiveType(value = 84),
        VideoSkipAdvertisementDirectiveType(value = 180),
        CancelAutoskipDirectiveType(value = 185),
        VideoSetSpeedLevelDirectiveType(value = 218),
        SetFullScreenModeDirectiveType(value = 261),
        TryIrCommandDirectiveType(value = 87),
        TryIrAcCommandDirectiveType(value = 88),
        RecordIrPulseDirectiveType(value = 89),
        CancelRecordIrPulseDirectiveType(value = 164),
        AddIrRemoteDirectiveType(value = 90),
        ForgetIrRemoteDirectiveType(value = 91),
        RestoreIrRemotesDirectiveType(value = 92),
        SendIrCommandDirectiveType(value = 93),
        SendIrAcCommandDirectiveType(value = 94),
        PhoneCallsAddAccountDirectiveType(value = 95),
        PhoneCallsDeleteAccountDirectiveType(value = 96),
        PhoneCallsRefreshAccountDirectiveType(value = 277),
        PhoneCallsConnectAccountDirectiveType(value = 97),
        PhoneCallsMakeCallDirectiveType(value = 98),
        PhoneCallsAcceptCallDirectiveType(value = 99),
        PhoneCallsHangUpCallDirectiveType(value = 100),
        PhoneCallsProcessIncomingCallDirectiveType(value = 129),
        PhoneCallsIgnoreIncomingCallDirectiveType(value = 135),
        PhoneCallsOpenDeviceCallUiDirectiveType(value = 284),
        PhoneCallsSetMicMuteDirectiveType(value = 286),
        OpenSourceInputDirectiveType(value = 101),
        OpenSourceInputsListDirectiveType(value = 102),
        LaunchAppDirectiveType(value = 103),
        OpenAppDetailsDirectiveType(value = 104),
        OpenAppsMarketDirectiveType(value = 338),
        InstallMarketAppDirectiveType(value = 401),
        OpenSerialNavigatorDirectiveType(value = 105),
        ShowEpisodeDirectiveType(value = 304),
        SerialNavigatorOpenPurchaseDirectiveType(value = 307),
        SetMotionDetectionIntervalType(value = 106),
        AutoHeadTextMessagingSendMessageDirectiveType(value = 117),
        AutoHeadTextMessagingEnableSyncDirectiveType(value = 121),
        AutoHeadTextMessagingDisableSyncDirectiveType(value = 122),
        AutoHeadTextMessagingOpenPopupMessageDirectiveType(value = 136),
        SetLocalizationDirectiveType(value = 119),
        NotifyDirectiveType(value = 123),
        ApproveNotifyDirectiveType(value = 137),
        ActivateOwnAppDirectiveType(value = 127),
        CategoryDirectiveType(value = 128),
        ShowTvCategoriesDirectiveType(value = 143),
        HideTvCategoriesDirectiveType(value = 144),
        ShowWhatYouCanDirectiveType(value = 179),
        BuzzerPlayDirectiveType(value = 130),
        UpdateInformerDirectiveType(value = 133),
        UpdateAllInformersDirectiveType(value = 134),
        AddToWatchListDirectiveType(value = 140),
        RemoveFromWatchListDirectiveType(value = 141),
        AdhanSetSoundLevelDirectiveType(value = 145),
        AdhanSetMuezzinSettingsDirectiveType(value = 146),
        AdhanAddOrUpdateDirectiveType(value = 147),
        AdhanRemoveDirectiveType(value = 148),
        AdhanUpdateActivationTimesDirectiveType(value = 149),
        AdhanStopDirectiveType(value = 150),
        SyncIoTUserInfoDirectiveType(value = 153),
        SetIoTUserInfoDirectiveType(value = 154),
        SetIoTAccountSettingsDirectiveType(value = 203),
        RouteDirectiveType(value = 204),
        ScenarioVoiceTriggerDirectiveType(value = 206),
        ScheduleActionDirectiveType(value = 220),
        CancelScheduledActionDirectiveType(value = 221),
        IoTEndpointsStateChangedDirectiveType(value = 437),
        IoTEndpointsRemovedDirectiveType(value = 438),
        SubscribeIoTEndpointsDirectiveType(value = 439),
        UnsubscribeIoTEndpointsDirectiveType(value = 440),
        SetAudioPlayerSequenceStateDirectiveType(value = 152),
        AudioPlayerPlayDirectiveType(value = 155),
        AudioPlayerLikeDirectiveType(value = 156),
        AudioPlayerUnlikeDirectiveType(value = 157),
        AudioPlayerDislikeDirectiveType(value = 158),
        AudioPlayerUndislikeDirectiveType(value = 159),
        AudioPlayerNextDirectiveType(value = 160),
        AudioPlayerPreviousDirectiveType(value = 161),
        AudioPlayerRepeatOneDirectiveType(value = 162),
        AudioPlayerRepeatAllDirectiveType(value = 163),
        AudioPlayerUnrepeatDirectiveType(value = 170),
        AudioPlayerShuffleDirectiveType(value = 171),
        AudioPlayerUnshuffleDirectiveType(value = 172),
        AudioPlayerGetLyricsDirectiveType(value = 196),
        AudioPlayerSetSpeedLevelDirectiveType(value = 217),
        AudioPlayerEnableKaraokeModeDirectiveType(value = 312),
        AudioPlayerDisableKaraokeModeDirectiveType(value = 313),
        EnableCommandPhrasesDirectiveType(value = 165),
        DisableCommandPhrasesDirectiveType(value = 194),
        SwitchAccountDirectiveType(value = 173),
        OpenAccountListDirectiveType(value = 188),
        RefreshAccountDirectiveType(value = 238),
        AddAccountDirectiveType(value = 271),
        LocalAddAccountDirectiveType(value = 278),
        ExpandAccountListDirectiveType(value = 298),
        ShowLoginScreenDirectiveType(value = 299),
        AuthorizePupaDirectiveType(value = 300),
        OtaApplyDirectiveType(value = 174),
        ForceOtaRequestDirectiveType(value = 202),
        StartBleDiscoveryDirectiveType(value = 175),
        StartBleSetupDirectiveType(value = 176),
        StartBleAdvertisingDirectiveType(value = 515),
        InstallTvUpdateDirectiveType(value = 177),
        DownloadTvUpdateDirectiveType(value = 178),
        HideTvUpdateDirectiveType(value = 189),
        RetryTvUpdateDirectiveType(value = 190),
        KidsStartAwakeningDirectiveType(value = 186),
        KidsStopAwakeningDirectiveType(value = 187),
        IotSetDisabledIndicatorDirectiveType(value = 193),
        OpenCatalogDirectiveType(value = 195),
        StartLightSequenceDirectiveType(value = 198),
        StopLightSequenceDirectiveType(value = 199),
        SensorSoundAlarmMuteDirectiveType(value = 200),
        ToggleSensorSoundAlarmMuteDirectiveType(value = 201),
        OpenUrlDirectiveType(value = 209),
        OpenBrowserDirectiveType(value = 214),
        SetVadActionDirectiveType(value = 211),
        OpenSmartHomeDirectiveType(value = 225),
        OpenSmartHomePageDirectiveType(value = 215),
        YaDiskAlbumItemsDataDirectiveType(value = 216),
        ConnectBluetoothDirectiveType(value = 219),
        DisconnectBluetoothDirectiveType(value = 222),
        ForgetPairedDevicesDirectiveType(value = 428),
        SetDoNotDisturbStateDirectiveType(value = 224),
        ThermostatModeSetDirectiveType(value = 227),
        ThermostatSetAbsoluteSetpointDirectiveType(value = 228),
        ThermostatSetRelativeSetpointDirectiveType(value = 229),
        AccessibilityPressButtonByIdDirectiveType(value = 231),
        SetBrightnessLevelDirectiveType(value = 232),
        SetAutoBrightnessDirectiveType(value = 250),
        CheckFirmwareUpdateDirectiveType(value = 233),
        PlayerSkipToNextDirectiveType(value = 234),
        PlayerSkipToPreviousDirectiveType(value = 235),
        YoutubeOpenAccountsDirectiveType(value = 247),
        OpenYoutubeUriDirectiveType(value = 257),
        YoutubeLikeDirectiveType(value = 262),
        YoutubeDislikeDirectiveType(value = 263),
        AccessibilityWriteTextInInputDirectiveType(value = 237),
        SetIntonationSpottingDirectiveType(value = 239),
        ConnectToNetworkDirectiveType(value = 240),
        SetWifiConfigurationDirectiveType(value = 241),
        ForceSyncWifiConfigurationDirectiveType(value = 244),
        SetNightModeDirectiveType(value = 242),
        OpenColdstartRecommendationsDirectiveType(value = 243),
        ShowVolumeDirectiveType(value = 245),
        SetVisualSpottingDirectiveType(value = 246),
        OpenVideoMainScreenDirectiveType(value = 248),
        AddTeaserDirectiveType(value = 251),
        RotateTeasersDirectiveType(value = 252),
        RemoveTeaserDirectiveType(value = 253),
        StartFeatureBoardingDirectiveType(value = 256),
        ApplyMusicPlatformQueueDirectiveType(value = 259),
        IotSetRelaySwitchInputModeDirectiveType(value = 264),
        ShowAudioPlayerScreenDirectiveType(value = 265),
        IotSetSwitchModeDirectiveType(value = 266),
        CentaurOpenVideoDetailsScreenDirectiveType(value = 268),
        CentaurOpenSeriesScreenDirectiveType(value = 269),
        CentaurOpenVideoPurchaseScreenDirectiveType(value = 270),
        StartEnrollmentOnboardingDirectiveType(value = 272),
        ShowEnrollmentUserAvatarDirectiveType(value = 273),
        ShowEnrollmentPhraseDirectiveType(value = 274),
        FinishEnrollmentUiDirectiveType(value = 287),
        ShowVoiceprintRemoveSuccessDirectiveType(value = 325),
        IotStartIdentifyDirectiveType(value = 275),
        TimerStopDirectiveType(value = 276),
        NoiseReductionSetModeDirectiveType(value = 279),
        HideClockDirectiveType(value = 280),
        ShowClockDirectiveType(value = 281),
        IotSetPowerProfileDirectiveType(value = 282),
        /**
         * SendBugReportType is 285 and LegacySendBugReportType (next line) is 360. They are
         * distinct constants, and a supportedDirectives list may hold either one, both, or
         * neither.
         */
        SendBugReportType(value = 285),
        LegacySendBugReportType(value = 360),
        ShowWhatsNewDirectiveType(value = 288),
        ShowWhatsNewInSourcesDirectiveType(value = 462),
        SetConditioningSystemStateDirectiveType(value = 289),
        SetCoolingSystemStateDirectiveType(value = 295),
        SetAutoConditioningSystemStateDirectiveType(value = 301),
        SetHvacSeatTemperatureDirectiveType(value = 306),
        SetHvacRecirculationStateDirectiveType(value = 314),
        SetHvacTemperatureDirectiveType(value = 315),
        SetHvacDefrosterStateDirectiveType(value = 318),
        SetSteeringWheelHeatingStateDirectiveType(value = 319),
        SetFanDirectionDirectiveType(value = 320),
        SetHvacFanSpeedDirectiveType(value = 321),
        SetHvacSeatVentilationDirectiveType(value = 326),
        SetAutoSeatHeatingStateDirectiveType(value = 510),
        SetAutoSeatVentilationStateDirectiveType(value = 511),
        OpenBodySideMirrorsDirectiveType(value = 323),
        OpenBodyTrunkDirectiveType(value = 324),
        OpenBodySunVisorDirectiveType(value = 327),
        OpenBodyTrapdoorDirectiveType(value = 328),
        OpenBodyWindowDirectiveType(value = 329),
        OpenDeviceCallUIDirectiveType(value = 290),
        GetCallableDevicesDirectiveType(value = 291),
        AliceShowStartDirectiveType(value = 292),
        AliceShowStopDirectiveType(value = 294),
        MakeOrderProcessSearchResultsDirectiveType(value = 293),
        MakeOrderLaunchApplicationDirectiveType(value = 310),
        MakeOrderUpdateStateDirectiveType(value = 322),
        MakeOrderProcessCheckoutResultDirectiveType(value = 343),
        DontAutoPlayRelatedVideoDirectiveType(value = 297),
        AliceBlockDirectiveType(value = 302),
        AliceUnblockDirectiveType(value = 303),
        UpdateTtsPlaceholderDirectiveType(value = 317),
        VocalizeDirectiveType(value = 332),
        /**
         * AliceStartDataInputDirective (409) has no Type suffix, and neither do
         * IotCustomLocalityStartDirective (475) and ZenohLocalityStartDirective (513). valueOf and
         * any other name-based lookup must spell them this way.
         */
        AliceStartDataInputDirective(value = 409),
        StartSpeechInputDirectiveType(value = 494),
        StartRecordInputDirectiveType(value = 509),
        SetGestureRecognitionDirectiveType(value = 305),
        IotSetPulseTimeDirectiveType(value = 309),
        StartSetupDirectiveType(value = 311),
        FillChatInputDirectiveType(value = 331),
        ShowProPurchaseScreenDirectiveType(value = 350),
        ShowFullscreenImageGalleryDirectiveType(value = 351),
        ZoomImageDirectiveType(value = 353),
        DownloadImageDirectiveType(value = 354),
        ShowPromoScreenDirectiveType(value = 355),
        ShareImageDirectiveType(value = 367),
        SetChatRequestModeDirectiveType(value = 414),
        AddChatDiv2CardDirectiveType(value = 415),
        FinishChatDirectiveType(value = 423),
        LimitExceededBannerDirectiveType(value = 457),
        OpenChatListDirectiveType(value = 499),
        CreateNewChatDirectiveType(value = 500),
        ChatNavigateBackDirectiveType(value = 501),
        CecVolumeUpDirectiveType(value = 335),
        CecVolumeDownDirectiveType(value = 336),
        CloseCardDirectiveType(value = 337),
        SendVideoFrameCallbackDirectiveType(value = 340),
        ShowAliceVisionScreenDirectiveType(value = 469),
        AliceVisionFreeRequestsLimitExceededDirectiveType(value = 485),
        ProcessSmartVolumeDirectiveType(value = 342),
        IotMoveCameraRelativeDirectiveType(value = 344),
        IotCalibrateCameraDirectiveType(value = 390),
        IotMoveCameraToPositionDirectiveType(value = 396),
        IotStartWHIPVideoStreamDirectiveType(value = 345),
        IotStopVideoStreamDirectiveType(value = 346),
        IotSetVideoStreamResolutionDirectiveType(value = 447),
        IotSetVideoStreamKeepaliveModeDirectiveType(value = 460),
        OpenDeeplinkDirectiveType(value = 347),
        SetIotInterlockDirectiveType(value = 348),
        ChildModeUnblockDirectiveType(value = 349),
        TakeScreenshotDirectiveType(value = 352),
        SetIotEnableClientDirectiveType(value = 356),
        IotSettingChildLockDirectiveType(value = 357),
        SetMassageSeatSpeedDirectiveType(value = 358),
        SetMassageModeDirectiveType(value = 361),
        StartFaceEnrollmentDirectiveType(value = 362),
        StartFaceRecordingDirectiveType(value = 488),
        ForgetAllFacesDirectiveType(value = 363),
        ForgetFaceEnrollmentDirectiveType(value = 410),
        OpenSmartHomeConfirmQrDirectiveType(value = 411),
        SetIotBallastMinDirectiveType(value = 364),
        SetIotBallastMaxDirectiveType(value = 365),
        SetIotBallastMinMaxDirectiveType(value = 366),
        CollectMusicVerticalDirectiveType(value = 368),
        TOpenProlongationScreenDirectiveType(value = 369),
        TSendUnblockRequestDirectiveType(value = 370),
        TProlongTimeLimitDirectiveType(value = 371),
        OpenProPurchaseScreenDirectiveType(value = 372),
        ForceSubscriptionCheckDirectiveType(value = 400),
        ShowAliceProBannerDirectiveType(value = 416),
        PlayInExternalPlayerDirectiveType(value = 373),
        ControlExternalPlayerDirectiveType(value = 374),
        PlayerControlPlayDirectiveType(value = 375),
        PlayerControlNextTrackDirectiveType(value = 376),
        PlayerControlPrevTrackDirectiveType(value = 377),
        PlayerControlPauseDirectiveType(value = 378),
        PlayerControlResumeDirectiveType(value = 379),
        PlayerControlShuffleDirectiveType(value = 380),
        PlayerControlUnshuffleDirectiveType(value = 381),
        PlayerControlRepeatDirectiveType(value = 382),
        PlayerControlReplayDirectiveType(value = 383),
        PlayerControlRewindDirectiveType(value = 384),
        PlayerControlFastForwardDirectiveType(value = 385),
        PlayerControlLikeDirectiveType(value = 386),
        PlayerControlDislikeDirectiveType(value = 387),
        PlayerControlUndoLikeDirectiveType(value = 388),
        PlayerControlUndoDislikeDirectiveType(value = 389),
        OpenMusicSearchDirectiveType(value = 391),
        MusicSearchRequestDirectiveType(value = 413),
        SetHudStateDirectiveType(value = 392),
        SetHudBrightnessDirectiveType(value = 393),
        SetHudModeDirectiveType(value = 394),
        SetHudHeightDirectiveType(value = 395),
        SetAmbientLightingStateDirectiveType(value = 398),
        ChangeAmbientLightingColorDirectiveType(value = 399),
        SetPrivacyModeDirectiveType(value = 402),
        TogglePrivacyModeDirectiveType(value = 451),
        SetInstrumentPanelBrightnessDirectiveType(value = 403),
        CameraLocalArchiveListFilesDirectiveType(value = 404),
        CameraLocalArchiveRemoveFilesDirectiveType(value = 497),
        CameraLocalArchiveGetFileDirectiveType(value = 405),
        CameraLocalArchiveGetManifestDirectiveType(value = 406),
        CameraLocalArchiveGetFileHeaderDirectiveType(value = 407),
        CameraLocalArchiveGetFileSegmentDirectiveType(value = 408),
        CameraLocalArchiveGetFileThumbnailDirectiveType(value = 453),
        CameraLocalArchiveFormatStorageDirectiveType(value = 424),
        CameraLocalArchiveUnmountStorageDirectiveType(value = 425),
        IotSetUxLayoutDirectiveType(value = 412),
        SetNightVisionModeDirectiveType(value = 417),
        OpenScreenAlarmListDirectiveType(value = 418),
        OpenScreenAlarmEditDirectiveType(value = 419),
        CloseScreenAlarmActiveDirectiveType(value = 445),
        OpenScreenTimerListDirectiveType(value = 421),
        OpenScreenTimerInfoDirectiveType(value = 422),
        CloseScreenTimerActiveDirectiveType(value = 446),
        LongPollingJobDirectiveType(value = 420),
        IotStartTrackingDirectiveType(value = 426),
        IotStopTrackingDirectiveType(value = 427),
        SetLyricsDirectiveType(value = 429),
        EnableLyricsDirectiveType(value = 430),
        DisableLyricsDirectiveType(value = 431),
        IotSetPlanarViewBasisDirectiveType(value = 432),
        IotCreateZoneDirectiveType(value = 433),
        IotUpdateZoneDirectiveType(value = 434),
        IotDeleteZoneDirectiveType(value = 435),
        IotToggleZoneDirectiveType(value = 436),
        SetIotColorMusicDirectiveType(value = 441),
        StartMultiroomDirectiveType(value = 442),
        MultiroomSemanticFrameDirectiveType(value = 443),
        CameraSnapshotTakePictureDirectiveType(value = 444),
        InvokeAppFunctionDirectiveType(value = 448),
        SetIotDisplayOrientationDirectiveType(value = 449),
        HideFromDelayedDirectiveType(value = 450),
        SetIotWindowOpenDetectionDirectiveType(value = 452),
        StartIotAutoCalibrationDirectiveType(value = 454),
        IotBindDirectiveType(value = 455),
        IotUnbindDirectiveType(value = 456),
        TPurchaseVideoDirectiveType(value = 458),
        TPurchaseSubscriptionDirectiveType(value = 459),
        StartFileUploadDirectiveType(value = 463),
        StartFilePollingDirectiveType(value = 464),
        SetIotAntifreezeDirectiveType(value = 465),
        SetIotAntiscaleDirectiveType(value = 466),
        /**
         * This constant is declared among the 46x–47x entries but carries 671, the largest number
         * in this enum. As a varint, 671 takes two bytes, so under tag 1 in TMeta it costs three
         * bytes: one key byte and two value bytes. Every value from 128 up costs the same, while
         * values 0 to 127 cost two bytes in total.
         */
        SetRecalibrationEnabledDirectiveType(value = 671),
        ResetCalibrationDirectiveType(value = 477),
        TImageAttachmentDirectiveType(value = 467),
        ShowAliceChatSettingsDirectiveType(value = 470),
        SetLedMaskDirectiveType(value = 471),
        SetNoiseCancellationModeDirectiveType(value = 473),
        IotCustomLocalitySaveKeyDirectiveType(value = 474),
        IotCustomLocalityStartDirective(value = 475),
        LaunchFileDownloadDirectiveType(value = 476),
        SpeechModeShowTimeEndingBannerDirectiveType(value = 478),
        SpeechModeShowDirectiveType(value = 479),
        TriggerRatingDirectiveType(value = 480),
        MotorControlOpenDirectiveType(value = 481),
        MotorControlCloseDirectiveType(value = 482),
        MotorControlStopDirectiveType(value = 483),
        SetWorkSpeedDirectiveType(value = 484),
        SetMotorDirectionDirectiveType(value = 486),
        UpdateSiteContentDirectiveType(value = 487),
        ZigbeeNeighborsRequestDirectiveType(value = 489),
        MatterAdvertisingStartDirectiveType(value = 490),
        SendMetricaEventDirectiveType(value = 491),
        SetChannelDirectiveType(value = 492),
        StartEnergyScanDirectiveType(value = 493),
        ScheduleLocalNotificationDirectiveType(value = 495),
        SetMotorLimitsDirectiveType(value = 496),
        SetMotorOpenLimitDirectiveType(value = 507),
        SetMotorCloseLimitDirectiveType(value = 508),
        AliceChatHapticDirectiveType(value = 498),
        SetPanoramicDisplayStateDirectiveType(value = 502),
        SetEventsDirectiveType(value = 503),
        PlayWeatherDirectiveType(value = 506),
        SetEnableColorMusicDirectiveType(value = 504),
        SetAnimationColorMusicDirectiveType(value = 505),
        ZenohLocalitySaveKeyDirectiveType(value = 512),
        ZenohLocalityStartDirective(value = 513),
        SetAnimationColorAnimationDirectiveType(value = 514),
        StereoPairNoConnectionNotificationDirectiveType(value = 516),
        StereoPairPlayerNotReadyNotificationDirectiveType(value = 517),
        /**
         * 518 is the largest number below 671 that has a constant. Every number from 519 to 670
         * returns null from fromValue.
         */
        SyncNotesDirectiveType(value = 518),
        ;

        companion object {
            /**
             * Has the same shape as ECapabilityType's adapter, with UnknownDirectiveType as
             * identity. TMeta's adapter wraps it with asRepeated for tag 1, and the WireField
             * adapter string on TMeta.supportedDirectives names this field.
             */
            @JvmField
            val ADAPTER: ProtoAdapter<EDirectiveType> =
                object : EnumAdapter<EDirectiveType>(
                    EDirectiveType::class,
                    Syntax.PROTO_3,
                    UnknownDirectiveType,
                ) {
                    override fun fromValue(value: Int): EDirectiveType? = EDirectiveType.fromValue(value)
                }

            /**
             * Branches are sorted by number rather than by declaration order, so a new constant's
             * branch belongs at its numeric position. Branch order does not change results,
             * because the keys are distinct literals. Examples: fromValue(54) gives
             * ToggleOnOffDirectiveType, while fromValue(33) and fromValue(519) give null.
             */
            @JvmStatic
            fun fromValue(value: Int): EDirectiveType? =
                when (value) {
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
                    // These numbers have no branch and so return null: 33, 77, 78, 169, 191, 223,
                    // 255, 283, 296, 316, 359, 397 and 461, every number from 519 to 670, anything
                    // above 671, and every negative number. TMeta decoding keeps any of them as
                    // unknown fields.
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
                    518 -> SyncNotesDirectiveType
                    // 671 is the only branch above 518. If it were removed,
                    // SetRecalibrationEnabledDirectiveType could still be encoded as 671, but
                    // decoding would fall to else and keep the number as an unknown field. The
                    // constant would then never come back in a decoded list.
                    671 -> SetRecalibrationEnabledDirectiveType
                    else -> null
                }
        }
    }

    /**
     * Numbers 0 to 133 all have constants except 88, plus three outliers: 223, 353 and 397.
     * Declaration groups related events, so OpeningSensorAjarEventType (99) sits next to
     * OpeningSensorClosedEventType (14). TMeta.supportedEvents uses this enum under tag 4.
     */
    enum class EEventType(
        override val value: Int,
    ) : WireEnum {
        /**
         * Zero is the identity constant that the adapter below receives for the proto3 default.
         */
        UnknownEventType(value = 0),
        ButtonClickEventType(value = 1),
        ButtonDoubleClickEventType(value = 2),
        ButtonLongPressEventType(value = 3),
        ButtonLongReleaseEventType(value = 4),
        AudioPlayerNextTrackEventType(value = 5),
        AudioPlayerPauseEventType(value = 6),
        MotionDetectedEventType(value = 7),
        WaterLeakSensorLeakEventType(value = 8),
        WaterLeakSensorDryEventType(value = 9),
        VibrationSensorVibrationEventType(value = 10),
        VibrationSensorTiltEventType(value = 11),
        VibrationSensorFallEventType(value = 12),
        OpeningSensorOpenedEventType(value = 13),
        OpeningSensorClosedEventType(value = 14),
        /**
         * OpeningSensorAjarEventType (99) and OpeningSensorLockedEventType (100) are declared with
         * the opening-sensor events 13 and 14 but numbered much later. Anything that depends on
         * numeric order has to read value.
         */
        OpeningSensorAjarEventType(value = 99),
        OpeningSensorLockedEventType(value = 100),
        LevelUpdateStateEventType(value = 15),
        OnOffUpdateStateEventType(value = 16),
        ColorUpdateStateEventType(value = 17),
        BatteryUpdateStateEventType(value = 18),
        RangeCheckEventType(value = 19),
        LocalStepsFinishedEventType(value = 20),
        ConfirmLocalScenariosEventType(value = 22),
        RestoreLocalScenariosEventType(value = 23),
        ExecuteNonLocalStepEventType(value = 33),
        ConfirmLocalScenariosActivityEventType(value = 70),
        CoverUpdateStateEventType(value = 21),
        NaturalGasSensorDetectedEventType(value = 24),
        NaturalGasSensorNotDetectedEventType(value = 25),
        NaturalGasSensorHighEventType(value = 26),
        IrPulseEventType(value = 27),
        RestoreIrRemotesEventType(value = 28),
        AddIrRemoteEventType(value = 32),
        IrRemoteUpdateStateEventType(value = 29),
        IotDiscoveryUpdateStateEventType(value = 30),
        IotDiscoveryCompleteEventType(value = 31),
        /**
         * The value 223 sits between neighbours 30 and 31. As a varint, 223 needs two bytes, while
         * every event number below 128 needs one, so listing this event in TMeta costs three bytes
         * instead of two.
         */
        IotDiscoveryProgressEventType(value = 223),
        SmokeSensorDetectedEventType(value = 34),
        SmokeSensorNotDetectedEventType(value = 35),
        SmokeSensorHighEventType(value = 36),
        PhoneCallsAddAccountEventType(value = 37),
        /**
         * PhoneCallsAccountInvalidateEventType (353) and PhoneCallsDeleteAccountEventType (397,
         * two lines down) are two of the three outliers beyond 133. fromValue maps each of them in
         * its own branch at the end of the table.
         */
        PhoneCallsAccountInvalidateEventType(value = 353),
        /**
         * PhoneCallsRegStateChangedEvent has no Type suffix, so valueOf and name-based lookups
         * must use this exact spelling.
         */
        PhoneCallsRegStateChangedEvent(value = 44),
        PhoneCallsCallFailedEventType(value = 68),
        PhoneCallsDeleteAccountEventType(value = 397),
        PhoneCallsCallEndedEventType(value = 84),
        NotificationPendingEventType(value = 38),
        NotificationStartedEventType(value = 39),
        NotificationFinishedEventType(value = 40),
        StereoPairUserEventType(value = 41),
        SyncIoTUserInfoEventType(value = 42),
        ScenarioVoiceTriggerEventType(value = 51),
        ScheduledActionEventType(value = 53),
        CancelScheduledActionsEventType(value = 54),
        CompleteScheduledActionEventType(value = 56),
        RecognitionResultEventType(value = 43),
        OtaRequestEventType(value = 45),
        OtaUpdateStateEventType(value = 46),
        BleDiscoveryFinishedEventType(value = 47),
        IotIndicatorUpdateStateEventType(value = 48),
        LightSequenceUpdateStateEventType(value = 49),
        SensorSoundAlarmMuteUpdateStateEventType(value = 50),
        SpeechFinishedEventType(value = 52),
        ThermostatUpdateStateEventType(value = 55),
        SyncWifiConfigurationEventType(value = 57),
        ConnectionFailureEventType(value = 58),
        WifiUpdateStateEventType(value = 59),
        IotRelaySwitchInputModeUpdateStateEventType(value = 60),
        SpeechStartedRawEventType(value = 61),
        SpeechFinishedRawEventType(value = 62),
        IotSwitchModeUpdateStateEventType(value = 63),
        IotPowerProfileUpdateStateEventType(value = 64),
        AliceRequestErrorEventType(value = 65),
        IotRelayPulseModeUpdateStateEventType(value = 66),
        SendScreenDataEventType(value = 67),
        HdmiOutputUpdateStateEventType(value = 69),
        CradleUpdateStateEventType(value = 71),
        IotInterlockUpdateStateEventType(value = 72),
        IotEnableClientUpdateStateEventType(value = 73),
        IotLevelEmitterUpdateAbsoluteLevelEventType(value = 74),
        IotLevelEmitterUpdateRelativeLevelEventType(value = 75),
        IotSettingChildLockUpdateStateEventType(value = 76),
        IotBallastConfigurationUpdateStateEventType(value = 77),
        CounterActivationStartedEventType(value = 78),
        CounterActivationPriorityEventType(value = 95),
        IotUxLayoutUpdateStateEventType(value = 79),
        PrivacyModeUpdateStateEventType(value = 80),
        VideoObjectDetectionCapabilityUpdateStateEventType(value = 81),
        NightVisionUpdateStateEventType(value = 82),
        NoiseDetectedEventType(value = 83),
        CameraLocalArchiveUpdateStateEventType(value = 85),
        CameraLocalArchiveFormatStorageResultEventType(value = 117),
        IotZigbeeNodeUpdateStateEventType(value = 86),
        IotTrackingEventType(value = 87),
        IotOccupancyEnterEventType(value = 89),
        IotOccupancyLeaveEventType(value = 90),
        IotOccupancyUpdateStateEventType(value = 93),
        IotColorMusicUpdateStateEventType(value = 91),
        IotAirQualityUpdateStateEventType(value = 92),
        IotDisplayOrientationUpdateStateEventType(value = 94),
        IotWindowOpenDetectionUpdateStateEventType(value = 96),
        IotAutoCalibrationUpdateStateEventType(value = 97),
        IotBindUpdateStateEventType(value = 98),
        /**
         * ServiceabilityOkEventType is declared before DamagedEventType (101) yet carries 128. Its
         * varint takes two bytes, like those of events 129 to 133.
         */
        ServiceabilityOkEventType(value = 128),
        DamagedEventType(value = 101),
        MechanicalInterferenceEventType(value = 102),
        AbnormalTongueEventType(value = 103),
        IotErrorListUpdateStateEventType(value = 104),
        FileUploadStatusEventType(value = 105),
        FilePollingStatusEventType(value = 106),
        IotDoorOpenedEventType(value = 107),
        IotDoorClosedEventType(value = 108),
        IotDoorAjarEventType(value = 109),
        IotDoorLockedEventType(value = 110),
        IotDoorRangEventType(value = 111),
        IotAntifreezeUpdateStateEventType(value = 112),
        IotAntiscaleUpdateStateEventType(value = 113),
        UpdateDeeplinksPrefixesEventType(value = 114),
        NoiseCancellationUpdateStateEventType(value = 115),
        LedMaskUpdateStateEventType(value = 116),
        IotCustomLocalityUpdateStateEventType(value = 118),
        IotCustomLocalityStatusEventType(value = 119),
        IotMotorControlUpdateStateEventType(value = 120),
        IotWorkSpeedUpdateStateEventType(value = 121),
        IotMotorDirectionUpdateStateEventType(value = 122),
        ZigbeeNeighborsResponseEventType(value = 123),
        MatterLocalityUpdateStateEventType(value = 124),
        IotZigbeeCoordinatorUpdateStateEventType(value = 125),
        EnergyScanResultEventType(value = 126),
        IotMotorLimitsUpdateStateEventType(value = 127),
        LightingReactionUpdateStateEventType(value = 129),
        ColorMusicUpdateStateEventType(value = 130),
        ZenohLocalityUpdateStateEventType(value = 131),
        ZenohLocalityStatusEventType(value = 132),
        ColorAnimationUpdateStateEventType(value = 133),
        ;

        companion object {
            /**
             * Same shape as the other enum adapters, with UnknownEventType as identity. TMeta's
             * adapter wraps it with asRepeated for tag 4.
             */
            @JvmField
            val ADAPTER: ProtoAdapter<EEventType> =
                object : EnumAdapter<EEventType>(
                    EEventType::class,
                    Syntax.PROTO_3,
                    UnknownEventType,
                ) {
                    override fun fromValue(value: Int): EEventType? = EEventType.fromValue(value)
                }

            /**
             * Sorted by number, with the three outliers at the end. For example, fromValue(128)
             * gives ServiceabilityOkEventType, while fromValue(88), fromValue(134) and
             * fromValue(222) return null.
             */
            @JvmStatic
            fun fromValue(value: Int): EEventType? =
                when (value) {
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
                    // No branch exists for 88, so an event 88 inside TMeta is kept as an unknown
                    // tag-4 varint instead of appearing in supportedEvents.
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
                    133 -> ColorAnimationUpdateStateEventType
                    // Numbers 134 to 222, 224 to 352 and 354 to 396 all return null. A new event
                    // numbered in one of those ranges needs its branch inserted at the matching
                    // numeric position.
                    223 -> IotDiscoveryProgressEventType
                    353 -> PhoneCallsAccountInvalidateEventType
                    397 -> PhoneCallsDeleteAccountEventType
                    else -> null
                }
        }
    }

    /**
     * Describes which directives and events a capability supports, plus the retrievable and
     * reportable flags. The constructor arguments become the properties below, and the lists are
     * stored through immutableCopyOf. A default instance has empty lists and both flags false,
     * encodes to zero bytes, and equals any TMeta decoded from empty input.
     */
    @DefaultFieldFlagsOption(EWrapperFieldFlag.Enum.SERIALIZATION_YT)
    class TMeta(
        supportedDirectives: List<EDirectiveType> = emptyList(),
        supportedEvents: List<EEventType> = emptyList(),
        retrievable: Boolean = false,
        reportable: Boolean = false,
        unknownFields: ByteString = ByteString.EMPTY,
    ) : Message<TMeta, Nothing>(ADAPTER, unknownFields) {
        /**
         * Tag 1 on the wire. REPEATED means every list entry is written as its own key and varint
         * pair, as the adapter's encode shows. The JSON name is supported_directives, and
         * schemaIndex 0 puts the field first in field order. The adapter string names
         * EDirectiveType.ADAPTER by class and field, so Wire can locate it without a direct
         * reference.
         */
        @field:WireField(
            tag = 1,
            adapter = "ru.yandex.alice.protos.endpoint.quark.file.download.TCapability\$EDirectiveType#ADAPTER",
            label = WireField.Label.REPEATED,
            jsonName = "supported_directives",
            schemaIndex = 0,
        )
        /**
         * The first argument to immutableCopyOf is the property name, which labels any error about
         * the list. An empty list is allowed and is the default.
         */
        val supportedDirectives: List<EDirectiveType> = immutableCopyOf("supportedDirectives", supportedDirectives)

        /**
         * The tag is 4, but schemaIndex 1 makes this the second field. The adapter therefore
         * writes supported events before tags 2 and 3. Protobuf readers accept fields in any
         * order, so this affects only byte layout, not meaning.
         */
        @field:WireField(
            tag = 4,
            adapter = "ru.yandex.alice.protos.endpoint.quark.file.download.TCapability\$EEventType#ADAPTER",
            label = WireField.Label.REPEATED,
            jsonName = "supported_events",
            schemaIndex = 1,
        )
        val supportedEvents: List<EEventType> = immutableCopyOf("supportedEvents", supportedEvents)

        /**
         * Tag 2. OMIT_IDENTITY means false, the proto3 default, is not written. A reader that sees
         * no tag 2 falls back to false, so an explicit false and an absent field cannot be told
         * apart.
         */
        @field:WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            schemaIndex = 2,
            label = WireField.Label.OMIT_IDENTITY,
        )
        val retrievable: Boolean = retrievable

        /**
         * Tag 3, with the same omission rule as retrievable. Setting reportable to true adds two
         * bytes: the key byte 24, which is (3 << 3) | 0, and the value byte 1.
         */
        @field:WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            schemaIndex = 3,
            label = WireField.Label.OMIT_IDENTITY,
        )
        val reportable: Boolean = reportable

        @Keep
        override fun newBuilder(): Nothing =
            throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        /**
         * Builds a new TMeta that replaces only the named arguments and takes the rest from this
         * instance. meta.copy(reportable = true) keeps both lists, retrievable and unknownFields.
         * The lists pass through the constructor again and so through immutableCopyOf.
         */
        fun copy(
            supportedDirectives: List<EDirectiveType> = this.supportedDirectives,
            supportedEvents: List<EEventType> = this.supportedEvents,
            retrievable: Boolean = this.retrievable,
            reportable: Boolean = this.reportable,
            unknownFields: ByteString = this.unknownFields,
        ): TMeta =
            TMeta(
                supportedDirectives = supportedDirectives,
                supportedEvents = supportedEvents,
                retrievable = retrievable,
                reportable = reportable,
                unknownFields = unknownFields,
            )

        /**
         * Two TMeta values are equal only when their unknown bytes, both lists and both flags
         * match. Lists compare element by element, in order: [OnOffDirectiveType,
         * ToggleOnOffDirectiveType] differs from the reversed list, and a list holding a duplicate
         * differs from one without it.
         */
        override fun equals(other: Any?): Boolean {
            // Same reference returns true at once, without comparing fields.
            if (other === this) return true
            // Any other type, including a TCapability holding identical bytes, is never equal to a
            // TMeta.
            if (other !is TMeta) return false
            // Unknown bytes count. Two metas with the same lists and flags, where only one kept an
            // unrecognised directive number such as 33, are not equal.
            if (unknownFields != other.unknownFields) return false
            if (supportedDirectives != other.supportedDirectives) return false
            if (supportedEvents != other.supportedEvents) return false
            if (retrievable != other.retrievable) return false
            if (reportable != other.reportable) return false
            return true
        }

        /**
         * The result is stored in Message's cached hashCode slot, where 0 means not yet computed,
         * so later calls skip the arithmetic. A result that happens to be 0 is recomputed on every
         * call and still gives the same value. Each step multiplies by 37 and adds the next
         * field's hash, wrapping on Int overflow, and the fields are the ones equals compares, so
         * equal metas hash equally.
         */
        override fun hashCode(): Int {
            var result = super.hashCode
            // Uses 0 as the marker for an empty cache. The message is immutable, so a cached value
            // never goes stale.
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + supportedDirectives.hashCode()
                result = result * 37 + supportedEvents.hashCode()
                // Boolean.hashCode is 1231 for true and 1237 for false. With everything else
                // fixed, switching reportable from false to true lowers the result by 6, and
                // switching retrievable lowers it by 6 × 37 = 222, modulo Int wrap-around.
                result = result * 37 + retrievable.hashCode()
                result = result * 37 + reportable.hashCode()
                super.hashCode = result
            }
            return result
        }

        /**
         * A default TMeta prints TMeta{retrievable=false, reportable=false}. One holding only
         * OnOffDirectiveType prints TMeta{supportedDirectives=[OnOffDirectiveType],
         * retrievable=false, reportable=false}. Unknown fields never appear, so two unequal metas
         * can print the same text.
         */
        override fun toString(): String {
            val result = mutableListOf<String>()
            // Empty lists are left out of the text, but the flags that follow are always printed,
            // even when false.
            if (supportedDirectives.isNotEmpty()) result += """supportedDirectives=$supportedDirectives"""
            if (supportedEvents.isNotEmpty()) result += """supportedEvents=$supportedEvents"""
            result += """retrievable=$retrievable"""
            result += """reportable=$reportable"""
            return result.joinToString(prefix = "TMeta{", separator = ", ", postfix = "}")
        }

        companion object {
            /**
             * LENGTH_DELIMITED because a message nested in another is written as a length-prefixed
             * byte run. The type URL identifies the message when it is packed into a
             * google.protobuf.Any. The identity argument is null because messages have no identity
             * value. Syntax.PROTO_3 matches the enums' adapters.
             */
            @JvmField
            val ADAPTER: ProtoAdapter<TMeta> =
                object : ProtoAdapter<TMeta>(
                    FieldEncoding.LENGTH_DELIMITED,
                    TMeta::class,
                    "type.googleapis.com/NAlice.TCapability.TMeta",
                    Syntax.PROTO_3,
                    null,
                    "alice/protos/endpoint/capability.proto",
                ) {
                    // Must equal the number of bytes encode writes, because the forward
                    // ProtoWriter path uses it to write length prefixes for nested messages.
                    // Example: directives [OnOffDirectiveType,
                    // SetRecalibrationEnabledDirectiveType] with retrievable true and nothing else
                    // gives 2 + 3 + 2 = 7. An empty list adds 0, a false flag adds 0, and unknown
                    // bytes add exactly their count.
                    override fun encodedSize(value: TMeta): Int =
                        EDirectiveType.ADAPTER.asRepeated().encodedSizeWithTag(1, value.supportedDirectives) +
                            EEventType.ADAPTER.asRepeated().encodedSizeWithTag(4, value.supportedEvents) +
                            (if (value.retrievable) ProtoAdapter.BOOL.encodedSizeWithTag(2, value.retrievable) else 0) +
                            (if (value.reportable) ProtoAdapter.BOOL.encodedSizeWithTag(3, value.reportable) else 0) +
                            value.unknownFields.size

                    // Writes fields in schemaIndex order, tags 1, 4, 2, 3, and then appends the
                    // unknown bytes. An empty list writes nothing and a false flag is skipped, so
                    // the default TMeta writes zero bytes.
                    override fun encode(
                        writer: ProtoWriter,
                        value: TMeta,
                    ) {
                        // Each directive becomes key byte 8 followed by its varint value.
                        // [OnOffDirectiveType, OnOffDirectiveType] writes 8, 1, 8, 1, so
                        // duplicates are kept.
                        EDirectiveType.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.supportedDirectives)
                        EEventType.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.supportedEvents)
                        // Each flag is guarded the same way as in encodedSize. Writing a flag here
                        // without counting it there would make the size disagree with the bytes.
                        if (value.retrievable) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.retrievable)
                        if (value.reportable) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.reportable)
                        // Unknown bytes go last and are copied verbatim. After a decode they
                        // include any directive or event numbers that fromValue did not know.
                        // Decoding directives 5, 33, 6 and re-encoding therefore gives 5, 6, 33:
                        // the recognised pair first, then the kept 33.
                        writer.writeBytes(value.unknownFields)
                    }

                    // ReverseProtoWriter builds its output from the end toward the front, so this
                    // method writes fields in exactly the opposite order of the forward encode.
                    // Both paths then produce the bytes in the same order: tags 1, 4, 2, 3, then
                    // unknowns. A change to one method's order has to be mirrored in the other.
                    override fun encode(
                        writer: ReverseProtoWriter,
                        value: TMeta,
                    ) {
                        // Unknown bytes are written first here because a reverse writer places
                        // them last in the output.
                        writer.writeBytes(value.unknownFields)
                        if (value.reportable) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.reportable)
                        if (value.retrievable) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.retrievable)
                        EEventType.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.supportedEvents)
                        EDirectiveType.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.supportedDirectives)
                    }

                    // Starts from the proto3 defaults, empty lists and false flags, and fills them
                    // from whatever tags appear, in any order. Empty input returns a TMeta equal
                    // to TMeta().
                    override fun decode(reader: ProtoReader): TMeta {
                        val supportedDirectives = mutableListOf<EDirectiveType>()
                        val supportedEvents = mutableListOf<EEventType>()
                        var retrievable = false
                        var reportable = false
                        // forEachTag visits every field in the input and returns the bytes of all
                        // fields passed to readUnknownField or addUnknownField, as one ByteString.
                        // The else branch sends any tag other than 1, 2, 3 or 4 there.
                        val unknownFields =
                            reader.forEachTag { tag ->
                                when (tag) {
                                    // Tag 1 may appear any number of times. Each appearance
                                    // appends to the list, so order and duplicates from the input
                                    // are preserved.
                                    1 ->
                                        try {
                                            // tryDecode reads the directive number and appends the
                                            // matching constant. A number that fromValue does not
                                            // know raises EnumConstantNotFoundException, which
                                            // carries that number.
                                            EDirectiveType.ADAPTER.tryDecode(reader, supportedDirectives)
                                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                            // Stores the unrecognised number as a VARINT unknown
                                            // field under tag 1. Re-encoding still emits it, after
                                            // the known fields. equals also treats such a message
                                            // as different from one that lacks the number.
                                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                                        }
                                    // Same handling for events under tag 4. For example, an event
                                    // number 88 ends up in unknownFields instead of in
                                    // supportedEvents.
                                    4 ->
                                        try {
                                            EEventType.ADAPTER.tryDecode(reader, supportedEvents)
                                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                                        }
                                    // This is an assignment, so if tag 2 appears more than once,
                                    // the last value read is the one kept.
                                    2 -> retrievable = ProtoAdapter.BOOL.decode(reader)
                                    // Same last-one-wins rule for tag 3.
                                    3 -> reportable = ProtoAdapter.BOOL.decode(reader)
                                    else -> reader.readUnknownField(tag)
                                }
                            }
                        // The working lists are mutable, but the constructor passes them through
                        // immutableCopyOf, so the returned message does not expose them.
                        return TMeta(
                            supportedDirectives = supportedDirectives,
                            supportedEvents = supportedEvents,
                            retrievable = retrievable,
                            reportable = reportable,
                            unknownFields = unknownFields,
                        )
                    }

                    // Clears only unknownFields. The lists and flags are kept because no field
                    // here is marked redacted. A meta decoded with directive 33 loses that 33
                    // after redaction.
                    override fun redact(value: TMeta): TMeta = value.copy(unknownFields = ByteString.EMPTY)
                }

            /**
             * Serialization version of the class, fixed at 0.
             */
            private const val serialVersionUID: Long = 0L
        }
    }

    @Keep
    override fun newBuilder(): Nothing =
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * unknownFields is the only value that can change. copy() with no arguments returns an equal
     * instance.
     */
    fun copy(unknownFields: ByteString = this.unknownFields): TCapability =
        TCapability(
            unknownFields = unknownFields,
        )

    /**
     * Equality reduces to byte-for-byte comparison of unknownFields. Bytes holding tag 2 then tag
     * 3 and bytes holding tag 3 then tag 2 give unequal TCapability objects, even though TMeta
     * would decode both to equal values.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TCapability) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Not cached, unlike TMeta. The hash is recomputed from the unknown bytes on each call, which
     * stays consistent with equals.
     */
    override fun hashCode(): Int {
        return unknownFields.hashCode()
    }

    /**
     * Nothing is ever added to the list, so every instance prints TCapability{} whatever bytes it
     * holds.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        return result.joinToString(prefix = "TCapability{", separator = ", ", postfix = "}")
    }

    companion object {
        /**
         * Same constructor arguments as TMeta's adapter, except for the type URL, and the same
         * schema source path. This adapter never interprets any field.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<TCapability> =
            object : ProtoAdapter<TCapability>(
                FieldEncoding.LENGTH_DELIMITED,
                TCapability::class,
                "type.googleapis.com/NAlice.TCapability",
                Syntax.PROTO_3,
                null,
                "alice/protos/endpoint/capability.proto",
            ) {
                // The size is exactly the stored byte count. An instance decoded from 4 bytes
                // reports 4.
                override fun encodedSize(value: TCapability): Int = value.unknownFields.size

                override fun encode(
                    writer: ProtoWriter,
                    value: TCapability,
                ) {
                    // Writes the stored bytes verbatim. There is only one write, so the forward
                    // and reverse paths produce identical output.
                    writer.writeBytes(value.unknownFields)
                }

                override fun encode(
                    writer: ReverseProtoWriter,
                    value: TCapability,
                ) {
                    // Matches the forward encode, because a single write needs no reordering.
                    writer.writeBytes(value.unknownFields)
                }

                // Passes every tag to readUnknownField, so any well-formed field sequence is kept
                // as is, including tags that TMeta would read as directives or flags. Empty input
                // returns an instance equal to TCapability().
                override fun decode(reader: ProtoReader): TCapability {
                    val unknownFields =
                        reader.forEachTag { tag ->
                            reader.readUnknownField(tag)
                        }
                    return TCapability(
                        unknownFields = unknownFields,
                    )
                }

                // Everything is unknown, so redaction drops all content, and the result equals
                // TCapability().
                override fun redact(value: TCapability): TCapability = value.copy(unknownFields = ByteString.EMPTY)
            }

        /**
         * Serialization version of the class, fixed at 0, as in TMeta.
         */
        private const val serialVersionUID: Long = 0L
    }
}
