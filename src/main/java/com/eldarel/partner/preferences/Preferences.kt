package com.eldarel.partner.preferences

import android.content.SharedPreferences
import app.preferences.PreferenceKey

/** The stored string under the key's name, or null. */
fun SharedPreferences.getString(key: PreferenceKey): String? = getString(key.name, null)

fun SharedPreferences.Editor.putString(key: PreferenceKey, value: String?): SharedPreferences.Editor =
    putString(key.name, value)
