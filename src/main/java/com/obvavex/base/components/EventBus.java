/*
 * Main-thread publish/subscribe hub keyed by integer event IDs. get lazily creates one
 * process-wide instance. That instance maps each event ID to an ordered list of observers.
 * addObserver, both removeObserver overloads and post must run on the looper thread of AppProxy's
 * app handler and throw RuntimeException on any other thread. post calls every observer of an ID
 * in registration order with the given arguments. The ID constants are numbered from a shared
 * counter when the class is initialized.
 */
package com.obvavex.base.components;

import android.util.SparseArray;

import com.obvavex.base.app.AppProxy;

import java.util.ArrayList;
import java.util.List;

public class EventBus {

    /**
     * A list is created on the first addObserver for an ID and dropped only by removeAllObserver;
     * removing the last observer leaves an empty list in place.
     */
    private final SparseArray<ArrayList<EventObserver>> observers = new SparseArray<>();

    /**
     * volatile lets the double-checked locking in get publish a fully constructed instance to
     * other threads.
     */
    private static volatile EventBus globalInstance = null;

    public interface EventObserver {
        void didReceived(int id, Object... args);
    }

    public static EventBus get(){
        if (globalInstance == null){
            synchronized (EventBus.class){
                if (globalInstance == null){
                    globalInstance = new EventBus();
                }
            }
        }
        return globalInstance;
    }

    /**
     * Each constant below takes the counter's current value and then increments it.
     * userInfoChanged is 1 and updateRecord is 7, which leaves totalEvents at 8. Inserting a new
     * constant renumbers every constant after it.
     */
    public static int totalEvents = 1;

    public static final int userInfoChanged = totalEvents++;
    public static final int updateBalance = totalEvents++;
    public static final int webReload = totalEvents++;
    public static final int bindInvite = totalEvents++;
    public static final int createDouYin = totalEvents++;
    public static final int createKuaiShou = totalEvents++;
    public static final int  updateRecord= totalEvents++;



    public void post(int id,Object... args){
        if (Thread.currentThread() != AppProxy.INSTANCE.getAppHandler().getLooper().getThread()) {
            throw new RuntimeException("postNotification allowed only from MAIN thread");
        }

        ArrayList<EventObserver> arrayList = observers.get(id);
        if (arrayList == null || arrayList.isEmpty()) {
            return;
        }

        // size() is re-read on each pass. An observer added during dispatch is called in this same
        // post. When one is removed during dispatch the rest shift down, and i steps back with them.
        for (int i = 0; i < arrayList.size(); i++) {
            EventObserver observer = arrayList.get(i);
            observer.didReceived(id,args);
            // Example: with [A, B, C], if A removes itself while handling, the list becomes [B,
            // C]. Index 0 now holds B, so i drops back to -1, becomes 0 on the next pass, and B is
            // still called.
            if (i < arrayList.size() && arrayList.get(i) != observer) i--;
        }
    }

    public void addObserver(int id, EventObserver observer) {
        if (Thread.currentThread() != AppProxy.INSTANCE.getAppHandler().getLooper().getThread()) {
            throw new RuntimeException("addObserver allowed only from MAIN thread");
        }

        ArrayList<EventObserver> arrayList = observers.get(id);
        if (arrayList == null) {
            observers.put(id, (arrayList = new ArrayList<>()));
        }
        // Duplicate registrations are ignored, so an observer is called at most once per post for
        // a given ID.
        if (arrayList.contains(observer)) {
            return;
        }
        arrayList.add(observer);
    }


    public void removeObserver(int id, EventObserver observer) {
        if (Thread.currentThread() != AppProxy.INSTANCE.getAppHandler().getLooper().getThread()) {
            throw new RuntimeException("removeObserver allowed only from MAIN thread");
        }

        ArrayList<EventObserver> arrayList = observers.get(id);
        if (arrayList != null) {
            arrayList.remove(observer);
        }
    }

    public void removeObserver(int id,List<EventObserver> delegates) {
        if (Thread.currentThread() != AppProxy.INSTANCE.getAppHandler().getLooper().getThread()) {
            throw new RuntimeException("removeObserver allowed only from MAIN thread");
        }

        ArrayList<EventObserver> arrayList = observers.get(id);
        if (arrayList != null && delegates !=null) {
            // removeAll drops every occurrence of each observer in delegates; a null list does
            // nothing.
            arrayList.removeAll(delegates);
        }
    }

    public void removeAllObserver(int id) {
        ArrayList<EventObserver> arrayList = observers.get(id);
        if (arrayList != null) {
            arrayList.clear();
            // After this, hasObservers returns false for the ID.
            observers.remove(id);
        }
    }

    public boolean hasObservers(int id) {
        // Reports whether a list exists for the ID, not whether it has entries; after
        // removeObserver empties a list this still returns true.
        return observers.indexOfKey(id) >= 0;
    }
}
