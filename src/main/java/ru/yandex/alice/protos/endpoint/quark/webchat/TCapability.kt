/*
 * Defines protocol-buffer message types for the Wire runtime: an outer TCapability message with no
 * declared fields, three enums of capability, directive and event numbers, and a nested TMeta
 * message that holds lists of supported directives and events plus two boolean flags. Each enum
 * maps wire integers to constants through fromValue, which its EnumAdapter calls when decoding;
 * fromValue returns null for any number without a constant. TMeta's adapter writes tags 1, 4, 2,
 * 3, skips false flags, and moves enum numbers it cannot map into unknownFields so they survive a
 * decode and re-encode. TCapability's adapter keeps every field it reads as unknown bytes.
 */
package ru.yandex.alice.protos.endpoint.quark.webchat

import NYT.quark.webchat.DefaultFieldFlagsOption
import NYT.quark.webchat.EWrapperFieldFlag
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
 * Has no declared fields of its own; its whole state is unknownFields, which holds whatever tags
 * the adapter read while decoding. The enums and TMeta are nested inside it, so their Kotlin names
 * are TCapability.ECapabilityType, TCapability.EDirectiveType, TCapability.EEventType and
 * TCapability.TMeta. The WireField adapter strings in TMeta spell that nesting with an escaped
 * dollar sign, so renaming or moving this class also changes those strings.
 */
class TCapability(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TCapability, Nothing>(ADAPTER, unknownFields) {
    /**
     * Throws on every call instead of returning a builder; the Nothing return type tells the
     * compiler the call never completes normally. To derive a changed message, use copy, which
     * builds a new instance.
     */
    override fun newBuilder(): Nothing =
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Returns a new instance; since unknownFields is the only state, copy() with no argument gives
     * a message equal to this one, and copy(ByteString.EMPTY) gives the same result as the
     * adapter's redact.
     */
    fun copy(unknownFields: ByteString = this.unknownFields): TCapability =
        TCapability(unknownFields)

    /**
     * Two TCapability values are equal exactly when their unknownFields are equal, because that is
     * the only state; the identity check first is a shortcut that skips the byte comparison when
     * both references are the same object.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TCapability) return false
        // ByteString equality compares contents, so two messages decoded from separate buffers are
        // equal when they kept the same unknown bytes.
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Computed on each call from unknownFields, unlike TMeta.hashCode which caches its result; it
     * stays consistent with equals because both depend on that single value.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * Returns the same text whatever unknownFields holds, so two unequal messages print
     * identically; compare messages with equals, not by their strings.
     */
    override fun toString(): String = "TCapability{}"

    /**
     * Lists capability kinds as wire integers 0 through 201, declared in numeric order with no
     * gaps, so each constant's ordinal equals its value. That match holds only while new constants
     * are appended at the end with the next number; the adapter itself always uses the value
     * property, never the ordinal.
     */
    enum class ECapabilityType(
        override val `value`: Int,
    ) : WireEnum {
        /**
         * Value 0 is passed to the ADAPTER as its identity, the value Wire treats as the enum's
         * default in proto3 syntax; fromValue(0) returns this constant, so a decoded 0 is a real
         * constant rather than an unknown number.
         */
        UnknownCapabilityType(value = 0),
        /**
         * Each constant names its number explicitly through the value argument; that number is
         * what goes on the wire, so changing it changes the encoding of every stored or sent value
         * of this constant.
         */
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
        NotesCapabilityType(value = 201),
        /**
         * The semicolon ends the constant list; Kotlin requires it here because the companion
         * object follows in the same enum body.
         */
        ;

        /**
         * Holds the entry points shared by Kotlin and Java callers: the ADAPTER used for wire
         * encoding and the fromValue lookup the adapter depends on.
         */
        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<ECapabilityType> = object : EnumAdapter<ECapabilityType>(
                ECapabilityType::class,
                Syntax.PROTO_3,
                ECapabilityType.UnknownCapabilityType
            ) {
                // Delegates to the companion fromValue so the adapter and direct callers share one
                // mapping; a null returned here is what makes the adapter report an unknown
                // constant.
                override fun fromValue(`value`: Int): ECapabilityType? =
                    ECapabilityType.fromValue(value)
            }

            @JvmStatic
            fun fromValue(`value`: Int): ECapabilityType? = when (value) {
                // Branches run in numeric order and must stay in step with the value arguments
                // above, or decoding would yield a different constant than encoding wrote. For
                // example, encoding BatteryCapabilityType writes 15, and branch 15 must return
                // BatteryCapabilityType for that round trip to give back the same constant.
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
                // 201 is the largest mapped value, so fromValue(202) falls to else and returns
                // null; a new constant needs both a declaration above and a branch here, or values
                // of it read from the wire are reported as unknown.
                201 -> ECapabilityType.NotesCapabilityType
                else -> null
            }
        }
    }

    /**
     * Lists directive kinds; unlike ECapabilityType, constants are declared in related groups
     * rather than numeric order, so ordinal, values() order and the enum's natural comparison do
     * not follow the wire value. Sorting a list of these constants orders them by declaration
     * position; sort by the value property for numeric order. The numbers have gaps, listed beside
     * fromValue, and the largest is 671.
     */
    enum class EDirectiveType(
        override val `value`: Int,
    ) : WireEnum {
        /**
         * Value 0 and also the ADAPTER's identity, so a 0 read from the wire becomes this constant
         * and is kept in a decoded list instead of being treated as unknown.
         */
        UnknownDirectiveType(value = 0),
        OnOffDirectiveType(value = 1),
        /**
         * Declared second but numbered 54, an example of the grouping: its ordinal is 2 and its
         * value 54, so the ordinal must never be used as the wire number for this enum.
         */
        ToggleOnOffDirectiveType(value = 54),
        /**
         * 192 sits in this first group too; in fromValue it appears between 190 and 193, far from
         * where it is declared.
         */
        SetStartupModeDirectiveType(value = 192),
        ScreenOffDirectiveType(value = 267),
        OnWithTimedOffDirectiveType(value = 308),
        /**
         * The next group starts back at 2, so numbers jump both up and down while reading the
         * declarations; only fromValue gives a numeric view of which numbers are taken.
         */
        IotStartDiscoveryDirectiveType(value = 2),
        IotFinishDiscoveryDirectiveType(value = 3),
        IotForgetDevicesDirectiveType(value = 4),
        IotStartTuyaBroadcastDirectiveType(value = 10),
        IotRestoreNetworksDirectiveType(value = 13),
        IotCancelDiscoveryDirectiveType(value = 14),
        IotDeleteNetworksDirectiveType(value = 15),
        IotEnableNetworkDirectiveType(value = 27),
        /**
         * 208 in a group otherwise numbered from 2 to 27 shows that numbers were not reserved in
         * blocks per group; any new constant needs a number not already used anywhere in the enum.
         */
        IotSyncEndpointsDirectiveType(value = 208),
        IotFinishSystemDiscoveryDirectiveType(value = 236),
        SetAbsoluteLevelDirectiveType(value = 5),
        SetRelativeLevelDirectiveType(value = 6),
        StartMoveLevelDirectiveType(value = 7),
        StopMoveLevelDirectiveType(value = 8),
        TransitionLevelDirectiveType(value = 230),
        StopTransitionLevelDirectiveType(value = 260),
        /**
         * Numbered 468 though declared among values 5 to 260, so its place in fromValue is far
         * from its place here; when adding to a group, put the new branch in fromValue at its
         * numeric position rather than beside the group's other branches.
         */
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
        /**
         * StartBleAdvertisingDirectiveType has 515 while its neighbours have 175 and 176; numbers
         * inside one group can be far apart, and each still needs a matching fromValue branch.
         */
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
        SendBugReportType(value = 285),
        /**
         * 360 is declared next to 285 here; in fromValue it follows 358, since 359 has no
         * constant.
         */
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
         * 671 is the largest directive number, far above the next largest, 518; its varint takes
         * two bytes on the wire, as does every value from 128 to 16383, while 0 to 127 take one
         * byte.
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
        SyncNotesDirectiveType(value = 518),
        /**
         * The semicolon closes the constant list so the companion object can follow in the enum
         * body.
         */
        ;

        /**
         * Same layout as the capability enum's companion: an adapter for wire use and a fromValue
         * lookup it delegates to.
         */
        companion object {
            /**
             * Built like the capability adapter, with proto3 syntax, UnknownDirectiveType as
             * identity and decoding through fromValue. TMeta names this adapter by its string path
             * in the WireField annotation of supportedDirectives and calls asRepeated on it to
             * handle that list.
             */
            @JvmField
            val ADAPTER: ProtoAdapter<EDirectiveType> = object : EnumAdapter<EDirectiveType>(
                EDirectiveType::class,
                Syntax.PROTO_3,
                EDirectiveType.UnknownDirectiveType
            ) {
                // Delegation keeps a single mapping; when it gives null, the adapter throws
                // EnumConstantNotFoundException carrying the raw number, which TMeta.decode stores
                // as an unknown field.
                override fun fromValue(`value`: Int): EDirectiveType? =
                    EDirectiveType.fromValue(value)
            }

            /**
             * Returns the constant for a wire number, or null for numbers no constant carries. The
             * adapter turns that null into an exception, so direct callers get null while adapter
             * users get the exception.
             */
            @JvmStatic
            fun fromValue(`value`: Int): EDirectiveType? = when (value) {
                // Branches run in numeric order, not declaration order, which makes a missing or
                // repeated number easy to spot; Kotlin accepts a repeated constant condition and
                // takes the first matching branch, so each number should appear once.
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
                // There is no branch for 33, so fromValue(33) returns null; a directive 33 read
                // under tag 1 ends up in TMeta.unknownFields instead of supportedDirectives.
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
                // Numbers 77 and 78 have no constant, so fromValue returns null for both.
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
                // 169 has no constant; fromValue(169) returns null.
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
                // 191 has no branch and returns null.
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
                // No directive uses 223, though EEventType does; the enums are numbered
                // independently, so one integer can name a constant in one enum and nothing in the
                // other, and TMeta keeps them apart by tag, 1 for directives and 4 for events.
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
                // 255 has no constant, so fromValue(255) returns null.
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
                // 283 has no constant, so fromValue(283) returns null.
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
                // 296 has no constant, so fromValue(296) returns null.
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
                // 316 has no constant, so fromValue(316) returns null.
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
                // 359 has no constant, though both 358 and 360 do.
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
                // 397 has no directive constant here, but in EEventType it is
                // PhoneCallsDeleteAccountEventType.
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
                // 461 has no constant, so fromValue(461) returns null.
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
                // Values 519 through 670 have no branch, nor does anything above 671, so all of
                // them return null and go to unknownFields when read inside a TMeta.
                671 -> EDirectiveType.SetRecalibrationEnabledDirectiveType
                else -> null
            }
        }
    }

    /**
     * Lists event kinds numbered 0 through 133 except 88, plus 223, 353 and 397. As in
     * EDirectiveType, declarations are grouped, so ordinal and value differ for many constants and
     * only the value property gives the wire number.
     */
    enum class EEventType(
        override val `value`: Int,
    ) : WireEnum {
        /**
         * Value 0 and the ADAPTER's identity; fromValue(0) returns it, so a decoded 0 is kept in a
         * list as this constant.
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
         * Declared with the opening-sensor group but numbered 99, so in fromValue it sits between
         * 98 and 100.
         */
        OpeningSensorAjarEventType(value = 99),
        OpeningSensorLockedEventType(value = 100),
        LevelUpdateStateEventType(value = 15),
        OnOffUpdateStateEventType(value = 16),
        ColorUpdateStateEventType(value = 17),
        BatteryUpdateStateEventType(value = 18),
        RangeCheckEventType(value = 19),
        LocalStepsFinishedEventType(value = 20),
        /**
         * 22 is declared here and 21 a few entries later; this group spans 20, 22, 23, 33 and 70,
         * so adding to it means picking a number unused across the whole enum.
         */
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
         * 223 lies well outside the 0 to 133 run; its varint takes two bytes, while every event
         * numbered up to 127 takes one.
         */
        IotDiscoveryProgressEventType(value = 223),
        SmokeSensorDetectedEventType(value = 34),
        SmokeSensorNotDetectedEventType(value = 35),
        SmokeSensorHighEventType(value = 36),
        PhoneCallsAddAccountEventType(value = 37),
        /**
         * 353 is another number outside the main run; fromValue maps it in its own branch near the
         * end.
         */
        PhoneCallsAccountInvalidateEventType(value = 353),
        PhoneCallsRegStateChangedEvent(value = 44),
        PhoneCallsCallFailedEventType(value = 68),
        /**
         * 397 sits beside 84 in the declarations but last in fromValue, as the largest event
         * number.
         */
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
         * 128 is declared before the 101 to 103 constants; fromValue lists it after 127 in numeric
         * order.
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
        /**
         * The semicolon ends the constants so the companion object can follow.
         */
        ;

        /**
         * Holds the event adapter and its fromValue lookup, like the other two enums.
         */
        companion object {
            /**
             * Proto3 enum adapter with UnknownEventType as identity; TMeta refers to it by string
             * path in the WireField of supportedEvents and uses asRepeated for that list.
             */
            @JvmField
            val ADAPTER: ProtoAdapter<EEventType> = object : EnumAdapter<EEventType>(
                EEventType::class,
                Syntax.PROTO_3,
                EEventType.UnknownEventType
            ) {
                // Delegates to fromValue; a null result makes the adapter throw
                // EnumConstantNotFoundException, which TMeta.decode catches under tag 4.
                override fun fromValue(`value`: Int): EEventType? = EEventType.fromValue(value)
            }

            @JvmStatic
            fun fromValue(`value`: Int): EEventType? = when (value) {
                // Branches follow numeric order; each must agree with the value argument in the
                // declarations, or an encoded event would decode as a different constant.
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
                // No branch for 88, so fromValue(88) returns null and an event 88 read under TMeta
                // tag 4 is kept as an unknown field.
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
                133 -> EEventType.ColorAnimationUpdateStateEventType
                // The three large numbers follow 133 in numeric order; any other number above 133
                // falls to else and returns null.
                223 -> EEventType.IotDiscoveryProgressEventType
                353 -> EEventType.PhoneCallsAccountInvalidateEventType
                397 -> EEventType.PhoneCallsDeleteAccountEventType
                else -> null
            }
        }
    }

    /**
     * Immutable message listing supported directives and events with two boolean flags; lists
     * default to empty and flags to false. The annotation carries
     * EWrapperFieldFlag.Enum.SERIALIZATION_YT as a default field flag option, which this class's
     * own methods do not read. The flags use label OMIT_IDENTITY, which the adapter carries out by
     * skipping false values. Tags are 1 and 4 for the lists and 2 and 3 for the flags, and the
     * adapter writes them in schemaIndex order: 1, 4, 2, 3.
     */
    @DefaultFieldFlagsOption(EWrapperFieldFlag.Enum.SERIALIZATION_YT)
    class TMeta(
        supportedDirectives: List<EDirectiveType> = emptyList(),
        supportedEvents: List<EEventType> = emptyList(),
        @field:WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            schemaIndex = 2,
            label = WireField.Label.OMIT_IDENTITY,
        )
        val retrievable: Boolean = false,
        @field:WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            schemaIndex = 3,
            label = WireField.Label.OMIT_IDENTITY,
        )
        val reportable: Boolean = false,
        unknownFields: ByteString = ByteString.EMPTY,
    ) : Message<TMeta, Nothing>(ADAPTER, unknownFields) {
        /**
         * Tag 1 holds the directive list. REPEATED means each element is its own occurrence of the
         * tag, and the adapter string points at EDirectiveType's companion ADAPTER through the
         * nested class path. schemaIndex 0 makes it first in schema order, and jsonName gives the
         * snake_case key used for JSON.
         */
        @field:WireField(
            tag = 1,
            adapter = "ru.yandex.alice.protos.endpoint.quark.webchat.TCapability\$EDirectiveType#ADAPTER",
            schemaIndex = 0,
            label = WireField.Label.REPEATED,
            jsonName = "supported_directives",
        )
        /**
         * Holds the result of immutableCopyOf applied to the constructor argument, with the
         * property name passed as that helper's label; the class has no setters, so a different
         * list means calling copy.
         */
        val supportedDirectives: List<EDirectiveType> =
            immutableCopyOf("supportedDirectives", supportedDirectives)

        /**
         * Tag 4 but schemaIndex 1: the event list is second in schema order even though its tag is
         * the highest, which is why encode writes tag 4 before tags 2 and 3.
         */
        @field:WireField(
            tag = 4,
            adapter = "ru.yandex.alice.protos.endpoint.quark.webchat.TCapability\$EEventType#ADAPTER",
            schemaIndex = 1,
            label = WireField.Label.REPEATED,
            jsonName = "supported_events",
        )
        /**
         * Handled the same way as supportedDirectives, so both lists follow the same rules for
         * defaults and replacement.
         */
        val supportedEvents: List<EEventType> = immutableCopyOf("supportedEvents", supportedEvents)

        /**
         * Throws on every call, like TCapability.newBuilder; copy is the way to derive a modified
         * TMeta.
         */
        override fun newBuilder(): Nothing =
            throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        /**
         * Each parameter defaults to this message's current value, so copy(reportable = true)
         * changes only that flag and keeps the lists, retrievable and unknownFields. New lists
         * pass through the constructor and get the same immutableCopyOf handling as a freshly
         * built message.
         */
        fun copy(
            supportedDirectives: List<EDirectiveType> = this.supportedDirectives,
            supportedEvents: List<EEventType> = this.supportedEvents,
            retrievable: Boolean = this.retrievable,
            reportable: Boolean = this.reportable,
            unknownFields: ByteString = this.unknownFields,
        ): TMeta = TMeta(
            supportedDirectives = supportedDirectives,
            supportedEvents = supportedEvents,
            retrievable = retrievable,
            reportable = reportable,
            unknownFields = unknownFields
        )

        /**
         * Compares every piece of state: unknownFields first, then both lists, then both flags.
         * Lists compare element by element in order, so [OnOffDirectiveType,
         * VolumeSetDirectiveType] and the reverse are unequal, and duplicates count.
         */
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is TMeta) return false
            // Unknown bytes take part in equality, so two messages with the same known fields
            // differ if one kept an unmapped enum number the other did not.
            if (unknownFields != other.unknownFields) return false
            if (supportedDirectives != other.supportedDirectives) return false
            if (supportedEvents != other.supportedEvents) return false
            if (retrievable != other.retrievable) return false
            if (reportable != other.reportable) return false
            return true
        }

        /**
         * Combines the five state values with multiplier 37 and stores the result in the inherited
         * hashCode field, so later calls skip the work. A result of exactly 0 cannot be told apart
         * from not yet computed, so such a message recomputes on each call, with the same answer.
         * The stored value stays valid because every property is a val.
         */
        override fun hashCode(): Int {
            var result = hashCode
            // Zero marks the cache as empty, which holds for a new instance.
            if (result == 0) {
                result = unknownFields.hashCode()
                // With u, d and e the hashes of unknownFields and the two lists, and both flags
                // false (Boolean.hashCode gives 1237 for false and 1231 for true), the result is
                // (((u*37 + d)*37 + e)*37 + 1237)*37 + 1237, computed in Int arithmetic that wraps
                // on overflow.
                result = result * 37 + supportedDirectives.hashCode()
                result = result * 37 + supportedEvents.hashCode()
                // The flags are mixed in last, so setting retrievable changes the result by (1231
                // - 1237) * 37 * 37, overflow aside.
                result = result * 37 + retrievable.hashCode()
                result = result * 37 + reportable.hashCode()
                hashCode = result
            }
            return result
        }

        /**
         * Builds the text from parts: a list appears only when non-empty, while both flags always
         * appear. A TMeta with no directives or events, retrievable true and reportable false
         * prints TMeta{retrievable=true, reportable=false}; unknownFields never appear.
         */
        override fun toString(): String {
            val result = mutableListOf<String>()
            // The list part uses the standard list form with constant names, for example
            // supportedDirectives=[OnOffDirectiveType, VolumeSetDirectiveType].
            if (supportedDirectives.isNotEmpty()) result += "supportedDirectives=$supportedDirectives"
            if (supportedEvents.isNotEmpty()) result += "supportedEvents=$supportedEvents"
            // Flags are printed even when false, unlike the lists, which are skipped when empty.
            result += "retrievable=$retrievable"
            result += "reportable=$reportable"
            // Parts are joined with a comma and a space inside the TMeta braces; with empty lists
            // the text always contains exactly the two flag parts.
            return result.joinToString(prefix = "TMeta{", separator = ", ", postfix = "}")
        }

        /**
         * Holds TMeta's adapter and serialization identifier.
         */
        companion object {
            /**
             * Encodes and decodes TMeta as a length-delimited message. The type URL names the
             * message as it would appear inside an Any, the null identity means no default
             * instance is skipped when encoding, and the last argument records the schema file
             * path. Both Message and the WireField strings refer to this ADAPTER.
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
                // Must count exactly the bytes encode writes, because a writer uses it for the
                // length prefix of an enclosing field. Example: directives [OnOffDirectiveType]
                // with retrievable true give 2 bytes for the directive (one-byte key, one-byte
                // value 1) plus 2 for the flag, 4 in all before unknownFields; a
                // SetRecalibrationEnabledDirectiveType entry would take 3 bytes, its value 671
                // needing a two-byte varint.
                override fun encodedSize(value: TMeta): Int {
                    // Starts from the unknown bytes, which encode appends unchanged, so their
                    // length adds directly.
                    var size = value.unknownFields.size
                    // asRepeated over an empty list adds nothing, so an empty supportedDirectives
                    // costs no bytes; each element adds its own key byte plus its varint.
                    size += EDirectiveType.ADAPTER.asRepeated().encodedSizeWithTag(1, value.supportedDirectives)
                    // Events use tag 4, whose key still fits in one byte, so each event adds one
                    // byte plus its varint.
                    size += EEventType.ADAPTER.asRepeated().encodedSizeWithTag(4, value.supportedEvents)
                    // The != false check carries out OMIT_IDENTITY: a false flag is not written,
                    // and decode turns a missing flag back into false, so leaving it out loses
                    // nothing.
                    if (value.retrievable != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.retrievable)
                    // A true flag always costs two bytes: a one-byte key for tag 3 and the
                    // one-byte varint 1.
                    if (value.reportable != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.reportable)
                    return size
                }

                // Writes tags 1, 4, 2, 3 in that order, then the unknown bytes last. Decoders
                // accept any field order, but this order must match the reverse encoder below so
                // both writers produce the same bytes.
                override fun encode(writer: ProtoWriter, value: TMeta) {
                    // Each element is written as its own tag-1 field, including
                    // UnknownDirectiveType entries; the lists get no identity check, unlike the
                    // flags.
                    EDirectiveType.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.supportedDirectives)
                    EEventType.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.supportedEvents)
                    // Both flags come after the event list even though their tags are lower,
                    // following schemaIndex order.
                    if (value.retrievable != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.retrievable)
                    if (value.reportable != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.reportable)
                    // Unknown bytes, including enum numbers decode could not map, come after every
                    // known field, so a round trip can move them behind the known entries of the
                    // same list: directives read as 1, 33, 5 are written back as tag-1 values 1, 5
                    // and then 33.
                    writer.writeBytes(value.unknownFields)
                }

                // ReverseProtoWriter fills its buffer from the end toward the start, so this
                // method issues the forward encoder's steps in the opposite order: unknown bytes
                // first, then tags 3, 2, 4 and 1. The finished bytes match the forward encoder's
                // output; reordering one method without the other would make them differ.
                override fun encode(writer: ReverseProtoWriter, value: TMeta) {
                    // Written first here so that it ends up last in the output, as in the forward
                    // encoder.
                    writer.writeBytes(value.unknownFields)
                    // Reportable precedes retrievable here so that in the final bytes tag 2 comes
                    // before tag 3.
                    if (value.reportable != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.reportable)
                    if (value.retrievable != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.retrievable)
                    // Events go before directives in this method so that directives end up first
                    // in the output.
                    EEventType.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.supportedEvents)
                    // Written last here, tag 1 ends up at the front of the encoded message.
                    EDirectiveType.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.supportedDirectives)
                }

                // Reads tag by tag until the message ends, collecting lists in mutable buffers and
                // flags in nullable locals, then builds one TMeta at the end. Fields may arrive in
                // any order and may repeat: list tags append, while a repeated flag tag keeps the
                // last value read.
                override fun decode(reader: ProtoReader): TMeta {
                    // Buffers start empty, so a message with no tag 1 or tag 4 yields empty lists,
                    // matching the constructor defaults.
                    val supportedDirectives = mutableListOf<EDirectiveType>()
                    val supportedEvents = mutableListOf<EEventType>()
                    // Null means the tag was not seen; the constructor call below turns it into
                    // false, the value an absent proto3 bool has.
                    var retrievable: Boolean? = null
                    var reportable: Boolean? = null
                    // forEachTag calls the block once per field and returns the bytes recorded as
                    // unknown, which become the new message's unknownFields; each branch must
                    // consume its field so the reader stays aligned with the next tag.
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            // tryDecode appends decoded directives to the list. A number without a
                            // constant makes the adapter throw EnumConstantNotFoundException,
                            // caught here so one unmapped directive does not fail the whole
                            // message.
                            1 -> try {
                                EDirectiveType.ADAPTER.tryDecode(reader, supportedDirectives)
                            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                // Records the raw number as a varint under the same tag so
                                // re-encoding writes it back; e.value is the int that failed to
                                // map, and toLong keeps its sign, so a negative number stays
                                // negative.
                                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                            }
                            // Events under tag 4 get the same handling: mapped numbers go into
                            // supportedEvents, the others into unknownFields under tag 4.
                            4 -> try {
                                EEventType.ADAPTER.tryDecode(reader, supportedEvents)
                            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                // Tag 4 is passed through, so an unmapped event is written back
                                // under the event tag, not the directive tag.
                                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                            }
                            // A later tag-2 field overwrites an earlier one, so two fields reading
                            // true then false leave retrievable false.
                            2 -> retrievable = ProtoAdapter.BOOL.decode(reader)
                            // Same last-one-wins rule for reportable.
                            3 -> reportable = ProtoAdapter.BOOL.decode(reader)
                            else -> {
                                // Any tag other than 1 to 4 is read and kept in unknownFields
                                // rather than dropped, so encode writes it back.
                                reader.readUnknownField(tag)
                            }
                        }
                    }
                    // Lists pass through the constructor's immutableCopyOf; flags fall back to
                    // false when their tags never appeared.
                    return TMeta(
                        supportedDirectives = supportedDirectives,
                        supportedEvents = supportedEvents,
                        retrievable = retrievable ?: false,
                        reportable = reportable ?: false,
                        unknownFields = unknownFields
                    )
                }

                // Clears unknownFields and keeps every declared field, since none of them is
                // marked for redaction; the lists and flags pass through unchanged, but unmapped
                // enum numbers held as unknown bytes are dropped.
                override fun redact(value: TMeta): TMeta = value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }

            /**
             * As a private const in the companion this compiles to a static field of TMeta, where
             * Java serialization looks for the version identifier.
             */
            private const val serialVersionUID: Long = 0L
        }
    }

    /**
     * Holds TCapability's adapter and serialization identifier.
     */
    companion object {
        /**
         * Adapter for the outer message with no declared fields; it has the same constructor form
         * as TMeta's, with its own type URL and a null identity.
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
            // The encoded size equals the unknown bytes, since there are no declared fields; an
            // encoded TCapability is exactly those bytes.
            override fun encodedSize(value: TCapability): Int {
                var size = value.unknownFields.size
                return size
            }

            // Writes the kept bytes back unchanged, in the order they were recorded.
            override fun encode(writer: ProtoWriter, value: TCapability) {
                writer.writeBytes(value.unknownFields)
            }

            // With a single write, the reverse writer needs no reordering to match the forward
            // encoder.
            override fun encode(writer: ReverseProtoWriter, value: TCapability) {
                writer.writeBytes(value.unknownFields)
            }

            // Every tag reaches the else branch, so nothing is interpreted and all fields become
            // unknownFields; bytes that would decode as a TMeta under some tag stay opaque here
            // and come back out of encode.
            override fun decode(reader: ProtoReader): TCapability {
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        else -> {
                            // Runs for each tag so the reader moves past the field and records its
                            // bytes; skipping it would leave the reader inside the field.
                            reader.readUnknownField(tag)
                        }
                    }
                }
                // The result holds only the recorded unknown bytes.
                return TCapability(
                    unknownFields = unknownFields
                )
            }

            // Returns a message without unknown bytes, which equals TCapability() since there is
            // no other state.
            override fun redact(value: TCapability): TCapability = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Compiles to a static field of TCapability, where Java serialization looks for the
         * version identifier.
         */
        private const val serialVersionUID: Long = 0L
    }
}
