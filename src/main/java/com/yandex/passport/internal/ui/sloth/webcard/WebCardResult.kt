package com.yandex.passport.internal.ui.sloth.webcard

/** How a web card ended, reported as its text (`WebCardResultParam`); no file gives it a member. */
interface WebCardResult
