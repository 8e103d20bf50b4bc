package com.garterio.android.repository;

import g.b.x.b;
import g.b.x.c_2;

/**
 * The composite is static, so every holder shares one; clearing any holder disposes requests that
 * other users added too.
 */
public class DisposableHolder {
    private static b disposables;

    private b getCompositeDisposable() {
        // A disposed composite refuses new items, so a fresh one is created.
        if (disposables == null || disposables.isDisposed()) {
            disposables = new b();
        }

        return disposables;
    }

    public void add(c_2 disposable) {
        getCompositeDisposable().c(disposable);
    }

    public void clear() {
        getCompositeDisposable().dispose();
    }
}
