package com.cyvimex.common.commonutils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Builds an instance of a generic type argument of an object's class, e.g. the presenter and model
 * that a screen names in {@code extends BaseActivity<P, M>}.
 */
public class TUtil {

    /**
     * The i-th type argument of the first parameterized superclass of o's class, created with its
     * no-argument constructor; null when there is none or it can't be created.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getT(Object o, int i) {
        Class<?> cls = o.getClass();
        while (cls != null && cls != Object.class) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                if (i < args.length && args[i] instanceof Class) {
                    try {
                        return ((Class<T>) args[i]).newInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
            cls = cls.getSuperclass();
        }
        return null;
    }
}
