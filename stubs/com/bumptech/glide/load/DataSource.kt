// Stand-in for Glide (com.github.bumptech.glide, an AAR, not served): the image loader. It has no network,
// so a load ends in onLoadFailed with a GlideException.
package com.bumptech.glide.load

enum class DataSource { LOCAL, REMOTE, DATA_DISK_CACHE, RESOURCE_DISK_CACHE, MEMORY_CACHE }
