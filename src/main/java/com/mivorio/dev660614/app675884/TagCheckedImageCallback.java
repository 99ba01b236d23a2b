/*
 * Sets a loaded drawable on an image view only while the view is still reachable and its String
 * tag matches the expected tag, ignoring case.
 */
package com.mivorio.dev660614.app675884;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class TagCheckedImageCallback implements ImageLoader.LoadCallback {
	/**
	 * A soft reference, so a pending load does not keep the view alive.
	 */
	private final SoftReference<ImageView> imageView;
	private final String expectedTag;
	
	public TagCheckedImageCallback(ImageView imageView, String expectedTag) {
		this.imageView = new SoftReference<>(imageView);
		this.expectedTag = expectedTag;
	}
	
	@Override
	public void onImageLoaded(final BitmapDrawable bitmap) {
		final ImageView iv = imageView.get();
		if (iv != null) {
			Object oTag = iv.getTag();
			// A null tag or a tag that is not a String means the image is dropped.
			if (oTag != null && oTag instanceof String) {
				String sTag = (String)oTag;
				// Clearing the tag after a match makes a later callback with the same tag skip
				// this view.
				if (sTag == null || sTag.equalsIgnoreCase(expectedTag)) {
					iv.setImageDrawable(bitmap);
					iv.setTag(null);
				}
			}
			
		}
	}
}
