/*
 * Describes a sticker image by id and resource, with an option mode of no options or colorized.
 */
package ly.img.android.pesdk.backend.model.config

/** A sticker image; its option mode says which options (colour etc.) it takes. */
class ImageStickerAsset(id: String, val stickerResId: Int, val optionMode: OPTION_MODE) : AbstractAsset(id) {
    enum class OPTION_MODE { NO_OPTIONS, COLORIZED_STICKER }
}
