/*
 * Base fragment for Messenger screens: it keeps the host activity and an asynchronously provided
 * component, lazily builds a fragment-bound permission manager and forwards permission results to
 * it, decodes typed arguments from the argument bundle, and pads a view by system bar and cutout
 * insets.
 */
package com.yandex.messaging.navigation

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.yandex.alicekit.core.permissions.PermissionManager
import com.yandex.messaging.activity.MessengerComponent
import unnamed.FragmentPermissionManager
import unnamed.RestorableState
import unnamed.AsyncComponent

abstract class BaseMessengerFragment<T: MessengerArguments>(
    protected val hostActivity: Activity,
    protected val activityComponentAsync: AsyncComponent<out MessengerComponent>
) : Fragment(), RestorableState {

    /**
     * Built on first access of permissionManager, so nothing is created until a permission request
     * or result needs it.
     */
    private val permissionManagerLazy = lazy { FragmentPermissionManager(this) }

    val permissionManager: PermissionManager by permissionManagerLazy

    /**
     * Default reports that nothing was restored.
     */
    override fun restoreFrom(args: Bundle): Boolean {
        return false
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        permissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Decoded anew on every read; requireArguments throws when the fragment has no arguments.
     */
    val messengerArguments: T
        get() = MessengerArguments.fromBundle(requireArguments()) as T

    open fun applyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val inset = WindowInsetsCompat.toWindowInsetsCompat(insets)
            .getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
        // Padding order: left, top, right, bottom
        v.setPadding(inset.left, inset.top, inset.right, inset.bottom)
        // Returns the insets unchanged, not consumed.
        return insets
    }
}
