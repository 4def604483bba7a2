/*
 * Sends a latitude and a longitude, both as Strings, to the altitude lookup endpoint. Bean
 * describes the reply: altitude, level, an org code and name, and parent codes and names.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * 通过经纬度获取地址海拔等信息
 */
public class ByLatAndLngGetAltitudeApi implements IRequestApi {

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


    @NonNull
    @Override
    public String getApi() {
        return "/yun-user-service/genSysDivisionCode/byLatAndLngGetAltitude";
    }

    /**
     * Bean has no setters and no constructor arguments, so its fields get values only through
     * reflection-based parsing. It is an inner class, not a static one, so each instance is tied
     * to an outer request object.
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
