/*
 * A plain AppCompat image view that RNUploadItemViewManager creates and fills with images.
 */
package wix.com.mediamanager.newupload;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

public class RNUploadItemView extends AppCompatImageView {

    public RNUploadItemView(Context context) {
        super(context);
    }
}
