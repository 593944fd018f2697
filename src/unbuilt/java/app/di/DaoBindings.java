/*
 * Static provider that gets a JournalUploadingPictureDao from AppModule.provideJournalDao using
 * the Room database, passes it through d00.d_2.d, then casts it.
 */
package app.di;

import app.talretor.db.JournalUploadingPictureDao;

import com.evrolor.talretor.db.TalretorDatabaseRoom;

public abstract class DaoBindings implements d00.e_2 {
    public static JournalUploadingPictureDao provideDao(AppModule appModule, TalretorDatabaseRoom talretorDatabaseRoom) {
        return (JournalUploadingPictureDao) d00.d_2.d(appModule.provideJournalDao(talretorDatabaseRoom));
    }
}
