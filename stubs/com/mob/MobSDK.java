// Stand-in for the MobTech SDK entry (com.mob.MobSDK): there is no MobTech service here; deep links
// (com.mob.moblink) reach the screens through their Intent data.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
    }
}
