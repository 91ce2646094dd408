// Stand-in for Glide's SizeReadyCallback (com.github.bumptech.glide, an AAR, not served): what a target
// tells its size to; the callers only name the type.
package com.bumptech.glide.request.target

interface SizeReadyCallback
