package app.ads;

import com.prisanex.christianwallpaper.models.AdsModel;

public final class AdStatusChecker {
    /**
     * Throws NullPointerException if the data model is null; a null add_status matches no type.
     */
    public static boolean matchesAddStatus(AdsModel ads, String type) {
        return type.equals(ads.getDataModel().getAdd_status());
    }
}
