/*
 * Text option whose thumbnail is a tinted icon built from the current color. The mode picks a pair
 * of background and fill image sources, wrapped in a ColorFillSource. Every thumbnail request asks
 * that source for a bitmap colored with the stored int. setColor only updates the stored value, so
 * the next thumbnail request reflects it. The color and the fill source are appended after the
 * parent's parcel data.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.utils.ColorFillSource;

/**
 * OptionItem for text colors
 */
public class TextStickerColorOption extends TextStickerOption {

    public static final Parcelable.Creator<TextStickerColorOption> CREATOR = new Parcelable.Creator<TextStickerColorOption>() {
        @Override
        public TextStickerColorOption createFromParcel(Parcel source) {
            return new TextStickerColorOption(source);
        }

        @Override
        public TextStickerColorOption[] newArray(int size) {
            return new TextStickerColorOption[size];
        }
    };

    private int color;
    private ColorFillSource colorFillSource;

    public TextStickerColorOption(int mode, int color) {
        super(mode);
        this.color = color;

        // Only modes 3 (text color) and 4 (background color) assign colorFillSource. For any other
        // mode it stays null, and getThumbnailBitmap dereferences it.
        switch (mode) {
            case 4:
                colorFillSource = new ColorFillSource(
                        ImageSource.create(R.drawable.imgly_icon_option_text_background_color_bg),
                        ImageSource.create(R.drawable.imgly_icon_option_text_background_color_fill)
                );
                break;
            case 3: {
                colorFillSource = new ColorFillSource(
                        ImageSource.create(R.drawable.imgly_icon_option_text_color_bg),
                        ImageSource.create(R.drawable.imgly_icon_option_text_color_fill)
                );
                break;
            }
        }
    }

    @Override
    @Nullable
    public Bitmap getThumbnailBitmap() {
        // The no-argument form routes into the sized variant, so both ignore the size and return
        // the tinted bitmap.
        return getThumbnailBitmap(0);
    }

    @Override
    public int getThumbnailResId() {
        // Returns 0 instead of a drawable id, because the thumbnail comes only from the tinted
        // bitmap.
        return 0;
    }

    @Override
    public boolean hasStaticThumbnail() {
        return false;
    }

    @Override
    public Bitmap getThumbnailBitmap(int minSize) {
        return colorFillSource.getColoredBitmap(color);
    }

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_option;
    }

    public void setColor(int color) {
        this.color = color;
    }

    // region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.color);
        // Written after the color, so the Parcel constructor must read in the same order: color
        // first, then the fill source.
        dest.writeParcelable(this.colorFillSource, flags);
    }

    protected TextStickerColorOption(Parcel in) {
        super(in);
        this.color = in.readInt();
        this.colorFillSource = in.readParcelable(ColorFillSource.class.getClassLoader());
    }
    // endregion
}
