// Stand-in for Glide's Request (com.github.bumptech.glide, an AAR, not served): one load a target is bound
// to; the callers only name the type.
package com.bumptech.glide.request

interface Request
