/*
 * Holds the minimum and latest version numbers read from the remote config's snake_case JSON keys.
 */
package com.eldarel.partner.datasource.remoteconfig.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Version(
    @SerialName("minimum_version") val minimumVersion: Int,
    @SerialName("latest_version") val latestVersion: Int
)
