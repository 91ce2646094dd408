/*
 * Maps the names the messenger's code uses to drawable ids from the generated R class. Each field
 * is a @JvmField on an object, so Java reads it as a plain static field, with no getter call and
 * no instance to fetch first.
 */
package unnamed

import com.yango.driver.beta.R

/** The messenger's drawables, by the names its code uses. */
object DrawableResources {
    /**
     * The ids are copied from R when the object is first accessed; every later read returns that
     * stored Int.
     */
    @JvmField val avatarPlaceholderIcon: Int = R.drawable.messaging_avatarplaceholdericon
    @JvmField val avatarBackground: Int = R.drawable.messaging_avatarbackground
    @JvmField val bottomSheetBackground: Int = R.drawable.messaging_bottomsheetbackground
    @JvmField val diskIcon: Int = R.drawable.messaging_diskicon
    @JvmField val downloadIcon: Int = R.drawable.messaging_downloadicon
    @JvmField val fileIcon: Int = R.drawable.messaging_fileicon
    @JvmField val downloadProgress: Int = R.drawable.messaging_downloadprogress
    @JvmField val favIconPlaceholder: Int = R.drawable.messaging_faviconplaceholder
    @JvmField val icCopy: Int = R.drawable.messaging_iccopy
    @JvmField val icForward: Int = R.drawable.messaging_icforward
    @JvmField val icOpenLink: Int = R.drawable.messaging_icopenlink
    /**
     * Keeps its underscore name as it stands; callers use ic_add verbatim.
     */
    @JvmField val ic_add: Int = R.drawable.messaging_ic_add
    @JvmField val leftTail: Int = R.drawable.messaging_lefttail
    @JvmField val rightTail: Int = R.drawable.messaging_righttail
    @JvmField val savedMessagesAvatar: Int = R.drawable.messaging_savedmessagesavatar
    @JvmField val splashLogo: Int = R.drawable.messaging_splashlogo
    @JvmField val toolbarStatusIcon: Int = R.drawable.messaging_toolbarstatusicon
}
