/*
 * Decides which media or storage permissions apply, based on the device API level and the app's
 * targetSdkVersion. Runtime grants are checked through PermissionManager. Manifest declarations
 * come from PackageManager and are cached for the life of the process.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.yandex.alicekit.core.permissions.Permission
import com.yandex.alicekit.core.permissions.PermissionManager

object StoragePermissionChecker {
  /**
   * Null until the first lookup. It is never invalidated afterwards.
   */
  private var cachedPermissions: Set<String>? = null

  // Permissions declared in the manifest, cached after the first lookup.
  private fun getRequestedPermissions(context: Context): Set<String> =
    cachedPermissions ?: run {
      val permissions = try {
        val pkgInfo = context.packageManager.getPackageInfo(
          context.packageName,
          PackageManager.GET_PERMISSIONS
        )

        // A missing package info or a null permission array both become an empty set.
        pkgInfo?.let {
          it.requestedPermissions?.toSet() ?: emptySet()
        } ?: emptySet()
      } catch (e: PackageManager.NameNotFoundException) {
        // A missing package is turned into an unchecked exception rather than an empty set.
        throw RuntimeException("Unresolved info for ${context.packageName}", e)
      }
      cachedPermissions = permissions
      permissions
    }

  @JvmStatic
  fun hasMediaOrStoragePermission(
    permissionManager: PermissionManager,
    context: Context
  ): Boolean =
    if (
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
      context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU
    ) {
      // Both images and video must be granted on API 33 and later when the target is also 33 or
      // higher.
      permissionManager.hasPermissions(
        Permission.READ_MEDIA_IMAGES,
        Permission.READ_MEDIA_VIDEO
      )
    } else {
      permissionManager.hasPermissions(Permission.WRITE_EXTERNAL_STORAGE)
    }

  @JvmStatic
  fun hasVisualSelectedPermission(permissionManager: PermissionManager): Boolean =
    if (Build.VERSION.SDK_INT >= 34) {
      // Below API 34 this always returns false.
      permissionManager.hasPermissions(Permission.READ_MEDIA_VISUAL_USER_SELECTED)
    } else {
      false
    }

  private fun hasAllPermissions(
    context: Context,
    vararg usesPermissions: Permission
  ): Boolean =
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
      /**
       * Below API 33 the manifest is not consulted and the result is true.
       */
      true
    else getRequestedPermissions(context).run {
      // True only if every given permission string appears in the manifest.
      usesPermissions.all { contains(it.permissionString) }
    }

  @JvmStatic
  fun hasReadStoragePermission(context: Context): Boolean =
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
      /**
       * Because hasAllPermissions returns true below API 33, this branch always yields true.
       */
      hasAllPermissions(context, Permission.WRITE_EXTERNAL_STORAGE)
    else
      hasAllPermissions(context, Permission.READ_MEDIA_IMAGES) &&
          hasAllPermissions(context, Permission.READ_MEDIA_VIDEO)

  @JvmStatic
  fun getRequiredPermissions(context: Context): Array<Permission> =
    if (
      Build.VERSION.SDK_INT >= 34 && context.applicationInfo.targetSdkVersion >= 34
    ) {
      // API 34 and later, with target 34 or higher, adds partial visual access to the two media
      // permissions.
      arrayOf(
        Permission.READ_MEDIA_IMAGES,
        Permission.READ_MEDIA_VIDEO,
        Permission.READ_MEDIA_VISUAL_USER_SELECTED
      )
    } else if (
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
      context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU
    ) {
      arrayOf(
        Permission.READ_MEDIA_IMAGES,
        Permission.READ_MEDIA_VIDEO
      )
    } else {
      arrayOf(Permission.WRITE_EXTERNAL_STORAGE)
    }
}
