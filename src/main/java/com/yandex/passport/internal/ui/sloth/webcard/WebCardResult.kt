package com.yandex.passport.internal.ui.sloth.webcard

/** How a web card ended, reported as its text (`ResultParam2`); no file gives it a member. */
interface WebCardResult
