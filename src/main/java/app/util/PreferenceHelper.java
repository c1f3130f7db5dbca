/*
 * Static read and write helpers over the private "userinfo" SharedPreferences file; getString2
 * returns null for a missing key, while getStringOrDefault returns the caller's default.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
	
	//userinfo.xml
	
	public static String getString2(Context context, String key)
	{
		SharedPreferences sp = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		return sp.getString(key, null);
	}
	
	public static String getStringOrDefault(Context context, String key, String defaultValue)
	{
		SharedPreferences sp = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		return sp.getString(key, defaultValue);
	}
	
	public static boolean putString(Context context, String key,String value){
		SharedPreferences sp = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString(key, value);
		// commit writes synchronously on the calling thread and returns false if the write fails.
		return edit.commit();
	}
}
