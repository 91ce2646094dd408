// Stand-in for androidx.core:core's ContextCompat (an AAR, not on the class path): the called
// members, doing what the library does on API 23+.
package androidx.core.content

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Process

object ContextCompat {
    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int =
        context.checkPermission(permission, Process.myPid(), Process.myUid())

    @JvmStatic
    fun getColor(context: Context, id: Int): Int = context.getColor(id)

    @JvmStatic
    fun getColorStateList(context: Context, id: Int): android.content.res.ColorStateList? = context.getColorStateList(id)

    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = context.getDrawable(id)

    @JvmStatic
    fun <T> getSystemService(context: Context, serviceClass: Class<T>): T? = context.getSystemService(serviceClass)

    /**
     * Registers [receiver]; [flags] says whether other apps may send to it (API 33+ takes it, older
     * platforms register as they always did).
     */
    @JvmStatic
    fun registerReceiver(
        context: Context,
        receiver: android.content.BroadcastReceiver?,
        filter: android.content.IntentFilter,
        broadcastPermission: String?,
        scheduler: android.os.Handler?,
        flags: Int,
    ): android.content.Intent? =
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, broadcastPermission, scheduler, flags)
        } else {
            context.registerReceiver(receiver, filter, broadcastPermission, scheduler)
        }
}
