package unnamed

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat

/** The drawable [id] for [theme]; a missing one is an error (its callers tint it at once). */
fun getDrawable(resources: Resources, id: Int, theme: Resources.Theme?): Drawable =
    checkNotNull(ResourcesCompat.getDrawable(resources, id, theme)) { "No drawable $id" }
