package com.kaopiz.kprogresshud;

/**
 * Indicator with a determinate maximum (ring, pie and bar). setMax() resets it before the HUD
 * shows.
 */
public interface Determinate {
    void setMax();
}
