// Stand-in for Glide's entry point: one image loader per process, with the threads loads run on.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class b_2 {
    private static b_2 instance;

    /** Gives the request manager for an activity. */
    public final Managers m = new Managers();
    final ExecutorService executor = Executors.newFixedThreadPool(2, task -> {
        Thread thread = new Thread(task, "image-load");
        thread.setDaemon(true);
        return thread;
    });

    public static synchronized b_2 b(Context context) {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    public class Managers {
        public o_2 c(Activity activity) {
            return new o_2(b_2.this, activity);
        }
    }
}
