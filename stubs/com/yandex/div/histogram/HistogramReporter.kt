// Stand-in for the div layout library's histogram reporter (the maker's library, not in the tree):
// it hands the renderer's timings to the host's recorder. No caller in the build reports through it.
package com.yandex.div.histogram

import unnamed.HistogramReporterDelegate

class HistogramReporter(val delegate: HistogramReporterDelegate)
