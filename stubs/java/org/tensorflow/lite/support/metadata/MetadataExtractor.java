// Stands in for MetadataExtractor of tensorflow-lite-support (not served): finds the
// "TFLITE_METADATA" entry of a .tflite model and reads the model metadata stored in it.
package org.tensorflow.lite.support.metadata;

import java.nio.ByteBuffer;

import org.tensorflow.lite.support.metadata.schema.ModelMetadata;

public class MetadataExtractor {
    private static final String METADATA_NAME = "TFLITE_METADATA";
    // Field indices of the TFLite schema: Model.buffers, Model.metadata; Metadata.name,
    // Metadata.buffer; Buffer.data.
    private static final int MODEL_BUFFERS = 4;
    private static final int MODEL_METADATA = 6;
    private static final int METADATA_NAME_FIELD = 0;
    private static final int METADATA_BUFFER = 1;
    private static final int BUFFER_DATA = 0;

    private final ModelMetadata modelMetadata;

    public MetadataExtractor(ByteBuffer modelBuffer) {
        FlatBufferTable model = FlatBufferTable.root(modelBuffer);
        ModelMetadata found = null;
        for (int i = 0; i < model.vectorLength(MODEL_METADATA); i++) {
            FlatBufferTable entry = model.tableAt(MODEL_METADATA, i);
            if (METADATA_NAME.equals(entry.string(METADATA_NAME_FIELD))) {
                int bufferIndex = (int) entry.uint(METADATA_BUFFER);
                ByteBuffer data = model.tableAt(MODEL_BUFFERS, bufferIndex).bytes(BUFFER_DATA);
                if (data != null) found = new ModelMetadata(FlatBufferTable.root(data));
            }
        }
        modelMetadata = found;
    }

    public boolean hasMetadata() {
        return modelMetadata != null;
    }

    /** The model metadata, or null when the model carries none. */
    public ModelMetadata getModelMetadata() {
        return modelMetadata;
    }
}
