package com.mivorio.dev660614.app675884;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {
	@Override
	public final void a(GlideBuilder builder) {
		// Glide prefers full 32-bit ARGB_8888 pixels when decoding images.
		builder.g = DecodeFormat.PREFER_ARGB_8888;
	}
}
