package com.galmeto.meshow.kkopen;

import android.content.Context;

/**
 * What the host app does for the live room (registered with KKOpen.registerApp).
 */
public interface IKKOpenFuncCallback {
    /**
     * The room asks for a recharge of money; context is the room screen.
     */
    void payImplement(Context context, int money);

    void roomModeChanged(int roomMode);
}
