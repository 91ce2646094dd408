/*
 * Provides ViewGroup extensions that run a Div2View's release visitors over a container's direct
 * children. clearAndRelease releases the children and then detaches them. releaseMedia runs only
 * the media visitor and leaves the views attached.
 */
package unnamed

import android.view.ViewGroup
import androidx.core.view.children
import com.yandex.div.core.view2.Div2View

object DivViewReleaser {

    /** Call [DivViewReleaser::release] and then clear unreleased view residue **/
    fun ViewGroup.clearAndRelease(divView: Div2View) {
        // The release must run first, because children is empty once removeAllViews has run and
        // nothing would be visited.
        release(divView)
        this.removeAllViews()
    }

    fun ViewGroup.release(divView: Div2View) {
        // children yields only direct children, so any deeper traversal is left to the visitor.
        this.children.forEach { child ->
            divView.releaseViewVisitor.visit(child)
        }
    }

    fun ViewGroup.releaseMedia(divView: Div2View) {
        this.children.forEach { child ->
            divView.mediaReleaseViewVisitor.visit(child)
        }
    }
}
