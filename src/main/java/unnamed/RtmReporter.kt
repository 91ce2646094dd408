/*
 * Builds RTM metric events and error reports stamped with fixed project context, and wraps a
 * shared uploader. A Builder collects the required project name, version and upload scheduler plus
 * optional fields, and build copies them into the reporter. Each create method reads the
 * experiments, attributes and dimensions providers afresh on that call and passes them to the new
 * builder. UploadConfig carries the upload URL that submit hands to ClickUploader, and upload
 * sends a ready payload through the same uploader.
 */
package unnamed

import com.yandex.browser.rtm.Environment
import com.yandex.browser.rtm.EventValueType
import com.yandex.browser.rtm.Platform
import com.yandex.browser.rtm.RTMUploadResult
import com.yandex.browser.rtm.builder.RTMErrorBuilder

class RtmReporter private constructor(builder: Builder) {
    private val projectName: String
    private val version: String
    private val uploadScheduler: UploadScheduler
    private val versionFlavor: String?
    private val platform: Platform?
    private val experiments: ValueProvider<String>
    private val userAgent: String?
    private val attributes: ValueProvider<String>
    private val dimensions: ValueProvider<String>
    private val environment: Environment?

    init {
        this.projectName = builder.projectName
        this.version = builder.version
        this.uploadScheduler = builder.uploadScheduler
        this.versionFlavor = builder.versionFlavor
        this.platform = builder.platform
        // A missing provider falls back to EmptyValueProvider, so the create methods can read
        // value without null checks.
        this.experiments = builder.experiments ?: EmptyValueProvider
        this.userAgent = builder.userAgent
        this.attributes = builder.attributes ?: EmptyValueProvider
        this.dimensions = builder.dimensions ?: EmptyValueProvider
        this.environment = builder.environment
    }

    /**
     * The value is passed as text tagged FLOAT, e.g. 1.5f becomes "1.5".
     */
    fun createFloatEvent(name: String, value: Float): RtmEventBuilder {
        return RtmEventBuilder(
            name, value.toString(), EventValueType.FLOAT,
            uploadScheduler, projectName, version, versionFlavor, platform,
            experiments.value, attributes.value, dimensions.value, environment
        )
    }

    /**
     * Same as the float case, e.g. 42 becomes "42" tagged INTEGER.
     */
    fun createIntEvent(name: String, value: Int): RtmEventBuilder {
        return RtmEventBuilder(
            name, value.toString(), EventValueType.INTEGER, uploadScheduler,
            projectName, version, versionFlavor, platform,
            experiments.value, attributes.value, dimensions.value,
            environment
        )
    }

    fun createStringEvent(name: String, value: String): RtmEventBuilder {
        return RtmEventBuilder(
            name, value, EventValueType.STRING, uploadScheduler,
            projectName, version, versionFlavor, platform,
            experiments.value, attributes.value, dimensions.value,
            environment
        )
    }

    /**
     * Unlike events, errors also carry the user agent, passed by name because it follows the
     * shared arguments.
     */
    fun createError(message: String): RTMErrorBuilder {
        return RTMErrorBuilder(
            message, uploadScheduler,
            projectName, version, versionFlavor, platform,
            experiments.value, attributes.value, dimensions.value,
            environment,
            userAgent = userAgent
        )
    }

    /**
     * Properties have private setters, so only the chaining set methods change them. Each set
     * method returns this builder.
     */
    class Builder(
        val projectName: String,
        val version: String,
        val uploadScheduler: UploadScheduler
    ) {
        var versionFlavor: String? = null
            private set
        var platform: Platform? = null
            private set
        var experiments: ValueProvider<String>? = null
            private set
        var userAgent: String? = null
            private set
        var attributes: ValueProvider<String>? = null
            private set
        var dimensions: ValueProvider<String>? = null
            private set
        var environment: Environment? = null
            private set


        fun setUserAgent(userAgent: String): Builder {
            this.userAgent = userAgent
            return this
        }

        fun setVersionFlavor(versionFlavor: String): Builder {
            this.versionFlavor = versionFlavor
            return this
        }

        fun setPlatform(platform: Platform): Builder {
            this.platform = platform
            return this
        }

        fun setEnvironment(environment: Environment): Builder {
            this.environment = environment
            return this
        }

        fun build(): RtmReporter {
            return RtmReporter(this)
        }
    }

    /**
     * Upload settings handed to ClickUploader by submit. setUploadUrl returns the same config for
     * chaining.
     */
    class UploadConfig {
        val httpClient: RtmMessageLogger?
            get() = null
        val interceptor: RequestInterceptor?
            get() = null
        var credentials: CredentialsProvider? = null
            private set
        var uploadUrl: String? = null
            private set
        val errorHandler: UploadErrorHandler?
            get() = null
        var retryPolicy: ThreadStats? = null
            private set
        val logger: RtmMessageLogger?
            get() = null

        fun setUploadUrl(uploadUrl: String): UploadConfig {
            this.uploadUrl = uploadUrl
            return this
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder(projectName: String, version: String, uploadScheduler: UploadScheduler): Builder {
            return Builder(projectName, version, uploadScheduler)
        }

        @JvmStatic
        fun newUploadConfig(): UploadConfig {
            return UploadConfig()
        }

        @JvmStatic
        fun submit(builder: UploadConfig) {
            ClickUploader.configure(builder)
        }

        @JvmStatic
        fun upload(eventPayload: String): RTMUploadResult {
            return ClickUploader.upload(eventPayload)
        }
    }
}
