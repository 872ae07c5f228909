// Stand-in for the native-ad template's styles, with the ad SDK stand-in.
package com.syderex.samib.theme;

public class NativeTemplateStyle {
    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
