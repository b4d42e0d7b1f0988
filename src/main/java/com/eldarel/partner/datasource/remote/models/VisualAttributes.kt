package com.eldarel.partner.datasource.remote.models

/**
 * The visual attributes of a card program profile come in the same object shape as the
 * partner's visual profile; keys they do not share are left out when decoding.
 */
typealias VisualAttributes = VisualAttribute
