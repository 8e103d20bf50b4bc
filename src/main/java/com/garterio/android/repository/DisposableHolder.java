package com.garterio.android.repository;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The composite is static, so every holder shares one; clearing any holder disposes requests that
 * other users added too.
 */
public class DisposableHolder {
    private static CompositeDisposable disposables;

    private CompositeDisposable getCompositeDisposable() {
        // A disposed composite refuses new items, so a fresh one is created.
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }

        return disposables;
    }

    public void add(Disposable disposable) {
        getCompositeDisposable().add(disposable);
    }

    public void clear() {
        getCompositeDisposable().dispose();
    }
}
