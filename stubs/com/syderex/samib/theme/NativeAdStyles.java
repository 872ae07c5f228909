// Stand-in for the native-ad template's styles, with the ad SDK stand-in.
package com.syderex.samib.theme;

public class NativeAdStyles {
    public static class NativeAdStylesBuilder {
        public NativeAdStyles build() {
            return new NativeAdStyles();
        }
    }
}
