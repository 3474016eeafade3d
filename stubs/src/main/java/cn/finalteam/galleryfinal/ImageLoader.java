// Stands in for GalleryFinal's ImageLoader; there is no picker screen here to draw thumbnails, so
// it declares nothing.
package cn.finalteam.galleryfinal;

public interface ImageLoader {
}
