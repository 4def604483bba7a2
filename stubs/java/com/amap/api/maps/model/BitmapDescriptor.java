// Stand-in for the AMap map (com.amap.api.maps), which needs a native renderer and a device: only the members the app calls.
package com.amap.api.maps.model;

/** A marker's picture (the default pin in a hue). */
public final class BitmapDescriptor {

    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
