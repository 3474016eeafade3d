// Stands in for GalleryFinal's FunctionConfig; the limit that counts is the one openGalleryMuti is
// given, and there is no camera here.
package cn.finalteam.galleryfinal;

public class FunctionConfig {
    public static class Builder {
        public Builder setMutiSelectMaxSize(int maxSize) {
            return this;
        }

        public Builder setEnableCamera(boolean enable) {
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig();
        }
    }
}
