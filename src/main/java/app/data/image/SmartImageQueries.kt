/*
 * Declares Room data access for the system_image table. Room implements the annotated methods,
 * while the default methods turn a FilterModel into a single SQL string. A filtered read goes from
 * queryImages(FilterModel) through buildSmartImageQuery, which gathers optional clauses and joins
 * them with AND under a fixed orientation check. It then orders newest first, may append a LIMIT,
 * and hands the result to the raw-query overload. checkAllImagesProcessed reuses that same path.
 */
package app.data.image

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.evrolor.image.beans.FilterModel
import com.evrolor.image.beans.SystemImage
import app.ui.Logger

interface SmartImageQueries {
  @Query("select * from system_image")
  suspend fun loadAllImages(): List<SystemImage>

  /**
   * Replaces the existing row on a key conflict instead of failing, so re-inserting known images
   * overwrites their stored fields.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertImages(smartImages: List<SystemImage>)

  @Delete
  suspend fun deleteImages(smartImages: List<SystemImage>)

  @Query("Delete from system_image")
  suspend fun clearImages()

  @Query("update system_image set processed=1 where uri in (:uris)")
  suspend fun markProcessed(uris: List<String>)

  @Update
  suspend fun updateSmartImages(smartImages: List<SystemImage>)

  @RawQuery
  suspend fun queryImages(v: SupportSQLiteQuery): List<SystemImage>

  suspend fun queryImages(query: FilterModel): List<SystemImage> =
    queryImages(buildSmartImageQuery(query))

  @Update(onConflict = OnConflictStrategy.REPLACE)
  suspend fun updateImage(image: SystemImage)

  @Query("select count(*) from system_image")
  suspend fun getImageCount(): Int

  @Query("delete from system_image where uri in (:uris)")
  suspend fun removeImages(uris: List<String>)

  @Query("select * from system_image where group_id in (:groupIds)")
  suspend fun queryImagesForLimit(groupIds: List<String>): List<SystemImage>

  @Query("select * from system_image where uri in (:uris)")
  suspend fun loadImagesByUris(uris: List<String>): List<SystemImage>

  private fun buildSmartImageQuery(query: FilterModel): SimpleSQLiteQuery {
    val clauses = mutableListOf<String>()

    if (query.smart?.removeScreenShots == true)
      clauses.add("bucket_name not like '%Screenshots%'")

    if (query.smart?.removeLowQualities == true)
      // Keeps only images above two million pixels. For example, 1920x1080 gives 2,073,600 and
      // passes, while 1600x1200 gives 1,920,000 and is dropped.
      clauses.add("(width * height > 2000000)")

    query.date?.fromDate?.let { clauses.add("date >= $it") }
    query.date?.toDate?.let { clauses.add("date <= $it") }

    // lat and lng both nonzero counts as having a location. The latitude CASE orders the corners;
    // bounds whose west longitude exceeds the east one cross the antimeridian and wrap around it.
    query.location?.data?.let {
      clauses.add(
        " ((lat != 0.0 AND lng != 0.0) " +
            "AND (CASE WHEN ${it.southwest.latitude} < ${it.northeast.latitude} " +
            "               THEN lat BETWEEN ${it.southwest.latitude} AND ${it.northeast.latitude} " +
            "               ELSE lat BETWEEN ${it.northeast.latitude} AND ${it.southwest.latitude} " +
            "               END) " +
            "       AND " +
            "       (CASE WHEN ${it.southwest.longitude} < ${it.northeast.longitude} " +
            "               THEN lng BETWEEN ${it.southwest.longitude} AND ${it.northeast.longitude} " +
            "               ELSE (lng >= ${it.southwest.longitude} OR lng <= ${it.northeast.longitude}) " +
            "               END))"
      )
    }

    // Each range is half-open, inclusive start and exclusive end, unlike the inclusive date filter
    // above. A null bound throws. An empty range list adds no clause.
    query.ranges?.takeIf { it.isNotEmpty() }?.let { ranges ->
      val rangesQueries = ranges.map {
        "(date >= ${it.fromDate!!} AND date<${it.toDate!!})"
      }
      val rangesQuery = rangesQueries.joinToString(" OR ")
      // Several ranges need the outer parentheses because all clauses are later joined with AND,
      // which binds tighter than OR. Two ranges become ((date >= a AND date<b) OR (date >= c AND
      // date<d)). A single range is already parenthesised.
      clauses.add(
        if (rangesQueries.size > 1) {
          "($rangesQuery)"
        } else {
          rangesQuery
        }
      )
    }
    query.score?.let {
      // A negative score selects images that have no score yet.
      clauses.add(if (it < 0) "score is null" else "score >= $it")
    }

    query.filterBlogSuggestions?.let {
      if (it.filterOutUsedInSuggestions) {
        clauses.add("filtered_out_by_blog = 0")
      }
    }

    // The orientation check is always present. Rows that have an orientation_tag but a zero or
    // negative width or height are therefore never returned, even when no other filter applies.
    val whereClause: String = if (clauses.isEmpty()) {
      "WHERE (orientation_tag is null OR (width >0 AND height>0))"
    } else {
      "WHERE (orientation_tag is null OR (width >0 AND height>0)) AND ${clauses.joinToString(" AND ")}"
    }

    val rawQuery = "SELECT * FROM system_image $whereClause order by date desc"

    // The LIMIT comes from maxImages whenever filterBlogSuggestions is set, even when
    // filterOutUsedInSuggestions is false.
    val limitedRawQuery = query.filterBlogSuggestions?.let {
      rawQuery + " LIMIT ${it.maxImages}"
    } ?: rawQuery

    // Logs the finished SQL at warning level on every filtered query.
    Logger.logWarningTagged("Smart Picker query", limitedRawQuery)
    return SimpleSQLiteQuery(limitedRawQuery)
  }

  /**
   * True only if every row returned for a filter built from three nulls reports isFullyProcessed.
   * The fixed orientation check still applies, so rows it excludes are not inspected, and an empty
   * result yields true.
   */
  suspend fun checkAllImagesProcessed(): Boolean =
    queryImages(FilterModel(null, null, null)).all {
      it.isFullyProcessed
    }
}
