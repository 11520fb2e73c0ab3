/*
 * Reads and writes an object's property by name at run time. A field declared anywhere up the
 * class chain is used directly, even when private, and wins over any accessor. Failures never
 * reach the caller: reads give null, while writes are logged and leave the object as it was.
 */
package com.velvenor.manageproject.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 按字段名读写对象的属性（反射），给按配置字段名显示、查找的列表和树用。
 * A field is looked up in the class and its superclasses, then through its getter/setter.
 */
public class LocalSearch {
    /**
     * The field's value as text, or null when the object is null, has no such field, or the value is null.
     */
    public static String getFieldValue(Object object, String fieldName) {
        if (object == null || MyStringUtil.isEmpty(fieldName)) {
            return null;
        }
        try {
            Field field = findField(object.getClass(), fieldName);
            Object value;
            if (field != null) {
                field.setAccessible(true);
                value = field.get(object);
            } else {
                // Reached only when no class declares the field. getMethod sees only public
                // methods, inherited ones included; when there is none, NoSuchMethodException
                // lands in the catch and the result is null.
                Method getter = object.getClass().getMethod("get" + capitalize(fieldName));
                value = getter.invoke(object);
            }
            return value == null ? null : String.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sets the field to value and returns the same object; an unknown field leaves it as it was.
     */
    public static <T> T setFieldValue(T object, String fieldName, Object value) {
        if (object == null || MyStringUtil.isEmpty(fieldName)) {
            return object;
        }
        try {
            Field field = findField(object.getClass(), fieldName);
            if (field != null) {
                field.setAccessible(true);
                // Lets any value go into a String field, so Integer 5 is stored as "5". Any other
                // type mismatch makes set throw, and that is logged below.
                if (value != null && field.getType() == String.class && !(value instanceof String)) {
                    value = String.valueOf(value);
                }
                field.set(object, value);
            } else if (value != null) {
                // The setter must take exactly the value's runtime class, so an Integer value
                // finds setAge(Integer) but not setAge(int). A null value skips this path, because
                // it has no class to match.
                Method setter = object.getClass().getMethod("set" + capitalize(fieldName), value.getClass());
                setter.invoke(object, value);
            }
        } catch (Exception e) {
            LogUtil.error("setFieldValue " + fieldName, e);
        }
        return object;
    }

    private static Field findField(Class<?> clazz, String name) {
        // The walk stops before Object, so only the object's own class hierarchy is searched.
        while (clazz != null && clazz != Object.class) {
            try {
                return clazz.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                clazz = clazz.getSuperclass();
            }
        }
        return null;
    }

    private static String capitalize(String name) {
        // Safe on the first character, because both callers reject an empty name first; "name"
        // becomes "Name".
        return name.substring(0, 1).toUpperCase() + name.substring(1);
    }
}
