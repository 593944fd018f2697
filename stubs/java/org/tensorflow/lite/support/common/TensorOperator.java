// Stands in for TensorOperator of tensorflow-lite-support (not served): an operation on the values
// of an image, channel by channel.
package org.tensorflow.lite.support.common;

public interface TensorOperator {
    /** Changes the interleaved values (channels last) in place. */
    void apply(float[] values, int channels);
}
