// Stands in for the ModelMetadata table of the tensorflow-lite-support metadata schema (not
// served): the text fields the app reads.
package org.tensorflow.lite.support.metadata.schema;

import org.tensorflow.lite.support.metadata.FlatBufferTable;

public class ModelMetadata {
    // Field indices of ModelMetadata in metadata_schema.fbs.
    private static final int NAME = 0;
    private static final int DESCRIPTION = 1;
    private static final int VERSION = 2;

    private final FlatBufferTable table;

    public ModelMetadata(FlatBufferTable table) {
        this.table = table;
    }

    public String name() {
        return read(NAME);
    }

    public String description() {
        return read(DESCRIPTION);
    }

    public String version() {
        return read(VERSION);
    }

    private String read(int field) {
        return table.string(field);
    }
}
