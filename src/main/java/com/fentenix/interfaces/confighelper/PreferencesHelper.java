/*
 * Wraps one private Android SharedPreferences file, by default "pay_default", with typed getters
 * and put methods that each commit synchronously before returning. Each instance keeps a single
 * Editor made from its prefs and reuses it for every write, so prefs and editor must always be
 * replaced together, as every constructor and setSharedPreferences do. The _doEnc and _doDes pair
 * and remove(key, true) pass keys through the private encode step so that all three address the
 * same stored entry.
 */
package com.fentenix.interfaces.confighelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fentenix.DeviceInfo;
import com.fentenix.interfaces.network.protocol.schemas.Param_Schema;

import java.util.Map;
import java.util.Set;

public class PreferencesHelper
{
    public static final boolean BOOLEAN_DEFAULT = false;
    public static final float FLOAT_DEFAULT = 0.0F;
    public static final int INT_DEFAULT = 0;
    public static final String FEE_FILE = "pay_feefile";
    public static final String DEFAULT_NAME = "pay_default";
    /**
     * Shared by every write method; changes staged on it stay pending until a commit, so entries
     * staged before an exception are written by the next commit of any method.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;

    /**
     * Needs DeviceInfo's singleton to already hold a context, otherwise opening the file throws;
     * otherwise it behaves like the Context constructor.
     */
    public PreferencesHelper()
    {
        initPrefs(DeviceInfo.getInstance().getContext());
    }

    public PreferencesHelper(Context context)
    {
        initPrefs(context);
    }

    /**
     * Each name opens its own private file, so data written here is not visible through the
     * default constructors.
     */
    public PreferencesHelper(Context context, String name)
    {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public PreferencesHelper(SharedPreferences prefs)
    {
        this.prefs = prefs;
        this.editor = this.prefs.edit();
    }

    private String encode(String data)
    {
        String text = "";

        return text;
    }

    private void initPrefs(Context context)
    {
        prefs = context.getSharedPreferences(DEFAULT_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    private String decode(String data)
    {
        String text = "";

        return text;
    }

    /**
     * Removes every key in the current file, not only those written through this helper, and
     * commits at once.
     */
    public void clear()
    {
        editor.clear();
        editor.commit();
    }

    public Map getAll()
    {
        return prefs.getAll();
    }

    public boolean getBoolean(String key, boolean defValue)
    {
        return prefs.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue)
    {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue)
    {
        return prefs.getLong(key, defValue);
    }

    public String getString(String key, String defValue)
    {
        return prefs.getString(key, defValue);
    }

    /**
     * Looks up the encoded key; a read failure, such as the key holding a non-string value, is
     * swallowed and treated as empty. A non-empty value is decoded, and defValue is returned
     * whenever either the stored or the decoded value is empty.
     */
    public String getString_doDes(String key, String defValue)
    {
        String enKey = encode(key);
        String localValue = "";
        try
        {
            localValue = prefs.getString(enKey, "");
        }
        catch (Exception localException)
        {
        }
        if (!TextUtils.isEmpty(localValue))
        {
            if (prefs.contains(enKey)) {
                localValue = decode(localValue);
            }
            if (!TextUtils.isEmpty(localValue)) {
                defValue = localValue;
            }
        }
        return defValue;
    }

    public void put(String key, int value)
    {
        editor.putInt(key, value);
        editor.commit();
    }

    public void put(String key, long value)
    {
        editor.putLong(key, value);
        editor.commit();
    }

    public void put(String key, String value)
    {
        editor.putString(key, value);
        editor.commit();
    }

    public void put(String key, boolean value)
    {
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Stages every ParamName and ParamValue pair and commits once, so the batch is written
     * together; a later duplicate ParamName overwrites an earlier one, and a null array or element
     * throws before the commit.
     */
    public void put(Param_Schema[] paramArrys)
    {
        for (int i = 0; i < paramArrys.length; i++) {
            editor.putString(paramArrys[i].ParamName, paramArrys[i].ParamValue);
        }
        editor.commit();
    }

    /**
     * Keys and values are cast to String; any other type throws ClassCastException, and the
     * entries staged before it wait on the editor for the next commit.
     */
    public void putMap(Map map)
    {
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet())
        {
            editor.putString((String) entry.getKey(), (String) entry.getValue());
        }
        editor.commit();
    }

    /**
     * Stores under encode(key), the same key getString_doDes reads and remove(key, true) deletes.
     */
    public void put_doEnc(String key, String value)
    {
        String enKey = encode(key);
        String enValue = encode(value);
        editor.putString(enKey, enValue);
        editor.commit();
    }

    public void remove(String key, boolean isEncode)
    {
        String property = key;
        if (isEncode) {
            property = encode(key);
        }
        editor.remove(property);
        editor.commit();
    }

    /**
     * Anything staged on the old editor but not yet committed is dropped along with it.
     */
    public final void setSharedPreferences(SharedPreferences s)
    {
        this.prefs = s;
        this.editor = this.prefs.edit();
    }
}
