package app.video.core

import java.io.File

/** Deletes everything inside this folder and keeps the folder itself. */
fun File.clearDirectory() {
    listFiles()?.forEach { it.deleteRecursively() }
}
