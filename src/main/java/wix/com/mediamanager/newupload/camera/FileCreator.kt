/*
 * Every file it names is created in directory and recorded in files. resetAndDeleteFiles therefore
 * removes them all, including video files that were handed out but never saved. getTmpVideoFile
 * must be called before saveVideo, which reports only the latest one; saveImage writes the bitmap
 * itself.
 */
package wix.com.mediamanager.newupload.camera

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/**
 * Files of one camera session, kept in [directory]: the picture saved on Done and the video the
 * camera records into. The maps returned describe the saved media for the caller.
 */
class FileCreator(private val directory: File) {

    private val files = mutableListOf<File>()
    private var tmpVideoFile: File? = null

    fun saveImage(context: Context, bitmap: Bitmap): Map<String, Any?> {
        val file = newFile("jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
        return mapOf(
            "uri" to "file://" + file.path,
            "type" to "image",
            "width" to bitmap.width,
            "height" to bitmap.height
        )
    }

    fun saveVideo(context: Context): Map<String, Any?> {
        val file = tmpVideoFile ?: throw IllegalStateException("No video was recorded")
        return mapOf(
            "uri" to "file://" + file.path,
            "type" to "video",
            "size" to file.length()
        )
    }

    /**
     * Each call names a new file and replaces tmpVideoFile; earlier files stay listed for
     * deletion.
     */
    fun getTmpVideoFile(): File = newFile("mp4").also { tmpVideoFile = it }

    fun resetAndDeleteFiles() {
        files.forEach { it.delete() }
        files.clear()
        tmpVideoFile = null
    }

    private fun newFile(extension: String): File {
        directory.mkdirs()
        // files.size keeps names distinct within one millisecond: capture_<millis>_0.jpg, then
        // capture_<millis>_1.mp4.
        return File(directory, "capture_${System.currentTimeMillis()}_${files.size}.$extension").also { files.add(it) }
    }

    companion object {
        private const val JPEG_QUALITY = 90
    }
}
