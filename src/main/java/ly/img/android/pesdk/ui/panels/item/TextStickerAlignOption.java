/*
 * Text option whose thumbnail shows the current paint alignment. The constructor creates one image
 * source per Paint.Align value, indexed by ordinal. getThumbnailBitmap then only looks up the
 * entry for the current align field, and setAlign changes which icon comes back without rebuilding
 * the array. The alignment and the icon array are written to the parcel after the parent's data
 * and read back in the same order.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.text.R;

/**
 * OptionItem for Text
 */
public class TextStickerAlignOption extends TextStickerOption {

    public static final Parcelable.Creator<TextStickerAlignOption> CREATOR = new Parcelable.Creator<TextStickerAlignOption>() {
        @Override
        public TextStickerAlignOption createFromParcel(Parcel source) {
            return new TextStickerAlignOption(source);
        }

        @Override
        public TextStickerAlignOption[] newArray(int size) {
            return new TextStickerAlignOption[size];
        }
    };

    private Paint.Align align;
    private ImageSource[] imageAlignIconSources;

    public TextStickerAlignOption(int mode, @NonNull Paint.Align align) {
        super(mode);
        this.align = align;

        // Sized from Paint.Align.values() so every ordinal has a slot. getAlignResId throws for
        // any value without a case, which would abort construction.
        imageAlignIconSources = new ImageSource[Paint.Align.values().length];
        for (Paint.Align currentAlign : Paint.Align.values()) {
            imageAlignIconSources[currentAlign.ordinal()] = ImageSource.create(getAlignResId(currentAlign));
        }
    }

    public void setAlign(@NonNull Paint.Align newAlign) {
        this.align = newAlign;
    }

    public int getAlignResId(Paint.Align align) {
        switch (align) {
            case LEFT:
                return R.drawable.imgly_icon_option_align_left_normal;
            case RIGHT:
                return R.drawable.imgly_icon_option_align_right_normal;
            case CENTER:
                return R.drawable.imgly_icon_option_align_center_normal;
        }
        throw new RuntimeException("Unsupported align");
    }

    @Override
    public boolean hasStaticThumbnail(){
        return false;
    }

    @Override
    public Bitmap getThumbnailBitmap(int minSize) {
        // minSize is ignored. The ordinal serves as the array index, so the array order must
        // follow Paint.Align.values().
        return imageAlignIconSources[align.ordinal()].getBitmap();
    }

    // region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null align is encoded as -1, since ordinals start at 0.
        dest.writeInt(this.align == null ? -1 : this.align.ordinal());
        dest.writeTypedArray(this.imageAlignIconSources, flags);
    }

    protected TextStickerAlignOption(Parcel in) {
        super(in);
        int alignOrdinal = in.readInt();
        // Decodes -1 back to null. Any other value indexes Paint.Align.values(), so the enum order
        // must match the one used when writing.
        this.align = alignOrdinal == -1 ? null : Paint.Align.values()[alignOrdinal];
        this.imageAlignIconSources = in.createTypedArray(ImageSource.CREATOR);
    }
    // endregion
}
