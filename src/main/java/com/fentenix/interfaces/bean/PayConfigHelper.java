package com.fentenix.interfaces.bean;

import com.fentenix.interfaces.network.protocol.schemas.ClientCfg_Schema;

/**
 * The client config the pay server sent last (service phone, QQ, help page, icon address and
 * the config's version), for the life of the process or until destroy.
 */
public class PayConfigHelper {
    private static PayConfigHelper instance;

    private ClientCfg_Schema clientCfg;

    public static synchronized PayConfigHelper getInstance() {
        if (instance == null) {
            instance = new PayConfigHelper();
        }
        return instance;
    }

    public void updateClientCfg(ClientCfg_Schema clientCfg) {
        if (clientCfg != null) {
            this.clientCfg = clientCfg;
        }
    }

    /** "-1" while no config has come. */
    public String getCfgVersion() {
        return clientCfg == null || clientCfg.cfgversion == null || clientCfg.cfgversion.length() == 0
                ? "-1" : clientCfg.cfgversion;
    }

    public String getIconUrl() {
        return clientCfg == null ? "" : clientCfg.icon;
    }

    public String getTel() {
        return clientCfg == null ? "" : clientCfg.tel;
    }

    public String getQQ() {
        return clientCfg == null ? "" : clientCfg.QQ;
    }

    public String getHelpUrl() {
        return clientCfg == null ? "" : clientCfg.helpURL;
    }

    /** Forgets the config; the next getInstance starts empty. */
    public void destroy() {
        instance = null;
    }
}
