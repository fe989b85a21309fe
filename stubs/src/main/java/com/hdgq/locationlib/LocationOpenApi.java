// Stand-in for the freight location-reporting SDK com.hdgq.locationlib (distributed outside any
// registry; the real one uploads device positions to the authority's platform). start() records the
// shipping notes as running and stop() removes them (matched by shipping note number + serial
// number); nothing is uploaded. The listener is called on the main thread: onFailure for a null or
// empty array, otherwise onSuccess.
package com.hdgq.locationlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;

import java.util.ArrayList;
import java.util.List;

public class LocationOpenApi {
    private static final List<ShippingNoteInfo> running = new ArrayList<>();

    public static void start(Context context, ShippingNoteInfo[] infos, OnResultListener listener) {
        if (infos != null) {
            for (ShippingNoteInfo info : infos) {
                if (info == null) continue;
                synchronized (running) {
                    removeMatching(info);
                    running.add(info);
                }
            }
        }
        report(infos, listener);
    }

    public static void stop(Context context, ShippingNoteInfo[] infos, OnResultListener listener) {
        if (infos != null) {
            for (ShippingNoteInfo info : infos) {
                if (info == null) continue;
                synchronized (running) {
                    removeMatching(info);
                }
            }
        }
        report(infos, listener);
    }

    /** Stand-in only: the shipping notes started and not stopped, in start order. */
    public static List<ShippingNoteInfo> getRunningShippingNotes() {
        synchronized (running) {
            return new ArrayList<>(running);
        }
    }

    /** Stand-in only: forgets all running shipping notes. */
    public static void reset() {
        synchronized (running) {
            running.clear();
        }
    }

    private static void removeMatching(ShippingNoteInfo info) {
        for (int i = running.size() - 1; i >= 0; i--) {
            ShippingNoteInfo r = running.get(i);
            if (same(r.getShippingNoteNumber(), info.getShippingNoteNumber())
                    && same(r.getSerialNumber(), info.getSerialNumber())) {
                running.remove(i);
            }
        }
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private static void report(final ShippingNoteInfo[] infos, final OnResultListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (infos == null || infos.length == 0) {
                    listener.onFailure("EMPTY", "shipping note info is empty");
                } else {
                    listener.onSuccess();
                }
            }
        });
    }
}
