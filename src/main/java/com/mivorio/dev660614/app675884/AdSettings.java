/*
 * Lists the places an ad can go; CONTENT is the only one.
 */
package com.mivorio.dev660614.app675884;

final class AdSettings {
    enum Placement {
        CONTENT
    }
}
