/*
 * Models the app-info answer: a status flag and a nested DataModel with the ad network choice, ad
 * unit ids for each network, two links and an app version. The fields have only getters, so
 * something must fill them reflectively. The tests fill them with Gson, so JSON keys such as
 * add_status and admob_native must match the field names exactly.
 */
package com.prisanex.christianwallpaper.models;

/**
 * The app info answer: whether ads are on and, in data, the ad settings.
 */
public class AdsModel {
    private boolean status;
    private DataModel data;

    public boolean isStatus() {
        return status;
    }

    /**
     * Null when the JSON has no data object, as in {"status":true}; loadNativeAd then shows
     * nothing.
     */
    public DataModel getDataModel() {
        return data;
    }

    /**
     * Ad network ("admob" or "facebook"), its units, the two links and the latest app version.
     */
    public static class DataModel {
        /**
         * The tests set "admob" or "facebook". With the key removed, the screens still open
         * wallpapers and show no native ad.
         */
        private String add_status;
        private String admob_native;
        private String fb_native;
        private String admob_add_banner;
        private String fb_add_banner;
        private String admob_full_screen;
        private String fb_full_screen;
        private String privacy_policy_link;
        private String developer_acc_link;
        private int app_version;

        public String getAdd_status() {
            return add_status;
        }

        public String getAdmob_native() {
            return admob_native;
        }

        public String getFb_native() {
            return fb_native;
        }

        public String getAdmob_add_banner() {
            return admob_add_banner;
        }

        public String getFb_add_banner() {
            return fb_add_banner;
        }

        public String getAdmob_full_screen() {
            return admob_full_screen;
        }

        public String getFb_full_screen() {
            return fb_full_screen;
        }

        public String getPrivacy_policy_link() {
            return privacy_policy_link;
        }

        public String getDeveloper_acc_link() {
            return developer_acc_link;
        }

        public int getApp_version() {
            return app_version;
        }
    }
}
