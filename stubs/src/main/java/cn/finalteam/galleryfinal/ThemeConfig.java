// Stands in for GalleryFinal's ThemeConfig; there is no picker screen here to style.
package cn.finalteam.galleryfinal;

public class ThemeConfig {
    public static class Builder {
        public ThemeConfig build() {
            return new ThemeConfig();
        }
    }
}
