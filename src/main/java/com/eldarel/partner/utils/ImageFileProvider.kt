/*
 * Subclasses the AndroidX FileProvider unchanged, giving it its own distinct class name.
 */
package com.eldarel.partner.utils

import androidx.core.content.FileProvider

class ImageFileProvider : FileProvider()
