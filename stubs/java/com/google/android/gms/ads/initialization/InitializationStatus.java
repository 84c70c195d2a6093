// Stand-in for Google Mobile Ads: the SDK's initialisation status (no mediation adapters here).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
