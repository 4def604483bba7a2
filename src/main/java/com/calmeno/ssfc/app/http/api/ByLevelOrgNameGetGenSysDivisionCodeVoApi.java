/*
 * Looks up a division code record by the names of its levels, from province through city, county
 * and township down to village. Each setter stores one level name and returns this for chaining. A
 * level that is never set stays null, and this class does not check that a lower level comes with
 * the levels above it.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class ByLevelOrgNameGetGenSysDivisionCodeVoApi implements IRequestApi {

    private String cityName;

    private String countyName;

    private String provinceName;

    private String townshipName;

    private String villageName;

    public ByLevelOrgNameGetGenSysDivisionCodeVoApi setCityName(String cityName) {
        this.cityName = cityName;
        return this;
    }

    public ByLevelOrgNameGetGenSysDivisionCodeVoApi setCountyName(String countyName) {
        this.countyName = countyName;
        return this;
    }

    public ByLevelOrgNameGetGenSysDivisionCodeVoApi setProvinceName(String provinceName) {
        this.provinceName = provinceName;
        return this;
    }

    public ByLevelOrgNameGetGenSysDivisionCodeVoApi setTownshipName(String townshipName) {
        this.townshipName = townshipName;
        return this;
    }

    public ByLevelOrgNameGetGenSysDivisionCodeVoApi setVillageName(String villageName) {
        this.villageName = villageName;
        return this;
    }



    @NonNull
    @Override
    public String getApi() {
        // Uses the same genSysDivisionCode service path as the altitude lookup.
        return "/yun-user-service/genSysDivisionCode/byLevelOrgNameGetGenSysDivisionCodeVo";
    }
}
