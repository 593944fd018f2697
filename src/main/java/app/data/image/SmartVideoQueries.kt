/*
 * Declares Room data access for videos. Like the image queries, it turns a FilterModel into one
 * raw SQL string, which fetchSmartVideos passes to queryVideos. Unlike the image version, it has
 * no score filter and no fixed base predicate. A filter that adds no clauses therefore leaves out
 * the WHERE and returns every row of system_video, newest first.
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
import com.evrolor.image.beans.SystemVideo
import app.ui.Logger

interface SmartVideoQueries {
  /**
   * Reads the system_video__fts table rather than system_video, and returns only rows whose note
   * and ocr columns both equal the empty string.
   */
  @Query(value = "select * from system_video__fts where note = '' and  ocr = ''")
  suspend fun loadAllVideos(): List<SystemVideo>

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertVideos(smartVideos: List<SystemVideo>)

  @RawQuery
  suspend fun queryVideos(v: SupportSQLiteQuery): List<SystemVideo>

  @Delete
  suspend fun deleteVideos(smartVideos: List<SystemVideo>)

  @Update
  suspend fun updateVideos(smartVideos: List<SystemVideo>)

  @Query("select * from system_video where uri in (:uris)")
  suspend fun loadVideosByUris(uris: List<String>): List<SystemVideo>

  suspend fun fetchSmartVideos(query: FilterModel): List<SystemVideo> =
    queryVideos(buildSmartVideoQuery(query))

  @Update(onConflict = OnConflictStrategy.REPLACE)
  suspend fun updateVideo(video: SystemVideo)

  private fun buildSmartVideoQuery(query: FilterModel): SimpleSQLiteQuery {
    val clauses = mutableListOf<String>()

    if (query.smart?.removeScreenShots == true)
      // This table's column is bucketName, whereas the image query filters on bucket_name.
      clauses.add("bucketName not like '%Screenshots%'")

    if (query.smart?.removeLowQualities == true)
      clauses.add("(width * height > 2000000)")

    query.date?.fromDate?.let { clauses.add("date >= $it") }
    query.date?.toDate?.let { clauses.add("date <= $it") }

    // Rows with a zero lat or lng are excluded. When the southwest longitude is not below the
    // northeast one, the box crosses the antimeridian. With 170 and -170, for example, the clause
    // becomes lng >= 170 OR lng <= -170.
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

    // Half-open ranges joined with OR. Non-null bounds are required; an empty list adds no clause.
    query.ranges?.takeIf { it.isNotEmpty() }?.let { ranges ->
      val rangesQueries = ranges.map {
        "(date >= ${it.fromDate!!} AND date<${it.toDate!!})"
      }
      val rangesQuery = rangesQueries.joinToString(" OR ")
      // Parentheses around several ranges joined with OR keep them together once all clauses are
      // joined with AND.
      clauses.add(
        if (rangesQueries.size > 1) {
          "($rangesQuery)"
        } else {
          rangesQuery
        }
      )
    }

    query.filterBlogSuggestions?.let {
      if (it.filterOutUsedInSuggestions) {
        clauses.add("filtered_out_by_blog = 0")
      }
    }

    val whereClause: String = if (clauses.isEmpty()) {
      ""
    } else {
      "WHERE ${clauses.joinToString(" AND ")}"
    }

    val rawQuery = "SELECT * FROM system_video $whereClause order by date desc"

    // The video limit also reads maxImages, and it applies whenever filterBlogSuggestions is
    // non-null.
    val limitedRawQuery = query.filterBlogSuggestions?.let {
      rawQuery + " LIMIT ${it.maxImages}"
    } ?: rawQuery

    Logger.logWarningTagged("Smart Picker query", limitedRawQuery)
    return SimpleSQLiteQuery(limitedRawQuery)
  }
}
