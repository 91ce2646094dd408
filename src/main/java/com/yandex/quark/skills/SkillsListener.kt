package com.yandex.quark.skills

/** Hears skill events of the assistant. */
interface SkillsListener
