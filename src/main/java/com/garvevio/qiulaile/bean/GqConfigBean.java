/*
 * Holds one GqSingleConfig and two enable flags; the flags start false and the config null until
 * set.
 */
package com.garvevio.qiulaile.bean;

import com.garvevio.server.Interface;

public class GqConfigBean {

    private boolean singleEnabled = false;
    private boolean multiEnabled = false;
    private Interface.GqSingleConfig config = null;

    public Interface.GqSingleConfig getConfig() {
        return config;
    }

    public void setConfig(Interface.GqSingleConfig config) {
        this.config = config;
    }

    /**
     * Writes multiEnabled, which isMultiEnabled reads.
     */
    public void setOriginChecked(boolean multiEnabled) {
        this.multiEnabled = multiEnabled;
    }

    /**
     * Writes singleEnabled, which isSingleEnabled reads.
     */
    public void setChecked(boolean singleEnabled) {
        this.singleEnabled = singleEnabled;
    }

    public boolean isMultiEnabled() {
        return multiEnabled;
    }

    public boolean isSingleEnabled() {
        return singleEnabled;
    }
}
