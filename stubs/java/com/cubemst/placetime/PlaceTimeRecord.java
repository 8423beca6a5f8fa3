package com.cubemst.placetime;

import android.content.Context;

/**
 * Stand-in for the place-time record library that the beacon library clears on its first start
 * (not served by any registry): its records live in their own SharedPreferences file, and clear
 * empties it.
 */
public class PlaceTimeRecord {

    public void clear(Context context) {
        context.getApplicationContext().getSharedPreferences("com.cubemst.placetime", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
