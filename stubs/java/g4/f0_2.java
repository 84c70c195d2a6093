// Stand-in for Google Mobile Ads: collects the native ad loader's listeners and builds it.
package g4;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.NativeAdLoadedListenerWrapper;

public class f0_2 {
    public final String adUnitId;
    public NativeAdLoadedListenerWrapper loadedListener;
    public r3 adListener;

    public f0_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void y2(NativeAdLoadedListenerWrapper listener) throws RemoteException {
        loadedListener = listener;
    }

    public void B3(r3 listener) throws RemoteException {
        adListener = listener;
    }

    public z2_2 a() throws RemoteException {
        return new z2_2(new a3_2(this));
    }
}
