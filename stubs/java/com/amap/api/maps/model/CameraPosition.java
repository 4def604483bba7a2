// Stand-in for the AMap map (com.amap.api.maps), which needs a native renderer and a device: only the members the app calls.
package com.amap.api.maps.model;

/** Where the camera looks: the target, zoom level, tilt and bearing. */
public final class CameraPosition {

    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
