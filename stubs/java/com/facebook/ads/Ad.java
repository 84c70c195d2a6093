// Stand-in for Audience Network: any ad.
package com.facebook.ads;

public interface Ad {
    void destroy();
}
