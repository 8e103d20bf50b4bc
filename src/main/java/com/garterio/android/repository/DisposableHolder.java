package com.garterio.android.repository;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Each holder keeps its own composite, so clearing one holder disposes only the requests added to
 * that holder.
 */
public class DisposableHolder {
    private CompositeDisposable disposables;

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
