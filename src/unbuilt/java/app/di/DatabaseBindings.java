/*
 * Static provider that builds the TalretorDatabaseRoom through AppModule.createDatabase(context),
 * passing it through d00.d_2.d before the cast.
 */
package app.di;

import android.content.Context;

import com.evrolor.talretor.db.TalretorDatabaseRoom;

public abstract class DatabaseBindings implements d00.e_2 {
    public static TalretorDatabaseRoom provideDatabase(AppModule appModule, Context context) {
        return (TalretorDatabaseRoom) d00.d_2.d(appModule.createDatabase(context));
    }
}
