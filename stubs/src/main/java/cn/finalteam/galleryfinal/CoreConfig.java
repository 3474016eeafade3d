// Stands in for GalleryFinal's CoreConfig, which GalleryFinal.init must receive before picking.
package cn.finalteam.galleryfinal;

import android.content.Context;

public class CoreConfig {
    public static class Builder {
        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig();
        }
    }
}
