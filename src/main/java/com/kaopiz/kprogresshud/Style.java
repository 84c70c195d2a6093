package com.kaopiz.kprogresshud;

/**
 * The HUD styles, numbered from 1: 1 spinner, 2 pie, 3 ring (annular), 4 bar. ordinal gives the
 * 0-based switch index, so ordinal(1) is 0, the spinner.
 */
public final class Style {
    public static int ordinal(int style) {
        return style - 1;
    }
}
