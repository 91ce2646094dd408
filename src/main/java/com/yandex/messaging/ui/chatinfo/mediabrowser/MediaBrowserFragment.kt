/*
 * Opens the media browser screen by building its brick from the activity's component. It first
 * waits for the component, then sets the screen arguments, a photo delegate and the permission
 * manager on the media browser builder. The delegate only captures the component; the image viewer
 * opens later, each time the brick calls it with the viewer arguments and the tapped ImageView.
 */
package com.yandex.messaging.ui.chatinfo.mediabrowser

import android.app.Activity
import android.widget.ImageView
import com.yandex.bricks.Brick
import com.yandex.messaging.activity.MessengerComponent
import com.yandex.messaging.activity.MessengerRequestCode
import com.yandex.messaging.navigation.MessengerFragment
import com.yandex.messaging.ui.imageviewer.ImageViewerArgs
import unnamed.AsyncComponent
import unnamed.ChatSource
import unnamed.MediaBrowserScreen
import unnamed.PhotosBrowserDelegate

class MediaBrowserFragment(
    activity: Activity,
    activityComponentAsync: AsyncComponent<out MessengerComponent>
) : MessengerFragment<MediaBrowserScreen>(activity, activityComponentAsync) {

    override suspend fun createBrick(): Brick {
        // Suspends until the activity component is ready; nothing below can run before that.
        val activityComponent = activityComponentAsync.await()
        return activityComponent
            .mediaBrowserComponentBuilder()
            .arguments(messengerArguments)
            .photosBrowserDelegate(
                PhotosBrowserDelegate { args: ImageViewerArgs, view: ImageView ->
                    activityComponent
                        .messengerNavigator
                        .openImageViewer(
                            ChatSource.MediaBrowser,
                            args,
                            view,
                            MessengerRequestCode.IMAGE_PREVIEW_FROM_MEDIABROWSER
                        )
                }
            )
            .permissionManager(permissionManager)
            .build()
            .mediaBrowserBrick()
    }
}
