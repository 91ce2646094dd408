// Stand-in for Compose UI's Android semantics property testTagsAsResourceId (androidx.compose.ui.semantics,
// Android-only): test tags of the subtree are exposed as view resource ids.
package androidx.compose.ui.semantics

val TestTagsAsResourceId: SemanticsPropertyKey<Boolean> = SemanticsPropertyKey("TestTagsAsResourceId") { parent, _ -> parent }

var SemanticsPropertyReceiver.testTagsAsResourceId: Boolean by TestTagsAsResourceId
