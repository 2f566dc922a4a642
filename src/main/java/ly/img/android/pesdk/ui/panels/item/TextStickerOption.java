/*
 * Base option for text and sticker actions. Static lookups map an integer mode to a label and a
 * thumbnail drawable, and they run before the parent constructor. Unknown modes throw from
 * getNameRes, while getThumbnailResId returns 0 for modes without an icon. Items are never
 * selectable, use the shared option layout and report a static thumbnail. The color and alignment
 * subclasses override the thumbnail methods, and TextStickerQuickOption reuses the public
 * getNameRes with its own icons.
 */
package ly.img.android.pesdk.ui.panels.item;

import ly.img.android.pesdk.ui.R;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;

import ly.img.android.pesdk.backend.decoder.ImageSource;

/**
 * OptionItem for Text and Sticker Actions
 */
public class TextStickerOption extends OptionItem {
    public static final Parcelable.Creator<TextStickerOption> CREATOR = new Parcelable.Creator<TextStickerOption>() {
        @Override
        public TextStickerOption createFromParcel(Parcel source) {
            return new TextStickerOption(source);
        }

        @Override
        public TextStickerOption[] newArray(int size) {
            return new TextStickerOption[size];
        }
    };

    public TextStickerOption(int mode) {
        // Modes with no icon case, namely 0, 1, 3, 4, 5, 10, 11 and 12, get a thumbnail resource
        // of 0.
        super(mode, getNameRes(mode), ImageSource.create(getThumbnailResId(mode)));
    }

    public static int getNameRes(int mode) {
        // Modes 0 to 13 all have a label. Undo (11) and redo (12) come from the common UI
        // resources, the rest from the text module. Example: mode 4 yields the background color
        // label, matching the branch in TextStickerColorOption that builds the background color
        // icons.
        switch (mode) {
            case 1:
                return ly.img.android.pesdk.ui.text.R.string.pesdk_text_button_edit;
            case 3:
                return ly.img.android.pesdk.ui.text.R.string.pesdk_text_button_color;
            case 4:
                return ly.img.android.pesdk.ui.text.R.string.pesdk_text_button_backgroundColor;
            case 11:
                return ly.img.android.pesdk.ui.R.string.pesdk_common_button_undo;
            case 12:
                return ly.img.android.pesdk.ui.R.string.pesdk_common_button_redo;
            case 2:
                return ly.img.android.pesdk.ui.text.R.string.pesdk_text_button_font;
            case 5:
                return ly.img.android.pesdk.ui.text.R.string.pesdk_text_button_alignment;
            case 6:
                return ly.img.android.pesdk.ui.text.R.string.pesdk_text_button_flipH;
            case 7:
                return ly.img.android.pesdk.ui.text.R.string.pesdk_text_button_flipV;
            case 8:
                return ly.img.android.pesdk.ui.text.R.string.pesdk_text_button_bringToFront;
            case 9:
                return ly.img.android.pesdk.ui.text.R.string.pesdk_text_button_delete;
            case 10:
                return ly.img.android.pesdk.ui.text.R.string.pesdk_text_button_straighten;
            case 0:
                return ly.img.android.pesdk.ui.text.R.string.pesdk_text_button_add;
            case 13:
                return ly.img.android.pesdk.ui.text.R.string.pesdk_text_button_duration;
            default:
                throw new RuntimeException();
        }
    }

    @Override
    public Bitmap getThumbnailBitmap(int minSize) {
        // Ignores minSize and delegates to the no-argument getThumbnailBitmap.
        // TextStickerColorOption overrides both, with its no-argument form calling its sized one,
        // so the two never call each other in a loop.
        return getThumbnailBitmap();
    }

    @Override
    public boolean hasStaticThumbnail() {
        return true;
    }

    @DrawableRes
    private static int getThumbnailResId(int mode) {
        switch (mode) {
            case 6:
                return R.drawable.imgly_icon_option_flip_horizontal;
            case 7:
                return R.drawable.imgly_icon_option_flip_vertical;
            case 8:
                return R.drawable.imgly_icon_option_bring_to_front;
            case 13:
                return R.drawable.imgly_icon_option_sprite_duration;
            case 2:
                return ly.img.android.pesdk.ui.text.R.drawable.imgly_icon_font;
            case 9:
                return R.drawable.imgly_icon_delete;
            default:
                return 0;
        }
    }

    @Override
    public boolean isSelectable() {
        // Subclasses inherit false unless they override this method.
        return false;
    }

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_option;
    }


    // region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected TextStickerOption(Parcel in) {
        super(in);
    }
    // endregion
}
