/*
 * Keeps one shared registry of account-change listeners and, whenever notifyListeners is invoked,
 * calls onChanged on each registered listener in the order they were added.
 */
package com.weldavio.zxht.ui.account;

import java.util.ArrayList;
import java.util.List;

public class AccountChangeNotifier {

    private static AccountChangeNotifier instance;

    private List<AccountChangeListener> listeners = new ArrayList<AccountChangeListener>();

    /**
     * Creates the notifier lazily on the first call, with no locking, and every caller after that
     * shares the same listener list.
     */
    public static AccountChangeNotifier getInstance() {
        if(instance == null) {
            instance = new AccountChangeNotifier();
        }
        return instance;
    }

    public void addListener(AccountChangeListener listener) {
        // Null listeners and repeat registrations are dropped, so each listener runs at most once
        // per notification.
        if(listeners != null && listener != null) {
            if(!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(AccountChangeListener listener) {
        if(listeners != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public void notifyListeners() {
        int size = listeners.size();

        for(int i=0; i<size; i++) {
            AccountChangeListener listener = listeners.get(i);
            listener.onChanged();
        }
    }
}
