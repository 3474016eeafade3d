// Stands in for GalleryFinal's multi-picker: the phone's gallery is a device, so the "picked" photos
// are the image files of the folder named by the nursing.galleryDir setting, by name, up to the max.
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GalleryFinal {
    private static CoreConfig coreConfig;

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static void openGalleryMuti(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        if (coreConfig == null) {
            callback.onHanlderFailure(requestCode, "GalleryFinal is not initialised");
            return;
        }
        File[] files = new File(System.getProperty("nursing.galleryDir", "stubs/gallery")).listFiles(
                f -> f.isFile() && f.getName().toLowerCase().matches(".*\\.(png|jpe?g|gif|webp|bmp)"));
        List<PhotoInfo> photos = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            for (int i = 0; i < files.length && i < maxSize; i++) {
                photos.add(new PhotoInfo(files[i].getAbsolutePath()));
            }
        }
        if (photos.isEmpty()) {
            callback.onHanlderFailure(requestCode, "no photo in the gallery folder");
        } else {
            callback.onHanlderSuccess(requestCode, photos);
        }
    }
}
