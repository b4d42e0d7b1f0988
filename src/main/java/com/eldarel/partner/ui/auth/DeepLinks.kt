package com.eldarel.partner.ui.auth

import android.net.Uri

/** The "token" query parameter of a deep link, or null. */
fun String.getTokenLink(): String? = Uri.parse(this).getQueryParameter("token")

/** The "ref" query parameter the partner put on the deep link, or null. */
fun String.getRefLinkFromPartner(): String? = Uri.parse(this).getQueryParameter("ref")
