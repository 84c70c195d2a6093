// Stand-in for Google Mobile Ads: the native ad loader builder for one ad unit.
package g4;

import android.content.Context;

import com.google.android.gms.internal.ads.MediationAdapterCreator;

public class i_2 {
    public final String adUnitId;

    public i_2(m_2 provider, Context context, String adUnitId, MediationAdapterCreator adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public f0_2 d(Context context, boolean unused) {
        return new f0_2(adUnitId);
    }
}
