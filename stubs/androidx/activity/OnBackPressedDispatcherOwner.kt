// Stand-in for androidx.activity.OnBackPressedDispatcherOwner (AAR, not served): the type its callers name.
package androidx.activity

interface OnBackPressedDispatcherOwner
