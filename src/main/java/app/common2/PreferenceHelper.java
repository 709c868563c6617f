/*
 * Wraps one private SharedPreferences file behind a static instance and picks the typed read or
 * write from the runtime class of the value or default. init must run before getInstance, which
 * otherwise throws; init is synchronized and builds the instance only once. get and put branch on
 * the simple class name and cover Integer, Boolean, String, Float and Long.
 */
package app.common2;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

    // 实例
    public static PreferenceHelper instance = null;

    // prefence 数据
    public static SharedPreferences preferences = null;

    public PreferenceHelper(Context context) {
        // The preferences object is stored in a static field, so every instance shares the same
        // file.
        preferences = context.getSharedPreferences("coffee_app_data", Context.MODE_PRIVATE);
    }


    public static PreferenceHelper getInstance() {
        if (instance == null) {
            throw new RuntimeException("class should init!");
        }
        return instance;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new PreferenceHelper(context);
        }
    }

    /**
     * defaultV must not be null, since its class is read first; an unsupported type such as Double
     * returns null without reading. Example: get("LoginStatus", false) takes the Boolean branch
     * and returns getBoolean.
     */
    public Object get(String key, Object defaultV) {
        String simpeleName = defaultV.getClass().getSimpleName();
        if ("Integer".equals(simpeleName)) {
            return preferences.getInt(key, (Integer) defaultV);
        } else if ("Boolean".equals(simpeleName)) {
            return preferences.getBoolean(key, (Boolean) defaultV);
        } else if ("String".equals(simpeleName)) {
            return preferences.getString(key, (String) defaultV);
        } else if ("Float".equals(simpeleName)) {
            return preferences.getFloat(key, (Float) defaultV);
        } else if ("Long".equals(simpeleName)) {
            return preferences.getLong(key, (Long) defaultV);
        } else {
            return null;
        }
    }

    /*
     * 存储数据
     * @param key  键
     * @param value  值
     * */
    public void put(String key, Object value) {
        // For an unsupported type nothing is written, but the empty edit is still committed.
        String simpeleName = value.getClass().getSimpleName();
        // 获取编辑数据
        SharedPreferences.Editor editor = preferences.edit();
        if ("Integer".equals(simpeleName)) {
            editor.putInt(key, (Integer) value);
        } else if ("Boolean".equals(simpeleName)) {
            editor.putBoolean(key, (Boolean) value);
        } else if ("String".equals(simpeleName)) {
            editor.putString(key, (String) value);
        } else if ("Float".equals(simpeleName)) {
            editor.putFloat(key, (Float) value);
        } else if ("Long".equals(simpeleName)) {
            editor.putLong(key, (Long) value);
        }
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        editor.commit();
    }

    public void clearAll() {
        preferences.edit().clear().commit();
    }
}
