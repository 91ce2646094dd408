// Stand-in for the maker's video editor SDK's PipelineError (not in the tree, not served): the error a
// transcoding pipeline reports to its listener; its callers only print it.
package com.yandex.videoeditor.pipeline

open class PipelineError
