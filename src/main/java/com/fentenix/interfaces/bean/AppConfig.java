/*
 * Holds one shared set of pay configuration values that applyConfig copies from a PayConfigSchema,
 * which the getters then read back. getInstance lazily creates the single instance under the class
 * lock, and clearInstance drops it so the next getInstance starts from the field defaults. The
 * maps and the list stay null until applyConfig runs, so getStringByKey throws
 * NullPointerException before then.
 */
package com.fentenix.interfaces.bean;

import com.fentenix.interfaces.network.protocol.schemas.PayConfigSchema;

import java.util.ArrayList;
import java.util.Map;

/**
 * Singleton holding the pay config values.
 */
public class AppConfig {


    private AppConfig() {}

    private int code = 0;
    private int flag = 0;
    private int retryCount = 3;
    private String host = "";
    private String version = "";
    private static AppConfig instance;
    private Map stringMap;
    private ArrayList channelList;
    private Map offDescMap;
    private Map ptypeDescMap;

    /*******************************Getters and setters ******************************/

    public static synchronized AppConfig getInstance() {
        if (instance == null)
            instance = new AppConfig();
        return instance;
    }

    /**
     * Map keys are strings, so the int key is turned into its decimal text before lookup: key 5
     * looks up "5", and a missing key yields null.
     */
    public String getStringByKey(int key) {
        return (String) stringMap.get("" + key);
    }

    /**
     * Overwrites every instance field in one pass from differently named schema getters; for
     * example, the pay view value replaces retryCount's default of 3.
     */
    public void applyConfig(PayConfigSchema schema) {
        host = schema.getRegInfo();
        code = schema.getLeadRegFlag();
        flag = schema.getReqPayPwd();
        retryCount = schema.getPayView();
        version = schema.getSmsCode();
        stringMap = schema.getPayTypeShoweMap();
        channelList = schema.getOffRecs();
        offDescMap = schema.getOffDesc();
        ptypeDescMap = schema.getPtypeDesc();
    }

    public int getCode() {
        return code;
    }

    /**
     * Only a flag of exactly 1 counts as true; 0, 2 or any other value gives false.
     */
    public boolean isFlag() {
        if(flag == 1){
            return true;
        }else{
            return false;
        }
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getHost() {
        return host;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Only the static reference is reset; a caller still holding the old object keeps its values.
     */
    public void clearInstance() {
        instance = null;
    }

    public Map getStringMap() {
        return stringMap;
    }

    public ArrayList getChannelList() {
        return channelList;
    }

    public Map getOffDescMap() {
        return offDescMap;
    }

    public Map getPtypeDescMap() {
        return ptypeDescMap;
    }


}
