// Stand-in for Google Mobile Ads' internals: the mediation adapter creator (no adapters here).
package com.google.android.gms.internal.ads;

public class MediationAdapterCreator {
}
