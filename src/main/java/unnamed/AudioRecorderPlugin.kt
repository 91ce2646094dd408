/*
 * Connects a Flutter method channel to one MediaRecorder so Dart code can record the microphone
 * into a file. A "start" call is not answered at once: its Result waits in pendingResult and later
 * gets the elapsed milliseconds or an error, when recording is stopped, reaches its limit or
 * fails. The recorder is reused through reset() and cleared by releaseRecorder(), and its
 * listeners are detached before stop or release.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.os.Build
import android.os.SystemClock
import androidx.core.content.ContextCompat
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.File

class AudioRecorderPlugin(binding: FlutterPlugin.FlutterPluginBinding) {

    private val context: Context = binding.applicationContext
    private val channel: MethodChannel = MethodChannel(binding.binaryMessenger, "yx/audio_recorder")
    private var recorder: MediaRecorder? = null
    /**
     * Result of the last start call. Each reply helper sets it to null after answering, so a
     * Result is answered at most once and later replies do nothing.
     */
    private var pendingResult: MethodChannel.Result? = null

    private var startTimeMillis: Long = 0
    /**
     * Long.MAX_VALUE when no limit was given, so the clamp in replyWithDuration then has no upper
     * effect.
     */
    private var maxDurationMillis: Long = Long.MAX_VALUE
    private val infoListener = MediaRecorder.OnInfoListener { mr, what, extra -> onRecorderInfo(mr, what, extra) }
    private val errorListener = MediaRecorder.OnErrorListener { mr, what, extra -> onRecorderError(mr, what, extra) }

    init {
        channel.setMethodCallHandler { call, result ->
            onMethodCall(call, result)
        }
    }

    private fun replyWithDuration() {
        // Example: started at 10_000, stopped at 70_500 with a 60_000 limit gives 60_500, which is
        // reported as 60_000. A negative difference becomes 0.
        val durationMillis = (SystemClock.elapsedRealtime() - startTimeMillis)
            .coerceIn(0L, maxDurationMillis)
        pendingResult?.success(durationMillis)
        pendingResult = null
    }

    private fun replyWithError(errorCode: String, errorMessage: String? = null) {
        pendingResult?.error(errorCode, errorMessage, null)
        pendingResult = null
    }

    private fun onRecorderError(mediaRecorder: MediaRecorder, what: Int, extra: Int) {
        // The recorder is released first, then the pending start gets recording_failed with the
        // what and extra codes in its message.
        releaseRecorder()
        replyWithError("recording_failed", "what=$what extra=$extra")
    }

    private fun onRecorderInfo(mediaRecorder: MediaRecorder, what: Int, extra: Int) {
        // Both limit notices end recording the same way: release, then answer with the duration.
        // Other info codes are ignored.
        when (what) {
            MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED -> {
                releaseRecorder()
                replyWithDuration()
            }
            MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED -> {
                releaseRecorder()
                replyWithDuration()
            }
        }
    }

    private fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when {
            call.method == "start" -> handleStart(result, call)
            call.method == "stop" -> handleStop(result)
            else -> result.notImplemented()
        }
    }

    /**
     * Returns the recorder if exists or creates new one
     */
    private fun createRecorder(): MediaRecorder {
        // Reuses the stored instance after reset(); otherwise creates one and stores it in
        // recorder.
        val mediaRecorder = this.recorder?.apply { reset() } ?: MediaRecorder().also { r ->
            this.recorder = r
        }
        // Attached on every call because stopRecording and releaseRecorder clear both listeners.
        mediaRecorder.setOnInfoListener(infoListener)
        mediaRecorder.setOnErrorListener(errorListener)
        return mediaRecorder
    }

    private fun releaseRecorder() {
        this.recorder?.let { r ->
            r.setOnInfoListener(null)
            r.setOnErrorListener(null)
            r.release()
        }
        this.recorder = null
    }

    private fun handleStart(result: MethodChannel.Result, call: MethodCall) {
        // requireNotNull throws when no path is sent, before pendingResult is set. The other
        // arguments are optional, and a null one skips its setter.
        startRecording(
            path = requireNotNull(call.argument<String>("path")),
            numChannels = call.argument<Int>("numChannels"),
            sampleRate = call.argument<Int>("sampleRate"),
            bitRate = call.argument<Int>("bitRate"),
            maxDurationMillis = call.argument<Int>("maxDurationMillis"),
            audioFormat = call.argument<String>("audioFormat"),
            outResult = result
        )
    }

    private fun startRecording(
        path: String,
        numChannels: Int?,
        sampleRate: Int?,
        bitRate: Int?,
        maxDurationMillis: Int?,
        audioFormat: String?,
        outResult: MethodChannel.Result
    ) {
        // Ends any running recording first. This answers the previous start call, not outResult,
        // because pendingResult is only replaced on the next line.
        stopRecording()
        this.pendingResult = outResult
        // A path must be non-empty and contain a separator: "rec.aac" is rejected and
        // "/data/rec.aac" passes.
        if (path.isEmpty() || path.contains(File.separator).not()) {
            // skip start recording if invalid path
            releaseRecorder()
            replyWithError("invalid_path", "path=\"$path\"")
            return
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            releaseRecorder()
            replyWithError("no_permission", "${Manifest.permission.RECORD_AUDIO} is not granted")
            return
        }
        val mediaRecorder: MediaRecorder = try {
            createRecorder().apply {
                // MediaRecorder needs this order: audio source, then output format, then encoder
                // and the other settings, then prepare() before start().
                setAudioSource(MediaRecorder.AudioSource.MIC)
                // choose proper output format
                if (audioFormat != null && audioFormat == "opus" && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    setOutputFormat(MediaRecorder.OutputFormat.OGG)
                    setAudioEncoder(MediaRecorder.AudioEncoder.OPUS)
                } else {
                    setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
                    setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                }
                setOutputFile(path)
                // configure track params
                numChannels?.let {
                    setAudioChannels(it)
                }
                sampleRate?.let {
                    setAudioSamplingRate(it)
                }
                bitRate?.let {
                    setAudioEncodingBitRate(it)
                }
                // configure limits
                maxDurationMillis?.let {
                    setMaxDuration(it)
                }
                // in order to receive data, call prepare()
                prepare()
            }
        } catch (e: Exception) {
            // Any failure while configuring or preparing releases the recorder and answers
            // prepare_failed with the exception message.
            releaseRecorder()
            replyWithError("prepare_failed", e.message)
            return
        }
        try {
            mediaRecorder.start()
        } catch (e: Exception) {
            releaseRecorder()
            replyWithError("start_failed", e.message)
        }
        this.startTimeMillis = SystemClock.elapsedRealtime()
        this.maxDurationMillis = maxDurationMillis?.toLong() ?: Long.MAX_VALUE
        // this.pendingResult gets resolved on recording end
    }

    private fun stopRecording() {
        val mediaRecorder = this.recorder
        if (mediaRecorder != null) {
            // With the listeners detached first, onRecorderInfo and onRecorderError cannot release
            // or reply while stop() runs.
            mediaRecorder.setOnInfoListener(null)
            mediaRecorder.setOnErrorListener(null)
            try {
                // The recorder is not released here. handleStop and dispose release it afterwards,
                // and startRecording reuses it through createRecorder's reset().
                mediaRecorder.stop()
                replyWithDuration()
            } catch (e: Exception) {
                replyWithError("stop_failed", e.message)
            }
        } else {
            replyWithError("no_recorder")
        }
    }

    private fun handleStop(result: MethodChannel.Result) {
        // The pending start gets its duration from stopRecording. The stop call itself is answered
        // with null whether or not stopping succeeded.
        stopRecording()
        releaseRecorder()
        result.success(null)
    }

    fun dispose() {
        // Removing the handler first keeps new calls out while the recording is ended and
        // released.
        channel.setMethodCallHandler(null)
        stopRecording()
        releaseRecorder()
    }

}
