// Stand-in for the system's print service (the print spooler every phone has; Robolectric's device has none, so
// PrintManager.print would drop the job): takes a print job as the spooler does and hands back its print dialog, an
// activity of the spooler's own app that PrintManager starts (the start console prints it as an `outside` intent).
// As on a phone, the activity in front prints through a print manager of its own (Robolectric's activities share
// the application's context, whose print manager refuses to print). AndroidHost installs it.
package host

import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.UserHandle
import android.print.IPrintDocumentAdapter
import android.print.IPrintManager
import android.print.PrintAttributes
import android.print.PrintJobId
import android.print.PrintJobInfo
import android.print.PrintManager
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

object PrintSpooler {
    fun install(app: Application) {
        val service = Proxy.newProxyInstance(IPrintManager::class.java.classLoader, arrayOf(IPrintManager::class.java)) { proxy, method, args ->
            when (method.name) {
                "print" -> print(app, args[0] as String, args[1] as IPrintDocumentAdapter, args[2] as PrintAttributes?, args[3] as String)
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args[0]
                "toString" -> "print spooler stand-in"
                else -> throw UnsupportedOperationException("${method.name}: the print spooler stand-in only takes print jobs")
            }
        } as IPrintManager
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) = shadowOf(app).setSystemService(Context.PRINT_SERVICE,
                PrintManager(activity, service, 0, UserHandle.getAppId(app.applicationInfo.uid)))
            override fun onActivityCreated(activity: Activity, state: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /** A new job in the created state, and the intent of the dialog where the user sets it up (its document adapter with it). */
    private fun print(app: Application, name: String, adapter: IPrintDocumentAdapter, attributes: PrintAttributes?, packageName: String): Bundle {
        val id = PrintJobId()
        val job = PrintJobInfo().apply {
            setId(id)
            label = name
            attributes?.let { setAttributes(it) }
            state = PrintJobInfo.STATE_CREATED
            copies = 1
            creationTime = System.currentTimeMillis()
        }
        val dialog = Intent(PrintManager.ACTION_PRINT_DIALOG).setData(Uri.fromParts("printjob", id.flattenToString(), null))
            .putExtra(PrintManager.EXTRA_PRINT_JOB, job).putExtra(Intent.EXTRA_PACKAGE_NAME, packageName)
            .putExtras(Bundle().apply { putBinder(PrintManager.EXTRA_PRINT_DOCUMENT_ADAPTER, adapter.asBinder()) })
        val sender = PendingIntent.getActivity(app, 0, dialog, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE).intentSender
        return Bundle().apply {
            putParcelable(PrintManager.EXTRA_PRINT_JOB, job)
            putParcelable(PrintManager.EXTRA_PRINT_DIALOG_INTENT, sender)
        }
    }
}
