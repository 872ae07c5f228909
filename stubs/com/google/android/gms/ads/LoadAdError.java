// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ads are served here.
package com.google.android.gms.ads;

public class LoadAdError {
}
