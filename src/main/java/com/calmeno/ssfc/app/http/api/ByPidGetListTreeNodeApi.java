/*
 * Asks for the tree nodes under a parent id and describes each returned node as Bean. A Bean can
 * hold a list of child Beans, so one reply can nest to any depth.
 */
package com.calmeno.ssfc.app.http.api;

import java.util.List;

import com.hjq.http.config.IRequestApi;

public final class ByPidGetListTreeNodeApi implements IRequestApi {

    private long pid;

    public ByPidGetListTreeNodeApi setPid(long pid) {
        this.pid = pid;
        return this;
    }

    @Override
    public String getApi() {
        return "/yun-user-service/genSysConfigTree/byPidGetListTreeNode";
    }

    public static final class Bean {

        private long id;
        private long pid;
        private String name;
        private List<Bean> children;

        /**
         * Sets only id and name, so pid stays 0 and children stays null, and code that walks the
         * tree must read a null children list as a leaf.
         */
        public Bean(long id, String name) {
            this.id = id;
            this.name = name;
        }


        public List<Bean> getChildren() {
            return children;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public long getPid() {
            return pid;
        }
    }

}
