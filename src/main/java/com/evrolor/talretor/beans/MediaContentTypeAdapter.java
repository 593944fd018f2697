/*
 * Gson adapter that stores a MediaContentType as its integer code instead of its name, and on
 * reading scans every entry for the matching code.
 */
package com.evrolor.talretor.beans;

import java.io.IOException;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import org.jetbrains.annotations.NotNull;

public final class MediaContentTypeAdapter extends TypeAdapter<MediaContentType> {
    @Override
    public void write(JsonWriter out, MediaContentType value) throws IOException {
        // A null writer makes write do nothing.
        if (out == null) {
            return;
        }
        else {
            // A null type is written as a JSON null.
            out.value(value != null ? Integer.valueOf(value.getValue()) : null);
        }
    }

    @NotNull
    @Override
    public MediaContentType read(JsonReader in) throws IOException {
        if (in == null) {
            throw new IllegalArgumentException("Invalid JSON");
        }
        else {
            // nextInt throws unless the token is a number, so a JSON null never turns into a null
            // type; read either returns a type or throws.
            int value = in.nextInt();
            for (MediaContentType type : MediaContentType.getEntries()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            // Codes outside 0 to 5, for example 7, end here.
            throw new IllegalArgumentException("Invalid MediaContentType value: " + value);
        }
    }
}
