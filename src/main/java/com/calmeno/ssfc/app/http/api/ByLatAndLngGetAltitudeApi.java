package com.calmeno.ssfc.app.http.api;

import f.p0_2;

import qi.e_2;

/**
 * 通过经纬度获取地址海拔等信息
 */
public class ByLatAndLngGetAltitudeApi implements e_2 {

    /**
     * Coordinates are kept as text, so no rounding or parsing happens on this side.
     */
    private String lat;
    private String lng;

    public ByLatAndLngGetAltitudeApi setLat(String lat) {
        this.lat = lat;
        return this;
    }

    public ByLatAndLngGetAltitudeApi setLng(String lng) {
        this.lng = lng;
        return this;
    }


    /**
     * The path is a fixed constant, and the coordinates are held only in the fields above.
     */
    @p0_2
    @Override
    public String f() {
        return "/yun-user-service/genSysDivisionCode/byLatAndLngGetAltitude";
    }

    /**
     * Not static, so every Bean holds a reference to an enclosing request instance. Its fields
     * have getters and no setters.
     */
    public final class Bean {

        private double altitude;
        private int level;
        private String orgCode;
        private String orgName;
        private String porgCodes;
        private String porgNames;

        public double getAltitude() {
            return altitude;
        }

        public int getLevel() {
            return level;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getPorgCodes() {
            return porgCodes;
        }

        public String getPorgNames() {
            return porgNames;
        }
    }
}
