// Stand-in for Glide's Transition (com.github.bumptech.glide, an AAR, not served): how a loaded resource
// is put on its target; the callers only name the type.
package com.bumptech.glide.request.transition

interface Transition<R>
