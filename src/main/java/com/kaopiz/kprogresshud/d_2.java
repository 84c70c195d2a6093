package com.kaopiz.kprogresshud;

/**
 * Indicator that turns on its own (the spinner). a() sets its speed; 1 is the normal rate.
 */
public interface d_2 {
    void a(float speed);
}
