// Stand-in for MobLink's scene callback (com.mob.moblink.SceneRestorable). Deep links reach the
// screen through its Intent data here; no MobLink service calls back.
package com.mob.moblink;

public interface SceneRestorable {
    void onReturnSceneData(Scene scene);
}
