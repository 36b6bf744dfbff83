/*
 * Two-level menu data: a named, coded parent holds LinkageChild entries, and each child holds a
 * name and a list of ItemGroup values. Lists are stored and returned by reference, and fields not
 * yet set read as null.
 */
package com.garvevio.qiulaile.bean;

import java.util.List;

public class LinkageBean {
    private String name;
    private String code;
    private List<LinkageChild> children;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public void setChildren(List<LinkageChild> children) {
        this.children = children;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<LinkageChild> getChildren() {
        return children;
    }

    /**
     * Extends the imported BaseMenuBean and adds its own name field and sub-item list, both set
     * only through this class's setters.
     */
    public static class LinkageChild extends me.zhouzhuo.zzsecondarylinkage.bean.BaseMenuBean {
        private String name;
        private List<ItemGroup> subItems;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public void setSubItems(List<ItemGroup> subItems) {
            this.subItems = subItems;
        }

        public List<ItemGroup> getSubItems() {
            return subItems;
        }

        /**
         * Static nested type holding only a name, independent of any LinkageChild instance.
         */
        public static class LinkageLeaf {
            private String name;
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
        }
    }
}
