package unnamed

import android.content.Context
import java.io.File

/** The application's cache directory (ImageCacheHolder keeps the image cache under it). */
fun Context.cacheDirectory(): File = cacheDir
