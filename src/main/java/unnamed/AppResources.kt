package unnamed

import com.yango.driver.beta.R

/** Resources of the messenger's screens, by the names their code uses. */
object AppResources {
    @JvmField val userCarouselTitle: Int = R.string.messaging_user_carousel_title
}
