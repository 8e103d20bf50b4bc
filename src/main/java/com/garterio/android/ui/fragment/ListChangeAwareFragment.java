/*
 * Base for fragments that reload when the app-wide RxBus emits a ListChangeEvent. The constructor
 * subscribes with a lifecycle binding, keeps only events of that type, and calls the subclass's
 * onListChanged; all other events and any errors are ignored.
 */
package com.garterio.android.ui.fragment;

import com.garterio.android.ui.model.event.ListChangeEvent;
import com.garterio.android.ui.model.event.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

public abstract class ListChangeAwareFragment extends BaseFragment {

    public ListChangeAwareFragment() {
        subscribeToListChanges();
    }

    private void subscribeToListChanges() {
        RxBus.getInstance().getEvents()
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe((Object o) -> {
                    if (o instanceof ListChangeEvent) {
                        onListChanged();
                    }
                }, (throwable) -> {

                });
    }

    public abstract void onListChanged();
}
