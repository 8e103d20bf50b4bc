// Stands in for Google Maps (play-services-maps), a map with no rendering: the fragment shows an
// empty view of the map's size, and getMapAsync hands over its one GoogleMap as the real one calls
// back once the map is ready: posted to the main looper once the map's view is laid out.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new FrameLayout(inflater.getContext());
        view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> handOver());
        return view;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null)
            map = new GoogleMap(this);
        waiting.add(callback);
        if (getView() != null && getView().isLaidOut())
            handOver();
    }

    private void handOver() {
        List<OnMapReadyCallback> callbacks = new ArrayList<>(waiting);
        waiting.clear();
        for (OnMapReadyCallback callback : callbacks)
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
