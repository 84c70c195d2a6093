// Stand-in for Audience Network: a native ad that loads at once, with texts made from its placement id.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    public final String placementId;
    public boolean destroyed;
    // the container of the views it is registered with, null when unregistered
    public View registeredView;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public ConfigBuilder buildLoadAdConfig() {
        return new ConfigBuilder();
    }

    public void loadAd(Config config) {
        NativeAdListener listener = config.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    public String getAdvertiserName() {
        return "Ad by " + placementId;
    }

    public String getAdBodyText() {
        return "Native ad body for " + placementId;
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /**
     * Only records the container, unlike Audience Network, which fills the media and icon views
     * and handles clicks on the clickable views.
     */
    public void registerViewForInteraction(View container, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
        registeredView = container;
    }

    public void unregisterView() {
        registeredView = null;
    }

    @Override
    public void destroy() {
        destroyed = true;
        registeredView = null;
    }

    public static class Config {
        public final NativeAdListener listener;

        Config(NativeAdListener listener) {
            this.listener = listener;
        }
    }

    public static class ConfigBuilder {
        public NativeAdListener listener;

        public ConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public Config build() {
            return new Config(listener);
        }
    }
}
