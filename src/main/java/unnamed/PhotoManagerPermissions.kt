/*
 * Checks and requests photo access using READ_EXTERNAL_STORAGE, plus ACCESS_MEDIA_LOCATION when
 * media location is requested. requestType is ignored on both paths, and getPermissionResult also
 * ignores mediaLocation.
 */
package unnamed

import android.Manifest
import android.app.Application
import android.content.Context
import com.fluttercandies.photo_manager.core.entity.PermissionResult

class PhotoManagerPermissions : BasePermissionHandler() {

    companion object {}

    override fun getPermissionResult(context: Application, requestType: Int, mediaLocation: Boolean): PermissionResult =
        if (context.hasPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            PermissionResult.Authorized
        } else  PermissionResult.Denied


    override fun hasMediaLocationPermission(context: Context): Boolean {
        return context.hasPermission(Manifest.permission.ACCESS_MEDIA_LOCATION)
    }

    override fun requestPermissions(
        permissionsUtils: PermissionsUtils,
        context: Context,
        requestType: Int,
        mediaLocation: Boolean
    ) {
        val permissions = mutableListOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        //针对照片路径访问权限部分特判
        if (mediaLocation) {
            permissions += Manifest.permission.ACCESS_MEDIA_LOCATION
        }
        //已有全部权限检测
        if (context.hasPermissions(*permissions.toTypedArray())) {
            permissionsUtils.permissionsListener?.onPermissionsRequested(permissions)
            return
        }
        // 请求权限
        requestPermission(permissionsUtils, permissions)
    }
}
