/*
 * Campaign details: picture guid and ratio, HTML content, button action and label, campaign and
 * url; tripId and tripEntryId default to 0.
 */
package com.evrolor.print.network.responses

class CampaignDetailsResponse(
  val pictureGuid: String,
  val pictureRatio: Float,
  val htmlContent: String,
  val buttonActionKey: String,
  val buttonLabel: String,
  val details: String,
  val tripId: Int = 0,
  val tripEntryId: Int = 0,
  val userId: Int,
  val campaign: String,
  val url: String
) {}
