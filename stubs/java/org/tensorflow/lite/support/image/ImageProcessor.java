// Stands in for ImageProcessor of tensorflow-lite-support (not served): runs its operators in the
// order they were added.
package org.tensorflow.lite.support.image;

import java.util.ArrayList;
import java.util.List;

import org.tensorflow.lite.support.common.TensorOperator;

public class ImageProcessor {
    private final List<Object> operators;

    private ImageProcessor(List<Object> operators) {
        this.operators = operators;
    }

    public TensorImage process(TensorImage image) {
        TensorImage current = image;
        // Tensor operators always get a fixed 3 channels and change the values in place; the
        // library passes them the image's tensor buffer instead.
        for (Object op : operators) {
            if (op instanceof ImageOperator) {
                current = ((ImageOperator) op).apply(current);
            } else {
                ((TensorOperator) op).apply(current.values(), 3);
            }
        }
        return current;
    }

    public static class Builder {
        private final List<Object> operators = new ArrayList<>();

        public Builder add(ImageOperator op) {
            operators.add(op);
            return this;
        }

        public Builder add(TensorOperator op) {
            operators.add(op);
            return this;
        }

        public ImageProcessor build() {
            return new ImageProcessor(new ArrayList<>(operators));
        }
    }
}
