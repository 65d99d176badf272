/*
 * In-memory stand-in of the Realm API: Realm's native core can't load on the JVM, so the app is
 * compiled and tested against this plain-Java version of the members it calls.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * The models known to one store. On the first use of a model, its proxy io.realm.XRealmProxy
 * creates the table (initTable) and checks it (validateTable), which gives the ColumnInfo kept
 * here for every later use.
 */
final class RealmSchema {

    private final ImplicitTransaction transaction;
    private final Map<Class<? extends RealmObject>, Table> tables =
            new HashMap<Class<? extends RealmObject>, Table>();
    private final Map<Class<? extends RealmObject>, ColumnInfo> columnInfos =
            new HashMap<Class<? extends RealmObject>, ColumnInfo>();

    RealmSchema(ImplicitTransaction transaction) {
        this.transaction = transaction;
    }

    ColumnInfo getColumnInfo(Class<? extends RealmObject> clazz) {
        init(clazz);
        return columnInfos.get(clazz);
    }

    Table getTable(Class<? extends RealmObject> clazz) {
        init(clazz);
        return tables.get(clazz);
    }

    private void init(Class<? extends RealmObject> clazz) {
        if (tables.containsKey(clazz)) {
            return;
        }
        Class<?> proxyClass = proxyClass(clazz);
        Table table = (Table) invokeStatic(proxyClass, "initTable",
                new Class<?>[]{ImplicitTransaction.class}, transaction);
        ColumnInfo columnInfo = (ColumnInfo) invokeStatic(proxyClass, "validateTable",
                new Class<?>[]{ImplicitTransaction.class}, transaction);
        tables.put(clazz, table);
        columnInfos.put(clazz, columnInfo);
    }

    /**
     * A new, still unbound proxy of the model.
     */
    <E extends RealmObject> E newProxy(Class<E> clazz) {
        try {
            return clazz.cast(proxyClass(clazz).getDeclaredConstructor(ColumnInfo.class)
                    .newInstance(getColumnInfo(clazz)));
        } catch (InvocationTargetException e) {
            throw rethrow(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create a proxy of " + clazz.getName(), e);
        }
    }

    /**
     * Runs the proxy's static copyOrUpdate(Realm, model, boolean, Map).
     */
    static <E extends RealmObject> E copyOrUpdate(Realm realm, Class<E> clazz, E object, boolean update) {
        return clazz.cast(invokeStatic(proxyClass(clazz), "copyOrUpdate",
                new Class<?>[]{Realm.class, clazz, boolean.class, Map.class},
                realm, object, update, new HashMap<Object, Object>()));
    }

    /**
     * The model class of an object, which for a managed object is the superclass of its proxy.
     */
    @SuppressWarnings("unchecked")
    static <E extends RealmObject> Class<E> modelClass(E object) {
        Class<?> clazz = object.getClass();
        return (Class<E>) (object instanceof RealmObjectProxy ? clazz.getSuperclass() : clazz);
    }

    private static Class<?> proxyClass(Class<?> clazz) {
        String name = "io.realm." + clazz.getSimpleName() + "RealmProxy";
        try {
            return Class.forName(name, true, clazz.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(clazz.getName() + " is not part of the schema: no " + name, e);
        }
    }

    private static Object invokeStatic(Class<?> proxyClass, String name, Class<?>[] types, Object... args) {
        try {
            Method method = proxyClass.getMethod(name, types);
            return method.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw rethrow(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(proxyClass.getName() + " has no usable " + name, e);
        }
    }

    /**
     * Lets what a proxy threw reach the caller as it was.
     */
    private static RuntimeException rethrow(InvocationTargetException e) {
        Throwable cause = e.getCause();
        if (cause instanceof RuntimeException) {
            return (RuntimeException) cause;
        }
        if (cause instanceof Error) {
            throw (Error) cause;
        }
        return new IllegalStateException(cause);
    }
}
