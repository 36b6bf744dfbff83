/*
 * Each getter looks a name up with Resources.getIdentifier in the package of the given context,
 * under the type that getter fixes; getId and getViewId both use "id" and so return the same
 * value. getString resolves the string id and then reads its text, so a missing name leads to
 * getString(0), which throws Resources.NotFoundException.
 */
package com.fentenix.ui.resource;

import android.content.Context;

/**
 * Finds the SDK's resources by name in the host app's resources (0 when there is none).
 */
public class ResourceHelper {

    private static int find(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return find(context, name, "id");
    }

    public static int getViewId(Context context, String name) {
        return find(context, name, "id");
    }

    public static int getLayoutId(Context context, String name) {
        return find(context, name, "layout");
    }

    public static int getStringId(Context context, String name) {
        return find(context, name, "string");
    }

    public static int getStyleId(Context context, String name) {
        return find(context, name, "style");
    }

    public static int getDrawableId(Context context, String name) {
        return find(context, name, "drawable");
    }

    public static int getColorId(Context context, String name) {
        return find(context, name, "color");
    }

    public static String getString(Context context, String name) {
        return context.getString(getStringId(context, name));
    }
}
