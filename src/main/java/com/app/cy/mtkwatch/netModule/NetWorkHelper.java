/*
 * Shared singleton registry of listeners. Screens register a listener, and notifyNetNotAvailable
 * calls onNetNotAvailable on each one on the caller's thread.
 */
package com.app.cy.mtkwatch.netModule;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 网络不可用时通知注册的界面；监听集合线程安全，通知时可以注册/反注册
 */
public class NetWorkHelper {
    private static final NetWorkHelper netWorkHelper = new NetWorkHelper();
    /**
     * Being a set, registering the same listener twice keeps one entry. Each notify iterates over
     * a snapshot, so changes made during a notify take effect from the next one.
     */
    private final CopyOnWriteArraySet<OnNetWorkListener> listeners = new CopyOnWriteArraySet<>();

    private NetWorkHelper() {

    }

    public static NetWorkHelper getInstance() {
        return netWorkHelper;
    }

    public void registerListener(OnNetWorkListener listener) {
        listeners.add(listener);
    }

    public void unRegisterListener(OnNetWorkListener listener) {
        listeners.remove(listener);
    }

    public void notifyNetNotAvailable() {
        for (OnNetWorkListener listener : listeners) {
            listener.onNetNotAvailable();
        }
    }

    public interface OnNetWorkListener {
        void onNetNotAvailable();
    }
}
