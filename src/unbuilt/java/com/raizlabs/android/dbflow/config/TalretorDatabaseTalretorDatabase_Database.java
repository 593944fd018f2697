/*
 * Describes one DBFlow database to the library. The constructor registers an adapter for each of
 * eight entity tables with the holder it is given, then attaches schema migrations by version
 * number. The overrides report the database name, its schema version and three feature switches,
 * all fixed.
 */
package com.raizlabs.android.dbflow.config;

import com.evrolor.talretor.db.TalretorDatabase;
import com.evrolor.talretor.db.entities.ArticlePicture_Table;
import com.evrolor.talretor.db.entities.Entry;
import com.evrolor.talretor.db.entities.EntryPicture_Table;
import com.evrolor.talretor.db.entities.Entry_Table;
import com.evrolor.talretor.db.entities.JournalUploadingPicture_Table;
import com.evrolor.talretor.db.entities.TripAuthor_Table;
import com.evrolor.talretor.db.entities.TripFollower_Table;
import com.evrolor.talretor.db.entities.Trip_Table;
import com.evrolor.talretor.db.entities.User_Table;

/**
 * This is generated code. Please do not modify. This stores the information from the {@link com.raizlabs.android.dbflow.annotation.Database}
 * specified in application code.
 */
public final class TalretorDatabaseTalretorDatabase_Database extends DatabaseDefinition {
  /**
   * Each adapter is built with this definition as its owner, so every table is tied to this
   * database as well as recorded in the shared holder.
   */
  public TalretorDatabaseTalretorDatabase_Database(DatabaseHolder holder) {
    addModelAdapter(new ArticlePicture_Table(this), holder);
    addModelAdapter(new EntryPicture_Table(this), holder);
    addModelAdapter(new Entry_Table(this), holder);
    addModelAdapter(new JournalUploadingPicture_Table(this), holder);
    addModelAdapter(new TripAuthor_Table(this), holder);
    addModelAdapter(new TripFollower_Table(this), holder);
    addModelAdapter(new Trip_Table(this), holder);
    addModelAdapter(new User_Table(this), holder);

    // Migrations are keyed by schema version and listed here from highest to lowest, from 19 down
    // to the initial migration at 0.
    addMigration(19, new TalretorDatabase.Migration19());
    addMigration(18, new TalretorDatabase.Migration18());
    addMigration(17, new TalretorDatabase.Migration17());
    addMigration(16, new TalretorDatabase.Migration16());
    addMigration(15, new TalretorDatabase.Migration15());
    addMigration(14, new TalretorDatabase.Migration14());
    addMigration(13, new TalretorDatabase.Migration13());
    addMigration(12, new TalretorDatabase.UpdateMigration12());
    addMigration(11, new TalretorDatabase.Migration11());
    addMigration(10, new TalretorDatabase.Migration10());
    addMigration(9, new TalretorDatabase.Migration9());
    addMigration(8, new TalretorDatabase.UpdateMigration8());
    // Version 8 has two migrations under the same key: an update, and an alteration built for the
    // Entry class.
    addMigration(8, new TalretorDatabase.AlterMigration8(Entry.class));
    addMigration(7, new TalretorDatabase.Migration7());
    addMigration(0, new TalretorDatabase.InitialMigration());

  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return TalretorDatabase.class;
  }

  /**
   * Foreign key support, consistency checks and backup are each switched off for this database.
   */
  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final String getDatabaseName() {
    // This fixed name is the one reported to DBFlow for this database.
    return "talretor";
  }

  @Override
  public final int getDatabaseVersion() {
    // This current schema version equals the highest migration key registered in the constructor.
    return 19;
  }
}
