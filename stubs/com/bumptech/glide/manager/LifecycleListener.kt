// Stand-in for Glide's LifecycleListener (com.github.bumptech.glide, an AAR, not served): what follows its
// host's start, stop and destroy; the callers only name the type.
package com.bumptech.glide.manager

interface LifecycleListener
