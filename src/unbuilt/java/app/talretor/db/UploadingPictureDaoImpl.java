package app.talretor.db;

import android.database.Cursor;

import c9.k_2;

import com.evrolor.talretor.db.entities.JournalUploadingPicture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import x8.h0_2;
import x8.i_2;
import x8.j_2;
import x8.k0_2;
import x8.n0_2;

import z8.a_2;
import z8.b_2;

/**
 * Upload queue table keyed by guid; each write runs inside its own transaction.
 */
public final class UploadingPictureDaoImpl  implements UploadingPictureDao {
  public final h0_2 db;

  public final j_2<JournalUploadingPicture> __insertionAdapterOfJournalUploadingPicture;

  public final i_2<JournalUploadingPicture> __deletionAdapterOfJournalUploadingPicture;

  public final n0_2 __preparedStmtOfDeleteAll;

  public final n0_2 __preparedStmtOfClearRetransmission;

  public UploadingPictureDaoImpl(h0_2 __db) {
    this.db = __db;
    this.__insertionAdapterOfJournalUploadingPicture = new j_2<JournalUploadingPicture>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row with an existing guid overwrites the stored one instead of
        // failing.
        return "INSERT OR REPLACE INTO `UploadingPicture` (`guid`,`createDate`,`pictureType`,`address`,`mobile`,`wifi`,`retransmissionDate`,`errorCount`,`isVideo`,`metadataFields`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(k_2 stmt, JournalUploadingPicture value) {
        // Bind indexes are 1-based and must follow the column order in the INSERT text above.
        stmt.S0(1, value.getGuid());
        stmt.i1(2, value.getCreateDate());
        stmt.i1(3, value.getPictureType());
        stmt.S0(4, value.getAddress());
        // Null mobile or wifi values are stored as SQL NULL, which the queries use to decide which
        // network a row may use.
        if (value.getMobile() == null) {
          stmt.F1(5);
        } else {
          stmt.I(5, value.getMobile());
        }
        if (value.getWifi() == null) {
          stmt.F1(6);
        } else {
          stmt.I(6, value.getWifi());
        }
        if (value.getRetransmissionDate() == null) {
          stmt.F1(7);
        } else {
          stmt.i1(7, value.getRetransmissionDate());
        }
        stmt.i1(8, value.getErrorCount());
        final int _tmp;
        // The boolean is stored as 0 or 1 and read back as true for any nonzero value.
        _tmp = value.isVideo() ? 1 : 0;
        stmt.i1(9, _tmp);
        stmt.S0(10, value.getMetadataFields());
      }
    };
    this.__deletionAdapterOfJournalUploadingPicture = new i_2<JournalUploadingPicture>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `UploadingPicture` WHERE `guid` = ?";
      }

      @Override
      public void bind(k_2 stmt, JournalUploadingPicture value) {
        stmt.S0(1, value.getGuid());
      }
    };
    this.__preparedStmtOfDeleteAll = new n0_2(__db) {
      @Override
      public String createQuery() {
        // Removes every row in the table; there is no filter.
        final String _query = "delete from UploadingPicture";
        return _query;
      }
    };
    this.__preparedStmtOfClearRetransmission = new n0_2(__db) {
      @Override
      public String createQuery() {
        // Clears every row's retransmission date, so every row passes the retry-time check in
        // getPictures again.
        final String _query = "update UploadingPicture set retransmissionDate = null";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<JournalUploadingPicture> pendingPictures) {
    // Each write calls db.d(), then runs its work between db.e() and db.i(); db.i() runs in
    // finally even when the work throws.
    db.d();
    db.e();
    try {
      // The whole list is written in one transaction, so a failure part way keeps none of the
      // rows.
      __insertionAdapterOfJournalUploadingPicture.insert(pendingPictures);
      db.D();
    } finally {
      db.i();
    }
  }

  @Override
  public int countPending(final boolean mobileData) {
    // The count, single insert and first-picture lookups go through the interface's default
    // implementations.
    return UploadingPictureDao.DefaultImpls.countAllDefault(UploadingPictureDaoImpl.this, mobileData);
  }

  @Override
  public void insert(final JournalUploadingPicture pendingPicture) {
    UploadingPictureDao.DefaultImpls.insertOneDefault(UploadingPictureDaoImpl.this, pendingPicture);
  }

  @Override
  public int countPictures(final boolean mobileData) {
    return UploadingPictureDao.DefaultImpls.countFilteredDefault(UploadingPictureDaoImpl.this, mobileData);
  }

  @Override
  public JournalUploadingPicture getFirstPicture(final boolean mobileData) {
    return UploadingPictureDao.DefaultImpls.getFirstPictureDefault(UploadingPictureDaoImpl.this, mobileData);
  }

  @Override
  public void delete(final JournalUploadingPicture pendingPicture) {
    db.d();
    db.e();
    try {
      // Rows are matched by guid only; a guid with no row is not an error.
      __deletionAdapterOfJournalUploadingPicture.handle(pendingPicture);
      db.D();
    } finally {
      db.i();
    }
  }

  @Override
  public void clear() {
    db.d();
    // The statement is released in the outer finally, after the transaction has ended in the inner
    // one.
    final k_2 _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      db.e();
      try {
        _stmt.F();
        db.D();
      } finally {
        db.i();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void clearRetransmissionDates() {
    db.d();
    final k_2 _stmt = __preparedStmtOfClearRetransmission.acquire();
    try {
      db.e();
      try {
        _stmt.F();
        db.D();
      } finally {
        db.i();
      }
    } finally {
      __preparedStmtOfClearRetransmission.release(_stmt);
    }
  }

  @Override
  public List<JournalUploadingPicture> getPicturesFiltered(final boolean mobileData) {
    // A true argument selects rows with a non-null mobile value, false selects rows with a
    // non-null wifi value; oldest createDate first.
    final String _sql = "select * from UploadingPicture where CASE WHEN ? THEN mobile is not null ELSE wifi is not null END order by createDate";
    final k0_2 _statement = k0_2.c(_sql, 1);
    int _argIndex = 1;
    final int _tmp = mobileData ? 1 : 0;
    _statement.i1(_argIndex, _tmp);
    db.d();
    // The cursor and statement are both closed in finally, also when reading a row throws.
    final Cursor _cursor = b_2.c(db, _statement, false, null);
    try {
      final int _cursorIndexOfGuid = a_2.e(_cursor, "guid");
      final int _cursorIndexOfCreateDate = a_2.e(_cursor, "createDate");
      final int _cursorIndexOfPictureType = a_2.e(_cursor, "pictureType");
      final int _cursorIndexOfAddress = a_2.e(_cursor, "address");
      final int _cursorIndexOfMobile = a_2.e(_cursor, "mobile");
      final int _cursorIndexOfWifi = a_2.e(_cursor, "wifi");
      final int _cursorIndexOfRetransmissionDate = a_2.e(_cursor, "retransmissionDate");
      final int _cursorIndexOfErrorCount = a_2.e(_cursor, "errorCount");
      final int _cursorIndexOfIsVideo = a_2.e(_cursor, "isVideo");
      final int _cursorIndexOfMetadataFields = a_2.e(_cursor, "metadataFields");
      // Returns an empty list, never null, when no row matches.
      final List<JournalUploadingPicture> _result = new ArrayList<JournalUploadingPicture>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        final int _tmpPictureType;
        _tmpPictureType = _cursor.getInt(_cursorIndexOfPictureType);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final Double _tmpMobile;
        if (_cursor.isNull(_cursorIndexOfMobile)) {
          _tmpMobile = null;
        } else {
          _tmpMobile = _cursor.getDouble(_cursorIndexOfMobile);
        }
        final Double _tmpWifi;
        if (_cursor.isNull(_cursorIndexOfWifi)) {
          _tmpWifi = null;
        } else {
          _tmpWifi = _cursor.getDouble(_cursorIndexOfWifi);
        }
        final Long _tmpRetransmissionDate;
        if (_cursor.isNull(_cursorIndexOfRetransmissionDate)) {
          _tmpRetransmissionDate = null;
        } else {
          _tmpRetransmissionDate = _cursor.getLong(_cursorIndexOfRetransmissionDate);
        }
        final int _tmpErrorCount;
        _tmpErrorCount = _cursor.getInt(_cursorIndexOfErrorCount);
        final boolean _tmpIsVideo;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVideo);
        _tmpIsVideo = _tmp_1 != 0;
        // metadataFields is not a constructor argument, so it is set after construction.
        final JournalUploadingPicture _item = new JournalUploadingPicture(_tmpGuid,_tmpCreateDate,_tmpPictureType,_tmpAddress,_tmpMobile,_tmpWifi,_tmpRetransmissionDate,_tmpErrorCount,_tmpIsVideo);
        final String _tmpMetadataFields;
        _tmpMetadataFields = _cursor.getString(_cursorIndexOfMetadataFields);
        _item.setMetadataFields(_tmpMetadataFields);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }

  @Override
  public List<JournalUploadingPicture> getPictures(final boolean mobileData) {
    // Like getPicturesFiltered, but also skips rows whose retransmissionDate is still in the
    // future. The stored value is compared in milliseconds: strftime gives epoch seconds, e.g.
    // 1000 s becomes 1000000.
    final String _sql = "select * from UploadingPicture where CASE WHEN ? THEN mobile is not null ELSE wifi is not null END and (retransmissionDate is null or retransmissionDate < strftime('%s', 'now')*1000) order by createDate";
    final k0_2 _statement = k0_2.c(_sql, 1);
    int _argIndex = 1;
    final int _tmp = mobileData ? 1 : 0;
    _statement.i1(_argIndex, _tmp);
    db.d();
    final Cursor _cursor = b_2.c(db, _statement, false, null);
    try {
      final int _cursorIndexOfGuid = a_2.e(_cursor, "guid");
      final int _cursorIndexOfCreateDate = a_2.e(_cursor, "createDate");
      final int _cursorIndexOfPictureType = a_2.e(_cursor, "pictureType");
      final int _cursorIndexOfAddress = a_2.e(_cursor, "address");
      final int _cursorIndexOfMobile = a_2.e(_cursor, "mobile");
      final int _cursorIndexOfWifi = a_2.e(_cursor, "wifi");
      final int _cursorIndexOfRetransmissionDate = a_2.e(_cursor, "retransmissionDate");
      final int _cursorIndexOfErrorCount = a_2.e(_cursor, "errorCount");
      final int _cursorIndexOfIsVideo = a_2.e(_cursor, "isVideo");
      final int _cursorIndexOfMetadataFields = a_2.e(_cursor, "metadataFields");
      final List<JournalUploadingPicture> _result = new ArrayList<JournalUploadingPicture>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        final int _tmpPictureType;
        _tmpPictureType = _cursor.getInt(_cursorIndexOfPictureType);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final Double _tmpMobile;
        if (_cursor.isNull(_cursorIndexOfMobile)) {
          _tmpMobile = null;
        } else {
          _tmpMobile = _cursor.getDouble(_cursorIndexOfMobile);
        }
        final Double _tmpWifi;
        if (_cursor.isNull(_cursorIndexOfWifi)) {
          _tmpWifi = null;
        } else {
          _tmpWifi = _cursor.getDouble(_cursorIndexOfWifi);
        }
        final Long _tmpRetransmissionDate;
        if (_cursor.isNull(_cursorIndexOfRetransmissionDate)) {
          _tmpRetransmissionDate = null;
        } else {
          _tmpRetransmissionDate = _cursor.getLong(_cursorIndexOfRetransmissionDate);
        }
        final int _tmpErrorCount;
        _tmpErrorCount = _cursor.getInt(_cursorIndexOfErrorCount);
        final boolean _tmpIsVideo;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVideo);
        _tmpIsVideo = _tmp_1 != 0;
        final JournalUploadingPicture _item = new JournalUploadingPicture(_tmpGuid,_tmpCreateDate,_tmpPictureType,_tmpAddress,_tmpMobile,_tmpWifi,_tmpRetransmissionDate,_tmpErrorCount,_tmpIsVideo);
        final String _tmpMetadataFields;
        _tmpMetadataFields = _cursor.getString(_cursorIndexOfMetadataFields);
        _item.setMetadataFields(_tmpMetadataFields);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }

  @Override
  public JournalUploadingPicture getByGuid(final String guid) {
    // guid is the key used by insert and delete, so at most the first matching row is read.
    final String _sql = "select * from UploadingPicture where guid=?";
    final k0_2 _statement = k0_2.c(_sql, 1);
    int _argIndex = 1;
    _statement.S0(_argIndex, guid);
    db.d();
    final Cursor _cursor = b_2.c(db, _statement, false, null);
    try {
      final int _cursorIndexOfGuid = a_2.e(_cursor, "guid");
      final int _cursorIndexOfCreateDate = a_2.e(_cursor, "createDate");
      final int _cursorIndexOfPictureType = a_2.e(_cursor, "pictureType");
      final int _cursorIndexOfAddress = a_2.e(_cursor, "address");
      final int _cursorIndexOfMobile = a_2.e(_cursor, "mobile");
      final int _cursorIndexOfWifi = a_2.e(_cursor, "wifi");
      final int _cursorIndexOfRetransmissionDate = a_2.e(_cursor, "retransmissionDate");
      final int _cursorIndexOfErrorCount = a_2.e(_cursor, "errorCount");
      final int _cursorIndexOfIsVideo = a_2.e(_cursor, "isVideo");
      final int _cursorIndexOfMetadataFields = a_2.e(_cursor, "metadataFields");
      final JournalUploadingPicture _result;
      if (_cursor.moveToFirst()) {
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        final int _tmpPictureType;
        _tmpPictureType = _cursor.getInt(_cursorIndexOfPictureType);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final Double _tmpMobile;
        if (_cursor.isNull(_cursorIndexOfMobile)) {
          _tmpMobile = null;
        } else {
          _tmpMobile = _cursor.getDouble(_cursorIndexOfMobile);
        }
        final Double _tmpWifi;
        if (_cursor.isNull(_cursorIndexOfWifi)) {
          _tmpWifi = null;
        } else {
          _tmpWifi = _cursor.getDouble(_cursorIndexOfWifi);
        }
        final Long _tmpRetransmissionDate;
        if (_cursor.isNull(_cursorIndexOfRetransmissionDate)) {
          _tmpRetransmissionDate = null;
        } else {
          _tmpRetransmissionDate = _cursor.getLong(_cursorIndexOfRetransmissionDate);
        }
        final int _tmpErrorCount;
        _tmpErrorCount = _cursor.getInt(_cursorIndexOfErrorCount);
        final boolean _tmpIsVideo;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsVideo);
        _tmpIsVideo = _tmp != 0;
        _result = new JournalUploadingPicture(_tmpGuid,_tmpCreateDate,_tmpPictureType,_tmpAddress,_tmpMobile,_tmpWifi,_tmpRetransmissionDate,_tmpErrorCount,_tmpIsVideo);
        final String _tmpMetadataFields;
        _tmpMetadataFields = _cursor.getString(_cursorIndexOfMetadataFields);
        _result.setMetadataFields(_tmpMetadataFields);
      } else {
        // A guid with no row gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }
}
