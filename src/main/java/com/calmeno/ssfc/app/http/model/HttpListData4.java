/*
 * Response envelope whose data holds a supply list and two boolean flags, industryItsSettled and
 * agricultureItsSettled. All of them are exposed through read-only getters.
 */
package com.calmeno.ssfc.app.http.model;

import java.util.List;

public class HttpListData4<T> extends HttpData<HttpListData4.Bean<T>> {

    public static class Bean<T> {

        private boolean industryItsSettled;
        private boolean agricultureItsSettled;
        private List<T> supplyListData;

        public List<T> getSupplyListData() {
            return supplyListData;
        }

        public boolean isAgricultureItsSettled() {
            return agricultureItsSettled;
        }

        public boolean isIndustryItsSettled() {
            return industryItsSettled;
        }
    }
}
