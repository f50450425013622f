/*
 * Resolves resource IDs by name at runtime in the app's own package. It turns a missing resource
 * into an exception instead of returning an ID of zero.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;

public class ResourceIds {
    public static int loadId(Context context, String name) {
        int id = getResourceId(context, name, "id");
        // getIdentifier returns 0 when no resource matches, so zero is treated as not found.
        if (id == 0) {
            throw new Resources.NotFoundException(name);
        }
        return id;
    }

    public static int loadDrawable(Context context, String name) {
        int id = getResourceId(context, name, "drawable");
        if (id == 0) {
            throw new Resources.NotFoundException(name);
        }
        return id;
    }

    public static int loadAnim(Context context, String name) {
        int id = getResourceId(context, name, "anim");
        if (id == 0) {
            throw new Resources.NotFoundException(name);
        }
        return id;
    }

    /**
     * This method does not throw; it returns 0 for a missing name, and callers that use it
     * directly must check for that.
     */
    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
