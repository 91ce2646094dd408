/*
 * Hosts the image viewer screen: it shows the Ui root, then on each emission of the SDK profile
 * flow builds an image viewer component and inserts it into the Ui's content slot. The component
 * is built from the intent extras (parsed by ImageViewerArgs.fromBundle), the saved instance state
 * and this activity's permission manager. Collection of the flow runs in the activity coroutine
 * scope. The same permission manager receives the permission results forwarded by the activity and
 * is released in onDestroy.
 */
package com.yandex.messaging.ui.imageviewer

import android.content.Context
import android.os.Bundle
import com.yandex.alicekit.core.permissions.PermissionManager
import com.yandex.messaging.activity.BaseActivity
import com.yandex.messaging.sdk.SdkComponentHolder
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import unnamed.ActivityPermissionManager
import unnamed.activityCoroutineScope
import unnamed.Assertions
import unnamed.ImageViewerComponent

class ImageViewerActivity : BaseActivity() {

    /**
     * Built lazily on first access, which is the setContentView call in onCreate.
     */
    private val ui by lazy { Ui(this) }
    /**
     * Stays null until the profile flow emits with extras present, and is replaced on each later
     * emission, so onSaveInstanceState saves the latest one.
     */
    private var component: ImageViewerComponent? = null
    private val permissionManager: PermissionManager = ActivityPermissionManager(this)

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        onBeforeCreate()
        super.onCreate(savedInstanceState)

        setContentView(ui.root)

        // The map lambda is used only for its side effects on each emission, and launchIn is what
        // starts the collection.
        SdkComponentHolder.initialize(this).profileHolder.profileFlow().map { externalComponent ->
            if (!Assertions.isDisabled() && intent.extras == null) {
                Assertions.fail("To start image viewer activity you should specify it arguments")
            }
            // Without extras no component is built and the content slot stays empty.
            intent.extras?.let {
                component = externalComponent.getImageViewerBuilder()
                    .activity(this)
                    .args(ImageViewerArgs.fromBundle(it))
                    .savedInstanceState(savedInstanceState)
                    .permissionManager(permissionManager)
                    .build()
                    .component()
                component?.let(ui.contentSlot()::insert)
            }
        }.launchIn(activityCoroutineScope(this))

        if (SdkComponentHolder.initialize(this).messagingConfiguration.imageViewerSettings().shouldPostponeEnterTransition()) {
            // The enter transition stays on hold until startPostponedEnterTransition is called on
            // this activity.
            postponeEnterTransition()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        permissionManager.release()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are forwarded so that requests made through the permission manager shared with
        // the component reach it.
        permissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // If no component has been built yet, nothing is added to the saved state.
        component?.saveState(outState)
    }
}
