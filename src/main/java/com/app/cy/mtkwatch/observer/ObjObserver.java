/*
 * Broadcasts typed events through one eagerly created instance. Callers register an ObjCallback,
 * and each notifyObj call hands the type and an optional object to every callback in the set.
 * Because the set is a HashSet, delivery order is not fixed, and a callback registered twice is
 * held only once.
 */
package com.app.cy.mtkwatch.observer;

import java.util.HashSet;

import npBase.BaseCommon.util.log.LogUtil;

public class ObjObserver {
    private static final ObjObserver ourInstance = new ObjObserver();

    private HashSet<ObjCallback> objCallbacks = new HashSet<>();

    public static ObjObserver getInstance() {
        return ourInstance;
    }

    private ObjObserver() {
    }

    public void registerCallback(ObjCallback callback) {
        if (!objCallbacks.contains(callback)) {
            objCallbacks.add(callback);
        }
    }

    public void unRegisterCallback(ObjCallback callback) {
        if (objCallbacks.contains(callback)) {
            objCallbacks.remove(callback);
        }
    }

    public void notifyObj(ObjType type, Object obj) {
        // This loop walks the live set, so registering or removing a callback from inside
        // onObserver can make the iterator throw ConcurrentModificationException.
        for (ObjCallback callback : objCallbacks) {
            callback.onObserver(type, obj);
        }
    }

    public void notifyObj(ObjType type) {
        LogUtil.e("notifyObj====>"+type);
        // Logs the type, then delivers it with a null object.
        notifyObj(type, null);
    }

    public interface ObjCallback {

        void onObserver(ObjType type, Object object);
    }
}
