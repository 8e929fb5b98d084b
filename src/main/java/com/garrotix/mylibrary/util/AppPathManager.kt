package com.garrotix.mylibrary.util

import java.io.File

object AppPathManager {
    /**
     * Makes the folder (and the folders above it) when it is missing; true when it exists then.
     */
    @JvmStatic
    fun ifFolderExit(path: String): Boolean {
        val folder = File(path)
        // isDirectory is checked first because mkdirs returns false for a folder that already
        // exists.
        return folder.isDirectory || folder.mkdirs()
    }
}
