package com.shared.core.text.extensions

import app.util.maskedText

/** All but the last four digits become '*'. */
fun String.toMaskedCardNo(): String = maskedText(this)
