package org.cocos2dx.lib;

/**
 * A gift animation under way, which can be stopped.
 */
public interface GiftPlayHandler {
    void cancelGiftAnimation();
}
