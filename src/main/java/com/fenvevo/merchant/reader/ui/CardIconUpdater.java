/*
 * Holds only an ImageLoader, set by field injection after construction.
 */
package com.fenvevo.merchant.reader.ui;

import com.nostra13.universalimageloader.core.ImageLoader;
import javax.inject.Inject;

/**
 * Loads the card-scheme icons shown during checkout. Its collaborators are field-injected (see CardIconUpdater_MembersInjector).
 */
public class CardIconUpdater {
    @Inject
    ImageLoader mImageLoader;
}
