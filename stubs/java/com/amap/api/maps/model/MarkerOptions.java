// Stand-in for the AMap map (com.amap.api.maps), which needs a native renderer and a device: only the members the app calls.
package com.amap.api.maps.model;

/** What a marker is made from: its position and its picture. */
public final class MarkerOptions {

    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
