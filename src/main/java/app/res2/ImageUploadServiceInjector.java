/*
 * Declares the hook that fills an ImageUploadService's injected fields.
 */
package app.res2;

import com.evrolor.image.ImageUploadService;

public interface ImageUploadServiceInjector {
  void injectImageUploadService(ImageUploadService imageUploadService);
}
