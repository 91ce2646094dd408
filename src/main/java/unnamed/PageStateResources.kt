package unnamed

import com.yango.driver.beta.R

/** The texts of a media browser tab's load state row: what its failed load's row says (a tap retries). */
class PageStateResources(val errorText: Int) {
    companion object {
        val filesPageState = PageStateResources(R.string.messaging_media_browser_files_error)
        val linksPageState = PageStateResources(R.string.messaging_media_browser_links_error)
    }
}
