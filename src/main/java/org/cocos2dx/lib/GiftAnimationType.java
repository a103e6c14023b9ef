package org.cocos2dx.lib;

/**
 * The kinds of gift animation files the gift engine plays.
 */
public enum GiftAnimationType {
    SEQUENCE, THREE_DIMENSION, SWF, GIF, SHAPE, PARTICLE
}
