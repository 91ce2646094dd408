/*
 * Android storage-permission handler. It reports Authorized only when read access is granted and,
 * if the manifest declares it, write access too. It asks for both permissions when they are
 * missing.
 */
package unnamed

import android.Manifest
import android.app.Application
import android.content.Context
import com.fluttercandies.photo_manager.core.entity.PermissionResult

class PermissionsAndroidHandler : BasePermissionHandler() {

    override fun isSupported(context: Context): Boolean {
        return true
    }

    override fun requestPermissions(permissionsUtils: PermissionsUtils, context: Context, requestType: Int, mediaLocation: Boolean) {
        val permissionList = listOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // When access is already granted, no system request is made; the listener is notified with
        // the same list instead.
        if (hasStoragePermission(context, requestType)) {
            permissionsUtils.permissionsListener?.onPermissionsRequested(permissionList)
            return
        }
        requestPermission(permissionsUtils, permissionList)
    }

    override fun getPermissionResult(context: Application, requestType: Int, mediaLocation: Boolean): PermissionResult {
        return if (hasStoragePermission(context, requestType)) {
            PermissionResult.Authorized
        } else {
            PermissionResult.Denied
        }
    }

    fun hasStoragePermission(context: Context, requestType: Int): Boolean {
        // write access only matters when the manifest declares it
        val withWrite = !havePermissionInManifest(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
            havePermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        return havePermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) && withWrite
    }

    companion object
}
