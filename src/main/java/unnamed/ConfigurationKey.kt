package unnamed

import android.content.res.Configuration

/** The part of a configuration that a cached resource image depends on: its night mode (UriKeyFactory keys resource URIs with it). */
fun configurationKey(configuration: Configuration): Int = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
