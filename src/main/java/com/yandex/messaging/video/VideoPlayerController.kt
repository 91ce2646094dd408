package com.yandex.messaging.video

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import unnamed.ChatSource
import unnamed.StringResources

/**
 * Plays the video a message links to (the timeline's message-action listeners call it when a video
 * is tapped). The tree has no player of its own, so the video goes to the player the device offers
 * for its address.
 */
class VideoPlayerController {

    fun play(activity: Activity, args: UrlVideoPlayerArgs, source: ChatSource) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(args.uri, "video/*"))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, StringResources.noAppToHandle, Toast.LENGTH_SHORT).show()
        }
    }
}
