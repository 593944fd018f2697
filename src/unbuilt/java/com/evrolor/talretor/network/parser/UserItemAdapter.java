/*
 * Gson adapter for UserItem. Deserialization reads six named fields from a JSON object into a new
 * anonymous UserItem subclass, while serialization hands the object back to the serialization
 * context.
 */
package com.evrolor.talretor.network.parser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.evrolor.common.bean.UserItem;

import java.lang.reflect.Type;

public class UserItemAdapter implements JsonDeserializer<UserItem>, JsonSerializer<UserItem> {

    @Override
    public UserItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        // The anonymous subclass only forwards copyChild to the parent implementation, adding no
        // behaviour of its own.
        UserItem user = new UserItem() {
            @Override
            public void copyChild(UserItem item) {
                super.copyChild(item);
            }
        };
        // Each of the six keys must be present as a JSON primitive. A missing key makes
        // getAsJsonPrimitive return null and the following call throw, a JSON null value fails the
        // primitive cast, and a non-object input throws at getAsJsonObject.
        user.setUserId(jsonObject.getAsJsonPrimitive("userId").getAsInt());
        user.setFirstName(jsonObject.getAsJsonPrimitive("firstName").getAsString());
        user.setLastName(jsonObject.getAsJsonPrimitive("lastName").getAsString());
        user.setPictureGuid(jsonObject.getAsJsonPrimitive("pictureGuid").getAsString());
        user.setStatus(jsonObject.getAsJsonPrimitive("status").getAsInt());
        user.setTrips(jsonObject.getAsJsonPrimitive("trips").getAsInt());
        return user;
    }

    @Override
    public JsonElement serialize(UserItem src, Type typeOfSrc, JsonSerializationContext context) {
        return context.serialize(src);
    }
}
