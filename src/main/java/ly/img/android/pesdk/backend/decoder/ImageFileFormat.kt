/*
 * Lists the formats ImageSource.imageFormat can report from a file extension.
 */
package ly.img.android.pesdk.backend.decoder

/** File formats an ImageSource can hold. */
enum class ImageFileFormat {
    UNSUPPORTED,
    PNG,
    JPEG,
    GIF,
    WEBP
}
