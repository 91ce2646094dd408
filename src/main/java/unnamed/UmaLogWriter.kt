/*
 * Assembles one UmaProto log in stages and serializes it with protobuf nano. Construction sets the
 * client and session ids, fills build, app, hardware and OS basics, and creates one library entry
 * per library client in array order. collectSystemProfile adds SDK, GPU, screen and client header
 * data, plus network state when a provider is given. The recording methods send histogram
 * snapshots either to the system encoder or to a per-library encoder keyed by name. finalizeLog
 * moves their contents into the proto, matching library encoders to entries by index.
 */
package unnamed


import android.content.Context
import android.os.SystemClock

import com.google.protobuf.nano.ym.MessageNano
import com.yandex.pulse.R
import com.yandex.pulse.metrics.SysUtils

/**
 * Builds one log message: basics and library profiles at construction, the rest of the system
 * profile in collectSystemProfile, histograms in finalizeLog, bytes in toByteArray.
 */
internal class UmaLogWriter(
    context: Context,
    clientId: String,
    sessionId: Int,
    logType: Int,
    client: ClientInfo?,
    libraryClients: Array<out NamedEntity>
) {
    private val context: Context = context
    private val umaProto = UmaProto()

    val logType: Int = logType
    private val startTimeMs = SystemClock.elapsedRealtime()

    private val systemHistogramEncoder = HistogramEncoder()
    /**
     * Holds one encoder per library name, created on its first histogram. finalizeLog reads only
     * the keys that match a library client's name.
     */
    private val libraryEncoders = HashMap<String?, HistogramEncoder?>()
    private val client: ClientInfo? = client
    private val libraryClients: Array<out NamedEntity> = libraryClients
    private var finalized = false
    private var systemProfileCollected = false

    init {
        umaProto.clientId = NameEncoder.encode(clientId)
        umaProto.sessionId = sessionId

        val systemProfile = SystemProfile()
        umaProto.systemProfile = systemProfile

        fillBasics(client, systemProfile)
        // fillLibraries gives umaProto.libraries the same length and order as libraryClients, and
        // finalizeLog depends on that index match.
        fillLibraries(libraryClients, umaProto)
    }

    companion object {

        private fun fillBasics(client: ClientInfo?, systemProfile: SystemProfile) {
            systemProfile.buildInfo = SysUtils.r()

            if (client != null) {
                systemProfile.appId = client.appId()
                systemProfile.appVersion = client.appVersion()
                systemProfile.channel = channelOf(client)
            }

            // Sub-messages are created only when absent, so the fill helpers can run in any order
            // without replacing each other's objects.
            if (systemProfile.hardware == null) {
                systemProfile.hardware = SystemProfile.Memory()
            }

            systemProfile.hardware.deviceModel = SysUtils.s()
            // Divides by 1024 twice, so 4294967296 becomes 4096.
            systemProfile.hardware.systemRamMb = SysUtils.h().div(1024).div(1024)
            systemProfile.hardware.cpuCount = SysUtils.u()

            if (systemProfile.os == null) {
                systemProfile.os = SystemProfile.Os()
            }

            systemProfile.os.name = "Android"
            systemProfile.os.version = SysUtils.w()
            systemProfile.os.build = SysUtils.i()
        }

        private fun fillOsInfo(systemProfile: SystemProfile) {
            if (systemProfile.hardware == null) {
                systemProfile.hardware = SystemProfile.Memory()
            }
            if (systemProfile.hardware.gpu == null) {
                systemProfile.hardware.gpu = SystemProfile.Memory.Gpu()
            }

            // Vendor and device id are constants, and only the driver version is read from
            // SysUtils.
            systemProfile.hardware.gpu.vendor = "unknown"
            systemProfile.hardware.gpu.deviceId = 0
            systemProfile.hardware.gpu.driverVersion = SysUtils.v()
        }

        private fun fillLibraries(libraries: Array<out NamedEntity>, umaProto: UmaProto) {
            // The array is sized to the library count and the loop fills every slot, so an empty
            // input gives an empty array.
            val lpArray: Array<LibraryEntry?> = arrayOfNulls<LibraryEntry>(libraries.size)
            var index = 0
            while (index < libraries.size) {
                val library: NamedEntity = libraries.get(index)
                val lp = LibraryProfile()
                lp.appId = library.appId()
                lp.appVersion = library.appVersion()
                lp.channel = channelOf(library)

                val build = LibraryProfile.Build()
                build.number = library.buildNumber()
                lp.build = build

                // Headers are added only when the library has any, and lp.headers otherwise keeps
                // its default.
                fillLibraryProfile(library, lp)

                val le = LibraryEntry()
                le.profile = lp

                lpArray.set(index, le)
                index++
            }
            umaProto.libraries = lpArray
        }

        private fun fillDeviceInfo(context: Context, systemProfile: SystemProfile) {
            if (systemProfile.hardware == null) {
                systemProfile.hardware = SystemProfile.Memory()
            }

            systemProfile.hardware.screenWidth = SysUtils.A(context)
            systemProfile.hardware.screenHeight = SysUtils.y(context)
            systemProfile.hardware.screenDensity = SysUtils.z(context)
        }

        private fun fillLibraryProfile(
            client: NamedEntity,
            lp: LibraryProfile
        ) {
            val headers: Array<HttpHeaders.NameAndValue> = client.headers()
            if (headers.isEmpty()) {
                return
            }

            // Both the header name and the header value pass through NameEncoder.encodeHeader
            // before they are stored.
            val dHeaders = headers.map {
                val cHeader = LibraryProfile.Header()
                cHeader.name = NameEncoder.encodeHeader(it.name)
                cHeader.value = NameEncoder.encodeHeader(it.value)

                return@map cHeader
            }

            lp.headers = dHeaders.toTypedArray()
        }

        private fun fillNetworkInfo(
            client: ClientInfo?,
            systemProfile: SystemProfile
        ) {
            // Without a client, or when the client has no headers, clientHeaders keeps its
            // default.
            if (client == null) {
                return
            }

            val headers: Array<HttpHeaders.NameAndValue> = client.headers()
            if (headers.isEmpty()) {
                return
            }

            val dHeaders = headers.map {
                val cHeader = SystemProfile.ClientHeader()
                cHeader.name = NameEncoder.encodeHeader(it.name)
                cHeader.value = NameEncoder.encodeHeader(it.value)

                return@map cHeader
            }

            systemProfile.clientHeaders = dHeaders.toTypedArray()
        }

        private fun fillDisplayInfo(context: Context, client: ClientInfo?, systemProfile: SystemProfile) {
            if (systemProfile.sdk == null) {
                systemProfile.sdk = SystemProfile.Sdk()
            }

            // Without a client, only the form factor and SDK version are set.
            if (client != null) {
                systemProfile.sdk.packageName = client.packageName()
                systemProfile.sdk.buildNumber = client.buildNumber()
                systemProfile.sdk.deviceType = client.deviceType()
            }

            // The form factor is 2 when the width bucket resource is at least 2, and 1 otherwise:
            // bucket 3 gives 2, and bucket 0 gives 1.
            systemProfile.sdk.formFactor = if (context.resources.getInteger(R.integer.me_min_screen_width_bucket) >= 2) 2 else 1
            systemProfile.sdk.sdkVersion = "PulseSDK 4.4.0"
        }

        // Channels 1..4 are passed through, anything else is reported as 0.
        private fun channelOf(client: HttpHeaders): Int =
            when (client.channel) {
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                else -> 0
            }
    }

    private fun recordHistogram(
        encoder: HistogramEncoder,
        prefix: String,
        histogramName: String,
        snapshot: HistogramSnapshot
    ) {
        encoder.record(prefix, histogramName, snapshot)
    }

    fun recordSystemHistogram(prefix: String, histogramName: String, snapshot: HistogramSnapshot) {
        recordHistogram(systemHistogramEncoder, prefix, histogramName, snapshot)
    }

    fun recordLibraryHistogram(
        libraryName: String,
        prefix: String,
        histogramName: String,
        snapshot: HistogramSnapshot
    ) {
        // The encoder is created on first use, so the non-null assertion below cannot fail.
        if (!libraryEncoders.containsKey(libraryName)) {
            libraryEncoders.put(libraryName, HistogramEncoder())
        }

        val encoder = libraryEncoders.get(libraryName)!!

        recordHistogram(encoder, prefix, histogramName, snapshot)
    }

    /**
     * Adds fields to the profile built at construction, reusing its hardware object, to which it
     * adds GPU and screen data.
     */
    fun collectSystemProfile(networkMetricsProvider: NetworkStateTracker?) {
        systemProfileCollected = true
        val client: ClientInfo? = client
        val systemProfile = umaProto.systemProfile
        fillDisplayInfo(context, client, systemProfile)
        fillOsInfo(systemProfile)
        fillNetworkInfo(client, systemProfile)
        fillDeviceInfo(context, systemProfile)

        // The provider runs after the local fills, so any field it sets replaces an earlier value.
        networkMetricsProvider?.fillSystemProfile(systemProfile)
    }

    fun finalizeLog() {
        finalized = true

        // System histograms go to the top-level list, and library histograms go inside their
        // matching library entry.
        umaProto.histograms = systemHistogramEncoder.takeHistograms()

        for (index in libraryClients.indices) {
            val libClient = libraryClients[index]
            // Encoders are found by library client name, so histograms recorded under a name that
            // matches no client never reach the log.
            val encoder = libraryEncoders.get(libClient.name)
            if (encoder != null) {
                // Indexing is valid because fillLibraries built the entries in libraryClients
                // order with the same length.
                umaProto.libraries.get(index)!!.histograms = encoder.takeHistograms()
            }
        }
    }

    /**
     * Encodes the proto as it stands, so calling this before collectSystemProfile or finalizeLog
     * gives a log without those parts.
     */
    fun toByteArray(): ByteArray {
        return MessageNano.toByteArray(umaProto)
    }
}
