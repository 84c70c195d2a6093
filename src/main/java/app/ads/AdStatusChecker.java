package app.ads;

import com.prisanex.christianwallpaper.models.AdsModel;

public final class AdStatusChecker {
    /**
     * Throws NullPointerException if the data model or its add_status is null.
     */
    public static boolean matchesAddStatus(AdsModel ads, String type) {
        return ads.getDataModel().getAdd_status().equals(type);
    }
}
