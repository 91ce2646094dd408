/*
 * Flutter plugin that exposes Android printing on the market_pdf_printer method channel through
 * two methods, printPdf and isPrintingAvailable. Engine attach registers the channel handler and
 * engine detach clears it, while the activity callbacks keep activityBinding current; both methods
 * need an attached activity. printPdf sends the received bytes to the activity's PrintManager
 * through PdfDocumentAdapter, which describes the job as a document on layout and streams the
 * stored bytes to the print destination on write.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintManager
import java.io.ByteArrayInputStream
import java.io.FileOutputStream
import java.io.IOException
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

class MarketPdfPrinterPlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    private lateinit var channel: MethodChannel
    /**
     * Null before the first activity attach and between a detach and the next attach, including
     * across configuration changes; while it is null, both channel methods report false.
     */
    private var activityBinding: ActivityPluginBinding? = null
    private var context: Context? = null


    private fun hasPrintService(): Boolean {
        val activity = activityBinding?.activity ?: return false

        val printManager = activity.getSystemService(Context.PRINT_SERVICE)
        // Checks the type of the service object, so a null or missing service gives false instead
        // of throwing.
        return printManager is PrintManager
    }

    /**
     * True means the job was handed to PrintManager without throwing, not that it printed; the
     * bytes are written later through the adapter's onWrite.
     */
    private fun printPdf(pdfBytes: ByteArray, jobName: String): Boolean {
        val activity = activityBinding?.activity ?: return false

        val printManager = activity.getSystemService(Context.PRINT_SERVICE) as PrintManager

        val adapter = PdfDocumentAdapter(jobName, pdfBytes)

        try {
            // A4 landscape is passed as the job's starting media size.
            val printAttributes = PrintAttributes.MediaSize.ISO_A4.asLandscape().let {
                PrintAttributes.Builder().setMediaSize(it).build()
            }

            printManager.print(jobName, adapter, printAttributes)
            return true
        } catch (e: Exception) {
            println(e)
            return false
        }
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activityBinding = binding
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        // The channel name must match the one the Dart side opens.
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "market_pdf_printer")
        channel.setMethodCallHandler(this)
        context = flutterPluginBinding.applicationContext
    }

    override fun onDetachedFromActivity() {
        activityBinding = null
    }

    override fun onDetachedFromActivityForConfigChanges() {
        activityBinding = null
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
        context = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "printPdf" -> {
                val pdfBytes = call.argument<ByteArray>("pdfBytes")
                // A missing jobName falls back to a fixed label, while missing pdfBytes is
                // answered with INVALID_ARGUMENT and nothing is printed.
                val jobName = call.argument<String>("jobName") ?: "PDF Print Job"

                if (pdfBytes == null) {
                    result.error("INVALID_ARGUMENT", "PDF bytes cannot be null", null)
                    return
                }

                try {
                    val success = printPdf(pdfBytes, jobName)
                    // False here comes from printPdf's own no-activity or caught-exception paths;
                    // only exceptions escaping printPdf become PRINT_ERROR.
                    result.success(success)
                } catch (e: Exception) {
                    result.error("PRINT_ERROR", "Failed to print PDF: ${e.message}", null)
                }
            }
            "isPrintingAvailable" -> {
                try {
                    val isAvailable = hasPrintService()
                    result.success(isAvailable)
                } catch (e: Exception) {
                    result.error("CHECK_ERROR", "Failed to check printing availability: ${e.message}", null)
                }
            }
            else -> {
                result.notImplemented()
            }
        }
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activityBinding = binding
    }

    /**
     * Serves the same byte array for every layout and write, ignoring the requested attributes and
     * page ranges.
     */
    class PdfDocumentAdapter(
        private val jobName: String,
        private val pdfBytes: ByteArray
    ) : PrintDocumentAdapter() {

        override fun onLayout(
            oldAttributes: PrintAttributes?,
            newAttributes: PrintAttributes,
            cancellationSignal: CancellationSignal?,
            callback: LayoutResultCallback,
            extras: Bundle?
        ) {
            if (cancellationSignal?.isCanceled == true) {
                callback.onLayoutCancelled()
                return
            }

            // Only the name and content type are set, so the page count stays at its default.
            val builder = PrintDocumentInfo.Builder(jobName)
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .build()

            // Passing true tells the framework the layout changed, so it asks for a fresh onWrite.
            callback.onLayoutFinished(builder, true)
        }

        override fun onWrite(
            pages: Array<out PageRange>?,
            destination: ParcelFileDescriptor,
            cancellationSignal: CancellationSignal?,
            callback: WriteResultCallback
        ) {
            // Kept nullable outside the try so the finally block closes whichever streams were
            // opened, including on cancellation.
            var input: ByteArrayInputStream? = null
            var output: FileOutputStream? = null

            try {
                if (cancellationSignal?.isCanceled == true) {
                    callback.onWriteCancelled()
                    return
                }

                input = ByteArrayInputStream(pdfBytes)
                output = FileOutputStream(destination.fileDescriptor)

                val buffer = ByteArray(8192)
                var bytesRead: Int

                // Copies in 8192-byte chunks and checks cancellation before each write: 20000
                // bytes take reads of 8192, 8192 and 3616.
                while (input.read(buffer).also { bytesRead = it } != -1) {
                    if (cancellationSignal?.isCanceled == true) {
                        callback.onWriteCancelled()
                        return
                    }
                    output.write(buffer, 0, bytesRead)
                }

                // Reports all pages regardless of the pages argument, since the whole file was
                // copied.
                callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
            } catch (e: IOException) {
                // Only IOException is turned into onWriteFailed, and errors while closing below
                // are dropped.
                callback.onWriteFailed(e.message)
            } finally {
                try {
                    input?.close()
                    output?.close()
                } catch (e: IOException) {
                    // ignore
                }
            }
        }
    }
}
