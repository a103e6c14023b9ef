/*
 * Each subclass instance registers itself with the EventBus singleton, keyed by its getEventType()
 * value, while it is being constructed.
 */
package com.galmeto.kkcommon.events;

public abstract class AutoRegisterBase implements RegisterTarget {
    public AutoRegisterBase() {
        // This runs before subclass field initializers, so getEventType must not depend on
        // instance fields.
        EventBus.getInstance().register(getEventType(), this);
    }

    public static class States {

        public static int NONE = 0;

        public static int ONE = 1;

        public static int TWO = 2;

        public static int THREE = 3;
    }
}
