// Stand-in for React Native (com.facebook.react): the image view (a Fresco drawee view).
package com.facebook.react.views.image;

import android.content.Context;
import com.facebook.drawee.view.GenericDraweeView;

public class ReactImageView extends GenericDraweeView {
    /**
     * React Native's constructor also takes a drawee controller builder.
     */
    public ReactImageView(Context context) {
        super(context);
    }
}
