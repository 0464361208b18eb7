/*
 * Looks up resource ids by name and type in the app's own package. The four public getters differ
 * only in the resource type they pass.
 */
package cn.norrovia.utils;

import android.content.Context;

/**
 * Resource ids by name, in the app's own package.
 */
public class CPResourceUtil {
    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getStringId(Context context, String name) {
        return getIdentifier(context, name, "string");
    }

    private static int getIdentifier(Context context, String name, String type) {
        // Resources.getIdentifier returns 0 when no resource of that name and type exists, so
        // callers must test for 0.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
