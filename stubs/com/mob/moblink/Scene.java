// Stand-in for MobLink's restored scene (com.mob.moblink.Scene): the parameters a deep link carried.
package com.mob.moblink;

import java.util.HashMap;

public class Scene {
    public HashMap<String, Object> params = new HashMap<>();
}
