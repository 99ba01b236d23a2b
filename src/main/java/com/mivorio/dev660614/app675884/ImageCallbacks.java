/*
 * Declares a second name for ImageCallback that adds no members.
 */
package com.mivorio.dev660614.app675884;

public interface ImageCallbacks extends ImageCallback {}
