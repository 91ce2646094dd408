// Stand-in for the div layout library's histograms module (the maker's library, not in the tree):
// the reporter made over the host's recorder.
package com.yandex.div.core.dagger

import com.yandex.div.histogram.HistogramReporter
import unnamed.HistogramReporterDelegate

fun createHistogramReporter(delegate: HistogramReporterDelegate): HistogramReporter = HistogramReporter(delegate)
