// Stands in for ImageOperator of tensorflow-lite-support (not served): an operation on a whole image.
package org.tensorflow.lite.support.image;

public interface ImageOperator {
    TensorImage apply(TensorImage image);
}
