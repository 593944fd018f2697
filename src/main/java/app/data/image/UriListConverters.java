/*
 * Room type converters that turn a Uri into its string form and back, and a list of Face objects
 * into JSON text and back with a Gson instance built on first use. Each converter returns null for
 * null input.
 */
package app.data.image;

import android.net.Uri;

import androidx.room.TypeConverter;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.evrolor.image.beans.Face;

import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public final class UriListConverters {
   // JSON mapper, created on first use
   public final Lazy gson$delegate = LazyKt.lazy(UriListConverters::gson_delegate$lambda$0);

   /**
    * Builds the Gson instance the first time getGson reads the lazy delegate; later reads reuse
    * that same instance.
    */
   public static final Gson gson_delegate$lambda$0() {
      return new Gson();
   }

   @TypeConverter
   public final String listToString(List<Face> list) {
      return list == null ? null : this.getGson().toJson(list);
   }

   @TypeConverter
   public final String uriToString(Uri uri) {
      return uri == null ? null : uri.toString();
   }

   @TypeConverter
   public final List<Face> parseUriList(String data) {
      if (data == null) {
         return null;
      } else {
         // The parameterized List<Face> type makes Gson build a Face object for each element
         // instead of generic maps.
         Type type = TypeToken.getParameterized(List.class, Face.class).getType();
         return (List)this.getGson().fromJson(data, type);
      }
   }

   @TypeConverter
   public final Uri parseUri(String uriString) {
      return uriString != null ? Uri.parse(uriString) : null;
   }

   public final Gson getGson() {
      return (Gson)this.gson$delegate.getValue();
   }
}
