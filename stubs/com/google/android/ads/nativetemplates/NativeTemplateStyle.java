package com.google.android.ads.nativetemplates;

/** Stand-in for the native ad templates (an ad service): the members the old exit dialogs call. */
public class NativeTemplateStyle {
    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
