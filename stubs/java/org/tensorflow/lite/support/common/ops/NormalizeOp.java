// Stands in for NormalizeOp of tensorflow-lite-support (not served): (value - mean) / stddev, with
// one mean and stddev per channel.
package org.tensorflow.lite.support.common.ops;

import org.tensorflow.lite.support.common.TensorOperator;

public class NormalizeOp implements TensorOperator {
    private final float[] mean;
    private final float[] stddev;

    public NormalizeOp(float[] mean, float[] stddev) {
        if (mean.length != stddev.length) {
            throw new IllegalArgumentException("mean and stddev differ in length");
        }
        this.mean = mean.clone();
        this.stddev = stddev.clone();
    }

    @Override
    public void apply(float[] values, int channels) {
        for (int i = 0; i < values.length; i++) {
            int c = mean.length == 1 ? 0 : i % channels;
            values[i] = (values[i] - mean[c]) / stddev[c];
        }
    }
}
