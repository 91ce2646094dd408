// Stand-in for the div layout library's com.yandex.div.histogram.DivParsingHistogramReporter (the
// maker's library, not in the tree): the reporter of parsing timings; no caller reports through it.
package com.yandex.div.histogram

interface DivParsingHistogramReporter
