// Stands in for the base library's GalleryImageLoader, the GalleryFinal ImageLoader the pickers are
// configured with (nothing is drawn by it here).
package com.kangxin.common.imageloader;

import cn.finalteam.galleryfinal.ImageLoader;

public class GalleryImageLoader implements ImageLoader {
}
