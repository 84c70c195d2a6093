package com.kaopiz.kprogresshud;

/**
 * Indicator that turns on its own (the spinner). setAnimationSpeed sets its speed; 1 is the
 * normal rate.
 */
public interface Indeterminate {
    void setAnimationSpeed(float speed);
}
