/*
 * Reads a video's duration from its Uri with MediaMetadataRetriever and keeps the first successful
 * result. An empty source has no Uri. Only the Uri is parcelled, so the duration is read again
 * after unparcelling.
 */
package ly.img.android.pesdk.backend.decoder

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.IMGLY

/** A video given by its Uri; its format info (duration) is read from the file's metadata. */
class VideoSource private constructor(val uri: Uri?) : Parcelable {

    enum class SOURCE_TYPE { EMPTY, URI }

    class FormatInfo(val durationInNano: Long)

    val sourceType: SOURCE_TYPE get() = if (uri == null) SOURCE_TYPE.EMPTY else SOURCE_TYPE.URI

    private var formatInfo: FormatInfo? = null

    /** Null when the source is empty or its metadata can't be read. */
    fun fetchFormatInfo(): FormatInfo? {
        formatInfo?.let { return it }
        val uri = uri ?: return null
        val retriever = MediaMetadataRetriever()
        return try {
            // A Uri with no scheme or the file scheme is opened by path; any other scheme goes
            // through IMGLY's application context, which needs initSDK.
            if (uri.scheme == null || uri.scheme == "file") {
                retriever.setDataSource(uri.path)
            } else {
                retriever.setDataSource(IMGLY.getAppContext(), uri)
            }
            val millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
            // Converts milliseconds to nanoseconds, so 1500 becomes 1_500_000_000. A missing or
            // non-numeric duration gives null, which is not cached, so the next call tries again.
            millis?.let { FormatInfo(it * 1_000_000L) }.also { formatInfo = it }
        } catch (e: RuntimeException) {
            null
        } finally {
            // The retriever is released on every path, including failures.
            retriever.release()
        }
    }

    /**
     * Two sources are equal when their Uris are equal; the cached format info plays no part.
     */
    override fun equals(other: Any?) = other is VideoSource && other.uri == uri

    override fun hashCode() = uri?.hashCode() ?: 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(uri, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmStatic
        fun create(uri: Uri?): VideoSource = VideoSource(uri)

        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoSource> {
            override fun createFromParcel(source: Parcel) =
                VideoSource(source.readParcelable(Uri::class.java.classLoader))
            override fun newArray(size: Int) = arrayOfNulls<VideoSource>(size)
        }
    }
}
