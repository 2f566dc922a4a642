/*
 * Holds the sticker tool's UI settings as persistable values: the sticker categories, the main
 * option bar, the quick option bar and the color chooser entries. Each value is a ValueImp
 * delegate whose initializer builds the default list, and a Parcel given to the constructor is
 * passed to ImglySettings. The CREATOR companion rebuilds instances through that constructor.
 * onCreate trims the option list by product after the base setup has run. addToPersonalStickerList
 * reads the current categories through getStickerList, builds a new personal category from them
 * and writes it back into stickerLists, so it works on whatever categories were configured before
 * it is called.
 */
package ly.img.android.pesdk.ui.model.state

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.ColorAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.R as UiR
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.panels.item.ActivatableOption
import ly.img.android.pesdk.ui.panels.item.ColorItem
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem
import ly.img.android.pesdk.ui.panels.item.HistoryOption
import ly.img.android.pesdk.ui.panels.item.ImageStickerItem
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.panels.item.PersonalStickerAddItem
import ly.img.android.pesdk.ui.panels.item.QuickOptionItem
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem
import ly.img.android.pesdk.ui.panels.item.StickerCategoryItem
import ly.img.android.pesdk.ui.panels.item.StickerColorOption
import ly.img.android.pesdk.ui.panels.item.StickerOption
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.ui.sticker.R
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList
import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * Settings for the [ly.img.android.pesdk.ui.sticker.StickerToolPanel]
 */
@Suppress("unused")
open class UiConfigSticker @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

    /**
     * Private delegated backing value that starts as an empty list; the public stickerLists only
     * exposes its reference, so callers change the contents through set, add or index assignment
     * rather than by swapping the list object.
     */
    private var stickerListsValue by ValueImp(
        DataSourceIdItemList<AbstractIdItem>(),
        DataSourceIdItemList::class.java,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf<String>(),
        null,
        null,
        null,
        null,
        null
    )
    /**
     * You can set your own stickers with this setting.
     */
    val stickerLists: DataSourceIdItemList<AbstractIdItem>
        get() = stickerListsValue

    /**
     * Replaces the whole contents of the existing sticker list with the given items instead of
     * assigning a new list object.
     */
    fun setStickerLists(stickerLists: List<AbstractIdItem>) {
        this.stickerLists.set(stickerLists)
    }

    /**
     * Vararg form of the setter: the spread operator copies the arguments into a List before the
     * same replacement happens.
     */
    fun setStickerLists(vararg stickerLists: AbstractIdItem) {
        this.stickerLists.set(listOf(*stickerLists))
    }

    /**
     * Looks up a top-level entry, such as a category, by its id through findById; a result of null
     * means no match was found.
     */
    fun getStickerList(id: String?): AbstractIdItem? {
        return stickerLists.findById(id)
    }


    /**
     * Default entries of the sticker option bar, held in the order they are added; each entry is
     * identified by the number it is given here.
     */
    var optionList by ValueImp(
        DataSourceArrayList<OptionItem>().apply {
            // The entry with id 16 is dropped in onCreate unless the product is the video editor,
            // so a non-video editor starts with eight entries instead of nine.
            add(
                StickerOption(
                    16
                )
            )
            add(
                StickerOption(
                    14
                )
            )
            add(
                StickerOption(
                    13
                )
            )
            // Unlike the plain StickerOption entries, this one carries its own label string and
            // icon drawable.
            add(
                ActivatableOption(
                    15,
                    R.string.pesdk_sticker_button_remove_bg,
                    UiR.drawable.imgly_icon_option_bgremoval
                )
            )
            // Two color options follow, each built from an id and a second value of 0.
            add(
                StickerColorOption(
                    2,
                    0
                )
            )
            add(
                StickerColorOption(
                    1,
                    0
                )
            )
            add(
                StickerOption(
                    12
                )
            )
            add(
                StickerOption(
                    10
                )
            )
            add(
                StickerOption(
                    11
                )
            )
        },
        DataSourceArrayList::class.java,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf<String>(),
        null,
        null,
        null,
        null,
        null
    )

    /**
     * Default quick option bar, with entries kept in the order they are added; ids 7, 3 and 6 do
     * not appear in optionList, so the two bars hold different sets of ids.
     */
    var quickOptionList by ValueImp(
        DataSourceArrayList<OptionItem>().apply {
            add(
                QuickOptionItem(
                    0,
                    R.string.pesdk_sticker_button_add,
                    ImageSource.create(UiR.drawable.imgly_icon_add)
                )
            )
            add(
                QuickOptionItem(
                    7,
                    R.string.pesdk_sticker_button_delete,
                    ImageSource.create(UiR.drawable.imgly_icon_delete)
                )
            )
            // The two SpaceFillItem entries split the bar into three groups: add and delete, then
            // flip and bring to front, then undo and redo.
            add(SpaceFillItem(1))
            add(
                QuickOptionItem(
                    3,
                    R.string.pesdk_sticker_button_flipH,
                    ImageSource.create(UiR.drawable.imgly_icon_horizontal_flip)
                )
            )

            // The only toggle in the bar, so it holds an on or off state instead of acting once
            // per tap.
            add(
                ToggleOption(
                    6,
                    R.string.pesdk_sticker_button_bringToFront,
                    ImageSource.create(UiR.drawable.imgly_icon_to_front)
                )
            )
            add(SpaceFillItem(1))

            // Id 9 is paired with the undo icon and id 8 with the redo icon; both get false as
            // their last argument.
            add(
                HistoryOption(
                    9,
                    UiR.drawable.imgly_icon_undo,
                    false
                )
            )
            add(
                HistoryOption(
                    8,
                    UiR.drawable.imgly_icon_redo,
                    false
                )
            )
        },
        DataSourceArrayList::class.java,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf<String>(),
        null,
        null,
        null,
        null,
        null
    )

    /**
     * The list of all colors which are in the sticker color chooser
     *
     * @see ColorItem
     */
    var stickerColorList by ValueImp(
        DataSourceArrayList<ColorItem>().apply {
            // The pipette entry comes first and the transparent entry second, ahead of the fixed
            // colors, because the entries keep the order in which they are added.
            add(
                ColorPipetteItem(
                    UiR.string.pesdk_common_title_pipettableColor
                )
            )
            add(
                ColorItem(
                    UiR.string.pesdk_common_title_transparentColor,
                    ColorAsset(Color.TRANSPARENT)
                )
            )

            // The other colors are packed ARGB integers written as negative hex.
            add(
                ColorItem(
                    UiR.string.pesdk_common_title_whiteColor,
                    ColorAsset(Color.WHITE)
                )
            )
            add(
                ColorItem(
                    UiR.string.pesdk_common_title_grayColor,
                    ColorAsset(-0x828283)
                )
            )
            add(
                ColorItem(
                    UiR.string.pesdk_common_title_blackColor,
                    ColorAsset(Color.BLACK)
                )
            )
            add(
                ColorItem(
                    UiR.string.pesdk_common_title_lightBlueColor,
                    ColorAsset(-0x993301)
                )
            )
            add(
                ColorItem(
                    UiR.string.pesdk_common_title_blueColor,
                    ColorAsset(-0x997901)
                )
            )
            add(
                ColorItem(
                    UiR.string.pesdk_common_title_purpleColor,
                    ColorAsset(-0x799901)
                )
            )
            add(
                ColorItem(
                    UiR.string.pesdk_common_title_orchidColor,
                    ColorAsset(-0x42981d)
                )
            )
            add(
                ColorItem(
                    UiR.string.pesdk_common_title_pinkColor,
                    ColorAsset(-0x9a35)
                )
            )
            add(
                ColorItem(
                    UiR.string.pesdk_common_title_redColor,
                    ColorAsset(-0x18afb0)
                )
            )
            add(
                ColorItem(
                    UiR.string.pesdk_common_title_orangeColor,
                    ColorAsset(-0xd77ab)
                )
            )
            add(
                ColorItem(
                    UiR.string.pesdk_common_title_goldColor,
                    ColorAsset(-0x1339a)
                )
            )
            add(
                ColorItem(
                    UiR.string.pesdk_common_title_yellowColor,
                    ColorAsset(-0x89d)
                )
            )
            add(
                ColorItem(
                    UiR.string.pesdk_common_title_oliveColor,
                    ColorAsset(-0x34009b)
                )
            )
            add(
                ColorItem(
                    UiR.string.pesdk_common_title_greenColor,
                    ColorAsset(-0x63106a)
                )
            )
            add(
                ColorItem(
                    UiR.string.pesdk_common_title_aquamarinColor,
                    ColorAsset(-0xab0016)
                )
            )
        },
        DataSourceArrayList::class.java,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf<String>(),
        null,
        null,
        null,
        null,
        null
    )

    /**
     * Only calls the inherited clone and returns its result unchanged as Any.
     */
    override fun clone(): Any {
        return super.clone()
    }

    /**
     * The base onCreate runs first, before product is compared against VESDK.
     */
    override fun onCreate() {
        // removeAll drops every entry with id 16, not only the first one.
        super.onCreate()
        // Option 16 is only kept for the video editor.
        if (product != IMGLYProduct.VESDK) optionList.removeAll { it.id == 16 }
    }

    /**
     * Adds the sticker to the personal category, creating that category if it doesn't exist yet.
     */
    fun addToPersonalStickerList(imageStickerItem: ImageStickerItem) {
        // Becomes null both when no entry has this id and when the entry found is not a
        // StickerCategoryItem.
        val currentPersonalCategory =
            getStickerList("imgly_sticker_category_personal") as? StickerCategoryItem

        // Copies the existing stickers into a new list, so the old category object is never
        // changed; with no category the list starts empty with room for one item.
        val currentList = currentPersonalCategory?.let { ArrayList(it.stickerList) }
            ?: ArrayList(1)

        // The new sticker is appended, so it always ends up last in the personal category.
        currentList += imageStickerItem

        // With an existing category this finds its position; with none it finds the first entry
        // that is not a PersonalStickerAddItem, as the place to insert. For [addItem, A, B] and no
        // personal category the result is 1.
        val editIndex = stickerLists.indexOfFirst { item ->
            item !is PersonalStickerAddItem &&
                    (item.id == "imgly_sticker_category_personal" || currentPersonalCategory == null)
        }

        // A fresh category replaces the old one, and its thumbnail is always the sticker just
        // added, so the category icon follows the latest addition.
        val newCategory = StickerCategoryItem(
            "imgly_sticker_category_personal",
            R.string.pesdk_sticker_category_name_custom,
            imageStickerItem.thumbnailSource,
            currentList
        )

        // An index of -1 means no suitable entry was found, for example an empty list or one
        // holding only PersonalStickerAddItem entries, so the category is appended at the end.
        if (editIndex <= -1) {
            stickerLists += newCategory
        } else if (currentPersonalCategory == null) {
            // Inserting at the found index puts the new category before the first regular entry;
            // in the example above it lands at position 1, right after the add item.
            stickerLists.add(editIndex, newCategory)
        } else {
            // Overwrites the old category at its own position, so the category order stays the
            // same.
            stickerLists[editIndex] = newCategory
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * mechanism looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<UiConfigSticker> {
            // Returns an array of the requested size filled with nulls, as the Parcelable.Creator
            // contract requires.
            override fun newArray(size: Int): Array<UiConfigSticker?> = arrayOfNulls(size)
            // Restores an instance by passing the parcel to the constructor, which forwards it to
            // ImglySettings.
            override fun createFromParcel(source: Parcel) = UiConfigSticker(source)
        }
    }
}
