package com.prisanex.christianwallpaper;

import e4.a_2;

/**
 * Listener passed to l_2.a in MyApplication.onCreate. Its a() does nothing.
 */
public final class MyApplicationInitListener implements a_2 {

    // Nothing to do once the ads SDK has initialized
    @Override
    public final void a() {

    }
}
