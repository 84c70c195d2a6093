package com.kaopiz.kprogresshud;

/**
 * Indicator with a determinate maximum (ring, pie and bar). a() resets it before the HUD shows.
 */
public interface c_2 {
    void a();
}
