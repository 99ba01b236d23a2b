/*
 * Public name for ImageLoader's package-private load callback; it adds nothing to it.
 */
package com.mivorio.dev660614.app675884;

public interface ImageCallback extends ImageLoader.LoadCallback {}
