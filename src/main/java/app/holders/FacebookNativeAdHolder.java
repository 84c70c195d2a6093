/*
 * Finds each view of one native ad layout once, in the constructor, so that the code filling the
 * ad can set its texts, media and click targets through these fields without further lookups.
 */
package app.holders;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.prisanex.christianwallpaper.R;

/**
 * The views of item_native_ad that AdLoaderActivity fills and registers for clicks.
 */
public final class FacebookNativeAdHolder {
    public View adContainer;
    public TextView advertiserNameView;
    public TextView bodyView;
    public Button callToActionView;
    public TextView sponsoredLabelView;
    public LinearLayout adChoicesContainer;
    public MediaView mediaView;
    public MediaView adIconView;

    /**
     * root is used as adContainer itself, and any id it lacks leaves that field null, because
     * findViewById returns null for an id it cannot find.
     */
    public FacebookNativeAdHolder(View root) {
        adContainer = root;
        advertiserNameView = root.findViewById(R.id.native_ad_title);
        bodyView = root.findViewById(R.id.native_ad_body);
        callToActionView = root.findViewById(R.id.native_ad_call_to_action);
        sponsoredLabelView = root.findViewById(R.id.native_ad_sponsored_label);
        adChoicesContainer = root.findViewById(R.id.ad_choices_container);
        mediaView = root.findViewById(R.id.native_ad_media);
        adIconView = root.findViewById(R.id.native_ad_icon);
    }
}
