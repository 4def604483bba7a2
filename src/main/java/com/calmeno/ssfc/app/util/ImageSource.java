package com.calmeno.ssfc.app.util;

/** Where an image named by a uri comes from: "drawable://name" is the app's drawable of that name. */
public final class ImageSource {

    private ImageSource() {
    }

    public enum Scheme {
        DRAWABLE("drawable://");

        private final String prefix;

        Scheme(String prefix) {
            this.prefix = prefix;
        }

        public String toUri(String path) {
            return prefix + path;
        }

        /** The name after this scheme's prefix, or null when the uri has another scheme. */
        public String crop(String uri) {
            return uri != null && uri.startsWith(prefix) ? uri.substring(prefix.length()) : null;
        }
    }
}
