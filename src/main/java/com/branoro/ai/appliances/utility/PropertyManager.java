/*
 * Stores string settings in one SharedPreferences file named by NAME, reached through a package
 * context for the app's own package. Every value is stored as a string, and a key that was never
 * written reads as an empty string. The single-key and map forms of getConfig and setConfig share
 * that file, and both setters commit synchronously before returning.
 */
package com.branoro.ai.appliances.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.Map;
import java.util.Set;

public class PropertyManager
{
    public static final String NAME = "Property";
    /**
     * Holds the strings "true" or "false"; logout writes "false" here.
     */
    public static final String AUTO_LOGIN = "auto_login";
    public static final String ALREADY_LOGIN = "already_login";
    public static final String LOGIN_ACOUNT = "login_acount";
    public static final String LOGIN_ACOUNT_PASSWORD = "login_acount_password";
    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "user_name";
    public static final String LOGIN_ID = "login_id";
    public static final String TOKEN_ID = "token_id";
    public static final String DONOT_SHOW_UPDATE_INFO = "donot_show_update_info";
    /** Base url of the appliance cloud; empty means DataHttpMain.DEFAULT_CLOUD_URL. */
    public static final String CLOUD_URL = "cloud_url";
    /** Base url of the recipe server; empty means http://admin.izhangchu.com/HandheldKitchen/api/fridge. */
    public static final String RECIPE_URL = "recipe_url";
    /** Base url of the fridge's own server; empty means http://203.0.113.8:8080. */
    public static final String FRIDGE_URL = "fridge_url";
    /** Address of the appliance on the LAN; empty means HomeDevice.IP. */
    public static final String HOME_DEVICE_IP = "home_device_ip";
    /** Port of the appliance on the LAN; empty means HomeDevice.PORT. */
    public static final String HOME_DEVICE_PORT = "home_device_port";

    /**
     * Returns null when the package context cannot be created, after printing the stack trace.
     */
    public static Context getSharedContext() {
        Context sharedContext = null;
        try {
            sharedContext = MideaApplication.getApplication().createPackageContext("com.branoro.ai.appliances", Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sharedContext;
    }

    public static String getConfig(String key) {
        Context context = getSharedContext();
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS|Context.MODE_PRIVATE);
        // A key that was never written gives "" instead of null.
        return  sp.getString(key, "");
    }

    // Fills every key of the map with its stored value; true if at least one value was found
    public static boolean getConfig(Map map) {
        boolean found = false;
        // A null or empty map returns false without opening the preferences.
        if (map != null && map.size()>0) {
            Context context = getSharedContext();
            SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS|Context.MODE_PRIVATE);
            final Set<Map.Entry> kvs = map.entrySet();
            for(Map.Entry kv : kvs) {
                // Keys with no stored value are overwritten with "" in the caller's map. Putting a
                // key that already exists only replaces its value, so the entry-set loop is not
                // disturbed.
                String value = sp.getString((String) kv.getKey(), "");
                if (value != null && !value.isEmpty())
                    found = true;
                map.put((String) kv.getKey(), value);
            }
        }
        return found;
    }

    public static void setConfig(String key, String value) {
        Context context = getSharedContext();
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS|Context.MODE_PRIVATE);
        SharedPreferences.Editor e= sp.edit();
        e.putString(key, value);
        // commit writes to storage before returning; its success flag is ignored here.
        e.commit();
    }

    /**
     * Every key and value must be a String or the cast throws ClassCastException. Returns the
     * commit result, or false for a null or empty map without writing anything.
     */
    public static boolean setConfig(Map map) {
        if (map != null && map.size()>0) {
            Context context = getSharedContext();
            SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
            SharedPreferences.Editor e= sp.edit();
            final Set<Map.Entry> kvs = map.entrySet();
            for(Map.Entry kv : kvs) {
                e.putString((String) kv.getKey(), (String)kv.getValue());
            }
            return e.commit();
        } else
            return false;
    }

}
