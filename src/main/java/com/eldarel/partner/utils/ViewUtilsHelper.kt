package com.eldarel.partner.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.FileNotFoundException

/** Turns a picked content Uri into a file path the upload can read. */
class ViewUtilsHelper(private val context: Context?) {

    /**
     * A file Uri gives its own path. Content is copied into the cache directory under its display
     * name, and that copy's path is returned; null when it cannot be read.
     */
    fun getPath(uri: Uri?): String? {
        val context = context ?: return null
        if (uri == null) return null
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        val resolver = context.contentResolver
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        } ?: uri.lastPathSegment ?: "upload"
        val file = File(context.cacheDir, File(name).name)
        val input = try {
            resolver.openInputStream(uri)
        } catch (e: FileNotFoundException) {
            null
        } catch (e: SecurityException) {
            null
        } ?: return null
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file.absolutePath
    }
}
