/*
 * Persists app settings and saved bet baskets in one private SharedPreferences file named by
 * prefName. putValue and getValue pick the typed editor method or getter from the simple class
 * name of the boxed value. The flag accessors wrap them with fixed keys and defaults. Lists are
 * stored as JSON strings: basketGson serializes BetTicket and BuyChoiceBean lists and turns each
 * MatchBuyChoice builder into Base64 protobuf bytes, while saveTypes uses a plain Gson. Every
 * write ends with commit, which writes synchronously on the calling thread.
 */
package com.garvevio.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Base64;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.garvevio.qiulaile.bean.BetTicket;
import com.garvevio.qiulaile.bean.BuyChoiceBean;
import com.garvevio.server.Interface;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PreferenceHelper {
    /**
     * Every method here reads and writes this single file, so keys must stay distinct across all
     * settings.
     */
    private static final String prefName = "share_date";

    /**
     * Only String, Integer, Boolean, Float and Long values are stored; any other type writes
     * nothing, though commit still runs. value must be non-null because its class picks the
     * branch.
     */
    public static void putValue(Context aContext, String strKey, Object value) {
        String typeName = value.getClass().getSimpleName();
        SharedPreferences setPreferences = aContext.getSharedPreferences(
                prefName, Activity.MODE_PRIVATE);
        Editor edit = setPreferences.edit();
        if ("String".equals(typeName)) {
            edit.putString(strKey, (String) value);
        } else if ("Integer".equals(typeName)) {
            edit.putInt(strKey, (Integer) value);
        } else if ("Boolean".equals(typeName)) {
            edit.putBoolean(strKey, (Boolean) value);
        } else if ("Float".equals(typeName)) {
            edit.putFloat(strKey, (Float) value);
        } else if ("Long".equals(typeName)) {
            edit.putLong(strKey, (Long) value);
        }
        edit.commit();
    }

    /**
     * defValue must be non-null, because its class picks the getter and so the type expected under
     * strKey. For any unsupported type the result is null.
     */
    public static Object getValue(Context aContext, String strKey,
                                  Object defValue) {
        String typeName = defValue.getClass().getSimpleName();
        SharedPreferences setPreferences = aContext.getSharedPreferences(
                prefName, Activity.MODE_PRIVATE);
        if ("String".equals(typeName)) {
            return setPreferences.getString(strKey, (String) defValue);
        } else if ("Integer".equals(typeName)) {
            return setPreferences.getInt(strKey, (Integer) defValue);
        } else if ("Boolean".equals(typeName)) {
            return setPreferences.getBoolean(strKey, (Boolean) defValue);
        } else if ("Float".equals(typeName)) {
            return setPreferences.getFloat(strKey, (Float) defValue);
        } else if ("Long".equals(typeName)) {
            return setPreferences.getLong(strKey, (Long) defValue);
        }
        return null;
    }

    public static void setIsGuide(Context context, boolean b) {
        PreferenceHelper.putValue(context, "IsGuide", b);
    }

    /**
     * The cast unboxes getValue's Boolean. Because the default is a Boolean, the Boolean branch is
     * always taken, never the null fallback.
     */
    public static boolean isGuide(Context context) {
        return (boolean) PreferenceHelper.getValue(context, "IsGuide", false);
    }

    public static void setIsMatchHelp(Context context, boolean b) {
        PreferenceHelper.putValue(context, "IsMatchHelp", b);
    }

    public static boolean isMatchHelp(Context context) {
        return (boolean) PreferenceHelper.getValue(context, "IsMatchHelp", false);
    }

    public static void setIsOrderHelp(Context context, boolean b) {
        PreferenceHelper.putValue(context, "IsOrderHelp", b);
    }

    public static boolean isOrderHelp(Context context) {
        return (boolean) PreferenceHelper.getValue(context, "IsOrderHelp", false);
    }

    public static void setIsOrderPoint(Context context, boolean b) {
        PreferenceHelper.putValue(context, "IsOrderPoint", b);
    }

    public static boolean isOrderPoint(Context context) {
        return (boolean) PreferenceHelper.getValue(context, "IsOrderPoint", false);
    }

    public static void setUpdateVersion(Context context, boolean b) {
        PreferenceHelper.putValue(context, "updateVersion", b);
    }

    public static boolean isUpdateVersion(Context context) {
        return (boolean) PreferenceHelper.getValue(context, "updateVersion", false);
    }

    public static void setEasyVersion(Context context, boolean b) {
        PreferenceHelper.putValue(context, "EasyVersion", b);
    }

    public static boolean isEasyVersion(Context context) {
        return (boolean) PreferenceHelper.getValue(context, "EasyVersion", false);
    }

    /**
     * Unlike the other flags, CheckGoal and CheckOrder default to true until set.
     */
    public static boolean isCheckGoal(Context context) {
        return (boolean) PreferenceHelper.getValue(context, "CheckGoal", true);
    }

    public static void setCheckGoal(Context context, boolean b) {
        PreferenceHelper.putValue(context, "CheckGoal", b);
    }

    public static boolean isCheckOrder(Context context) {
        return (boolean) PreferenceHelper.getValue(context, "CheckOrder", true);
    }

    public static void setCheckOrder(Context context, boolean b) {
        PreferenceHelper.putValue(context, "CheckOrder", b);
    }

    public static void saveChoices(Context context, List<BetTicket> choices) {
        SharedPreferences prefs = context.getSharedPreferences(
                prefName, Activity.MODE_PRIVATE);
        Editor edit = prefs.edit();

        // Builds a filtered copy: tickets with too many selections are left out of storage, and
        // the caller's list is not changed.
        List<BetTicket> chs = new ArrayList<BetTicket>();
        for (BetTicket ticket : choices) {
            // Reads entries 0 through 4 of getRqChoicesByType; a null entry counts as zero
            // selections.
            List<Integer> sfc = ticket.getRqChoicesByType().get(0);
            List<Integer> rf = ticket.getRqChoicesByType().get(1);
            List<Integer> sf = ticket.getRqChoicesByType().get(2);
            List<Integer> dxf = ticket.getRqChoicesByType().get(3);
            List<Integer> snp = ticket.getRqChoicesByType().get(4);

            int selNum = 0;
            if (sfc != null) {
                selNum += sfc.size();
            }
            if (rf != null) {
                selNum += rf.size();
            }
            if (sf != null) {
                selNum += sf.size();
            }
            if (dxf != null) {
                selNum += dxf.size();
            }
            if (snp != null) {
                selNum += snp.size();
            }
            // Keeps tickets with at most 8 selections in total. Sizes 3, 2, null, 2 and 1 sum to
            // 8, so that ticket is kept; one more selection would drop it.
            if (selNum <= 8) {
                chs.add(ticket);
            }
        }

        // An empty result stores the empty string rather than removing the key. Gson parses that
        // back to null, so getChoices then returns null.
        if (chs.size() > 0) {
            Gson gson = basketGson();
            String json = gson.toJson(chs);
            edit.putString("ChoiceBean", json);
        } else {
            edit.putString("ChoiceBean", "");
        }

        edit.commit();
    }

    public static List<BetTicket> getChoices(Context context) {
        SharedPreferences settings = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        Gson gson = basketGson();
        // A missing key yields null, and Gson also turns that into null.
        String gsonChoices = settings.getString("ChoiceBean", null);
        List<BetTicket> choices = null;
        // The anonymous TypeToken subclass captures the generic List<BetTicket> type, which a
        // plain class literal cannot express to Gson.
        Type type = new TypeToken<List<BetTicket>>() {
        }.getType();
        // Parse failures are printed and swallowed, so malformed stored JSON also comes back as
        // null.
        try {
            choices = gson.fromJson(gsonChoices, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return choices;
    }

    public static void saveRjChoices(Context context, List<BuyChoiceBean> choices) {
        SharedPreferences prefs = context.getSharedPreferences(
                prefName, Activity.MODE_PRIVATE);
        Editor edit = prefs.edit();

        // choices must be non-null. The same empty-string rule as saveChoices applies, but without
        // any per-item filter.
        if (choices.size() > 0) {
            Gson gson = basketGson();
            String json = gson.toJson(choices);
            edit.putString("RjChoiceBean", json);
        } else {
            edit.putString("RjChoiceBean", "");
        }

        edit.commit();
    }

    /**
     * Returns null when nothing or an empty list was saved, or when parsing fails.
     */
    public static List<BuyChoiceBean> getRjChoices(Context context) {
        SharedPreferences settings = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        Gson gson = basketGson();
        String gsonChoices = settings.getString("RjChoiceBean", null);
        List<BuyChoiceBean> choices = null;
        Type type = new TypeToken<List<BuyChoiceBean>>() {
        }.getType();
        try {
            choices = gson.fromJson(gsonChoices, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return choices;
    }

    /**
     * Gson for the baskets. A MatchBuyChoice builder goes in as its message's protobuf bytes
     * (Base64): protobuf's own list types inside it can't be rebuilt field by field.
     */
    private static Gson basketGson() {
        // Builds a new Gson on each call. The savers and loaders for both baskets use it, so
        // builders round-trip in the same Base64 form.
        return new GsonBuilder().registerTypeAdapter(Interface.MatchBuyChoice.Builder.class,
                new TypeAdapter<Interface.MatchBuyChoice.Builder>() {
                    @Override
                    public void write(JsonWriter out, Interface.MatchBuyChoice.Builder value) throws IOException {
                        if (value == null) {
                            out.nullValue();
                        } else {
                            // buildPartial serializes the builder's current fields without the
                            // required-field check that build performs, so incomplete messages
                            // still save.
                            out.value(Base64.encodeToString(value.buildPartial().toByteArray(), Base64.NO_WRAP));
                        }
                    }

                    @Override
                    public Interface.MatchBuyChoice.Builder read(JsonReader in) throws IOException {
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            return null;
                        }
                        // Decodes with the same NO_WRAP flag used for encoding and merges the
                        // bytes into a fresh builder, giving a builder with the same content as
                        // the one written.
                        return Interface.MatchBuyChoice.newBuilder().mergeFrom(Base64.decode(in.nextString(), Base64.NO_WRAP));
                    }
                }).create();
    }

    public static void saveTypes(Context context, List<Integer> types) {
        SharedPreferences prefs = context.getSharedPreferences(
                prefName, Activity.MODE_PRIVATE);
        Editor edit = prefs.edit();

        // types must be non-null; an empty list is saved as the empty string.
        if (types.size() > 0) {
            Gson gson = new Gson();
            String json = gson.toJson(types);
            edit.putString("Types", json);
        } else {
            edit.putString("Types", "");
        }

        edit.commit();
    }

    public static List<Integer> getTypes(Context context) {
        SharedPreferences settings = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String gsonChoices = settings.getString("Types", null);
        List<Integer> list = null;
        Type type = new TypeToken<List<Integer>>() {
        }.getType();
        try {
            list = gson.fromJson(gsonChoices, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unlike the basket loaders, this one never returns null: missing, empty or unreadable
        // data becomes a new empty list.
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public static int getVersionCode(Context context) {
        // Passing the Integer 0 as the default makes getValue use getInt, so the key must hold an
        // int, as setVersionCode writes.
        return (int) PreferenceHelper.getValue(context, "VersionCode", 0);
    }

    public static void setVersionCode(Context context, int versionCode) {
        PreferenceHelper.putValue(context, "VersionCode", versionCode);
    }
}
