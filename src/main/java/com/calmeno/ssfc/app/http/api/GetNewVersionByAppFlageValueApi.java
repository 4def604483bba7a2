/*
 * Asks the server for the latest app version that matches a flag value and parses the reply into
 * Bean: version name, number, notes, file URL and a force-update flag. setAppVersionFlageValue
 * returns this for chaining.
 */
package com.calmeno.ssfc.app.http.api;

import com.hjq.http.config.IRequestApi;

//查询最新版本信息
public final class GetNewVersionByAppFlageValueApi implements IRequestApi {
    
    /**
     * Null until setAppVersionFlageValue runs, since a String field starts as null.
     */
    private String appVersionFlageValue;
    
    @Override
    public String getApi() {
        return "/yun-user-service/genSysAppUpversionRecord/getNewVersionByAppFlageValue";
    }
    
    public GetNewVersionByAppFlageValueApi setAppVersionFlageValue(String appVersionFlageValue) {
        this.appVersionFlageValue = appVersionFlageValue;
        return this;
    }
    
    public final static class Bean {
        private boolean isForceUpdate;//是否强制更新
        private String versionFileUrl;
        private String versionName;
        private String versionNo;//版本号
        private String versionUpData;//版本更新信息
        
        public String getVersionFileUrl() {
            return versionFileUrl;
        }
        
        public String getVersionName() {
            return versionName;
        }
        
        public String getVersionNo() {
            return versionNo;
        }
        
        public String getVersionUpData() {
            return versionUpData;
        }
        
        /**
         * Reads false when the reply leaves the flag out, because that is a boolean field's
         * default.
         */
        public boolean isForceUpdate() {
            return isForceUpdate;
        }
    }
}
