package com.evrolor.talretor.db.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrolor.talretor.beans.TripItem;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.List;

import tables.TripAuthor;
import tables.TripAuthorTable;
import tables.UserTable;

import query.Select;

import model.Model;
import model.ModelAdapter;

import tables.EntryTable;

import database.DatabaseWrapper;

import model.AsyncModel;

public class Trip extends TripItem implements Model {
  public int localTripId;

  public boolean isEdited;

  public Trip() {
  }

  public Trip(int userId, String title, String pictureGuid, String places, String countryCode,
      long createDate, long startDate, long endDate, TripItem.TripCategory category) {
    this.userId = userId;
    this.title = title;
    this.pictureGuid = pictureGuid;
    this.places = places;
    this.countryCode = countryCode;
    this.createDate = createDate;
    this.startDate = startDate;
    this.endDate = endDate;
    this.category = category;
    this.pictureColor = 6382201;

    this.visibility = TripItem.Visibility.SECRET;
    this.showComments = true;
    this.followerCount = 0;
    // A trip built here starts as edited and secret with no followers, so it is treated as changed
    // locally until isEdited is cleared.
    this.isEdited = true;
    this.isDeleted = false;
  }

  public Trip(Parcel in) {
    super(in);
    // Fields are read in the same order writeToParcel writes them, after the TripItem part; both
    // sides must change together or every later field is misread.
    localTripId = in.readInt();
    isEdited = in.readByte() != 0;
  }

  /**
   * The model id is the local row id, which can differ from the server tripId.
   */
  @Override public int getId(){
    return localTripId;
  }

  public static final Parcelable.Creator<Trip> CREATOR = new Parcelable.Creator<Trip>() {
    @Override
    public Trip createFromParcel(Parcel in) {
      return new Trip(in);
    }

    @Override
    public Trip[] newArray(int size) {
      return new Trip[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeInt(localTripId);
    // Parcel has no boolean write here, so isEdited travels as one byte: 1 for true, 0 for false,
    // and any non-zero byte reads back as true.
    dest.writeByte((byte) (isEdited ? 1 : 0));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Authors are matched by the server tripId through the TripAuthor table, not by localTripId, so
   * a trip without a tripId set finds no authors.
   */
  @Override public List<User> getAuthors() {
    return Select.select()
        .from(User.class)
        .where(UserTable.userId.in(Select.select(TripAuthorTable.userId)
            .from(TripAuthor.class)
            .where(TripAuthorTable.tripId.eq(this.tripId))))
        .queryList();
  }

  @Override
  public int getEntryCount() {
    // Counts entries of this trip by local id, leaving out deleted ones and those with categoryId
    // 100, so a trip whose only entries are deleted or in category 100 reports 0.
    return (int) Select.selectCount().from(Entry.class).where(EntryTable.localTripId.is(this.getId()))
        .and(EntryTable.isDeleted.is(false))
        .and(EntryTable.categoryId.notEq(100))
        .count();
  }

  /**
   * Transient keeps the cached adapter out of serialization; it is looked up again on first use
   * after a reload.
   */
  private transient ModelAdapter modelAdapter;

  public ModelAdapter getModelAdapter() {
    if (modelAdapter == null) {
      modelAdapter = FlowManager.getModelAdapter(getClass());
    }
    return modelAdapter;
  }

  /**
   * Inserts the model into the associated table.
   */
  public long insert() {
    return getModelAdapter().insert(this);
  }

  /**
   * Inserts the model into the associated table using the {@link DatabaseWrapper} specified.
   */
  public long insert(DatabaseWrapper wrapper) {
    return getModelAdapter().insert(this, wrapper);
  }

  /**
   * Saves the model into the associated table.
   */
  @Override
  public boolean save() {
    return getModelAdapter().save(this);
  }

  /**
   * Saves the model into the associated table using the {@link DatabaseWrapper} specified.
   */
  public boolean save(DatabaseWrapper wrapper) {
    return getModelAdapter().save(this, wrapper);
  }

  /**
   * Deletes this model from the database.
   */
  public boolean delete() {
    return getModelAdapter().delete(this);
  }

  /**
   * Deletes this model from the database with the {@link DatabaseWrapper} specified.
   */
  public boolean delete(DatabaseWrapper wrapper) {
    return getModelAdapter().delete(this, wrapper);
  }

  /**
   * Updates this model in the associated table.
   */
  public boolean update() {
    return getModelAdapter().update(this);
  }

  /**
   * Updates this model in the associated table using the {@link DatabaseWrapper} specified.
   */
  public boolean update(DatabaseWrapper wrapper) {
    return getModelAdapter().update(this, wrapper);
  }

  /**
   * Checks whether this model exists in the data table.
   */
  public boolean exists() {
    return getModelAdapter().exists(this);
  }

  /**
   * Checks whether this model exists in the data table using the {@link DatabaseWrapper} specified.
   */
  public boolean exists(DatabaseWrapper wrapper) {
    return getModelAdapter().exists(this, wrapper);
  }

  /**
   * Reloads this item from the database.
   */
  public void load() {
    getModelAdapter().load(this);
  }

  /**
   * Reloads this item from the database using the {@link DatabaseWrapper} specified.
   */
  public void load(DatabaseWrapper wrapper) {
    getModelAdapter().load(this, wrapper);
  }

  /**
   * Returns an async wrapper for this model.
   */
  public AsyncModel<? extends Model> async() {
    return new AsyncModel<>(this);
  }
}
