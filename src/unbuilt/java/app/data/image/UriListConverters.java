package app.data.image;

import android.net.Uri;

import i00.h_2;
import i00.i_2;

import com.evrolor.image.beans.Face;

import java.lang.reflect.Type;
import java.util.List;

import oo.e_2;
import to.a_2;

/**
 * Converts face lists to and from JSON text and Uris to and from strings; every method maps null
 * input to null output.
 */
public final class UriListConverters {
   // JSON mapper, created on first use
   public final h_2 gson$delegate = i_2.b(UriListConverters::gson_delegate$lambda$0);

   public static final e_2 gson_delegate$lambda$0() {
      return new e_2();
   }

   public final String listToString(List<Face> list) {
      return list == null ? null : this.getGson().u(list);
   }

   /**
    * Stored form must match what parseUri reads back.
    */
   public final String uriToString(Uri uri) {
      return uri == null ? null : uri.toString();
   }

   public final List<Face> parseUriList(String data) {
      if (data == null) {
         return null;
      } else {
         // The full generic type is needed so the mapper builds Face objects for the elements
         // rather than untyped maps.
         Type type = a_2.c(List.class, Face.class).e();
         return (List)this.getGson().j(data, type);
      }
   }

   public final Uri parseUri(String uriString) {
      return uriString != null ? Uri.parse(uriString) : null;
   }

   public final e_2 getGson() {
      return (e_2)this.gson$delegate.getValue();
   }
}
