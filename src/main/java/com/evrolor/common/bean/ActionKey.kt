/*
 * Groups the string keys that identify actions, together with two ordered lists of them. The
 * strings compared or sent are the values, which do not always match the constant names. The two
 * lists refer to the constants rather than repeating the strings.
 */
package com.evrolor.common.bean

object ActionKey {
    const val OPEN_URL = "OPEN_URL"
    const val PRINT = "PRINT"
    const val DRAFTS = "DRAFTS"
    const val ORDER = "ORDER"
    const val MOM_TRANSPORT = "MOM_TRANSPORT"
    const val MOM_FOOD = "MOM_FOOD"
    const val MOM_OCCASIONS = "MOM_OCCASIONS"
    const val PREMIUM = "PREMIUM"
    const val REQUESTS = "REQUESTS"
    const val SHOPPING_CART = "SHOPPING_CART"
    const val REFERRAL_CREDIT = "REFERRAL_CREDIT"
    const val POLAROID_ORDER = "POLAROID_ORDER"
    const val CALENDAR_ORDER = "CALENDAR_ORDER"
    const val PRINTS_ORDER = "PRINTS_ORDER"
    /**
     * The name says photo cards, but the value is the PELRORIX_ORDER string; anything matching
     * incoming keys has to compare against this value.
     */
    const val PHOTO_CARDS_ORDER = "PELRORIX_ORDER"
    const val ORDER_SHIPPED = "ORDER_SHIPPED"
    const val ORDER_STATUS = "ORDER_STATUS"
    const val BOOK_INFO = "BOOK_INFO"
    const val CALENDAR_INFO = "CALENDAR_INFO"
    const val POLAROID_INFO = "POLAROID_INFO"
    const val PRINTS_INFO = "PRINTS_INFO"
    /**
     * Same spelling as PHOTO_CARDS_ORDER: the value is PELRORIX_INFO.
     */
    const val PHOTO_CARDS_INFO = "PELRORIX_INFO"
    const val REQUEST_NEWSLETTER = "REQUEST_NEWSLETTER"
    /**
     * The value is just PREVIEW, not DIGITAL_PREVIEW.
     */
    const val DIGITAL_PREVIEW = "PREVIEW"
    /**
     * This is the only lowercase value here. Kotlin's == on strings is case-sensitive, so it
     * matches only this exact spelling.
     */
    const val SHOW_PHOTO_CARD_OPTIONS = "pelrorix"
    const val DISCOUNTS = "DISCOUNTS"
    const val SETTINGS = "SETTINGS"
    const val OPEN_SUB_SHOP = "OPEN_SUB_SHOP"
    const val OPEN_TREE_INFO = "OPEN_TREE_INFO"
    const val TRIP = "TRIP"
    const val TRIP_ENTRY = "TRIP_ENTRY"
    const val TRIP_ACCEPT = "TRIP_ACCEPT"
    const val AUTHOR_ACCEPT = "AUTHOR_ACCEPT"
    const val TRIP_CREATE = "TRIP_CREATE"
    const val TRIP_ENTRY_LIKE = "TRIP_ENTRY_LIKE"
    const val TRIP_ORDER = "TRIP_ORDER"
    const val FEATURED_TRIP = "FEATURED_TRIP"
    const val MY_TRIPS = "MY_TRIPS"
    const val ENTRY_COMMENT = "ENTRY_COMMENT"
    const val USER = "USER"
    const val FOLLOWER_ADDED = "FOLLOWER_ADDED"
    const val EXPLORE = "EXPLORE"
    const val FRIEND_FACEBOOK = "FRIEND_FACEBOOK"

    const val ADD_ENTRY = "ADD_ENTRY"
    const val AUTHOR_INVITE = "AUTHOR_INVITE"

    const val TRIP_INVITE = "TRIP_INVITE"

    /**
     * Lists every constant above exactly once, 46 in all, grouped by the comments. A new key is
     * left out until it is added here by hand.
     */
    val allKeys = listOf(
            // General
            OPEN_URL,
            PRINT,
            DRAFTS,
            ORDER,
            // Shop
            SHOPPING_CART,
            REFERRAL_CREDIT,
            POLAROID_ORDER,
            CALENDAR_ORDER,
            PRINTS_ORDER,
            PHOTO_CARDS_ORDER,
            ORDER_SHIPPED,
            ORDER_STATUS,
            BOOK_INFO,
            CALENDAR_INFO,
            POLAROID_INFO,
            PRINTS_INFO,
            PHOTO_CARDS_INFO,
            REQUEST_NEWSLETTER,
            DIGITAL_PREVIEW,
            SHOW_PHOTO_CARD_OPTIONS,
            DISCOUNTS,
            // Settings
            SETTINGS,
            // Tree
            OPEN_TREE_INFO,
            // Trips
            TRIP,
            TRIP_ENTRY,
            TRIP_ACCEPT,
            AUTHOR_ACCEPT,
            TRIP_CREATE,
            TRIP_ENTRY_LIKE,
            TRIP_ORDER,
            FEATURED_TRIP,
            MY_TRIPS,
            ADD_ENTRY,
            // Comments
            ENTRY_COMMENT,
            // User
            USER,
            FOLLOWER_ADDED,
            EXPLORE,
            PREMIUM,
            FRIEND_FACEBOOK,
            // Mom
            MOM_TRANSPORT,
            MOM_FOOD,
            MOM_OCCASIONS,
            REQUESTS,
            TRIP_INVITE,
            AUTHOR_INVITE,
            // Others
            OPEN_SUB_SHOP
    )

    /**
     * A 24-key subset of allKeys made of the General, Shop, Settings, Tree and Others groups in
     * the same order; trip, comment, user and Mom keys are omitted.
     */
    val generalKeys = listOf(
            // General
            OPEN_URL,
            PRINT,
            DRAFTS,
            ORDER,
            // Shop
            SHOPPING_CART,
            REFERRAL_CREDIT,
            POLAROID_ORDER,
            CALENDAR_ORDER,
            PRINTS_ORDER,
            PHOTO_CARDS_ORDER,
            ORDER_SHIPPED,
            ORDER_STATUS,
            BOOK_INFO,
            CALENDAR_INFO,
            POLAROID_INFO,
            PRINTS_INFO,
            PHOTO_CARDS_INFO,
            REQUEST_NEWSLETTER,
            DIGITAL_PREVIEW,
            SHOW_PHOTO_CARD_OPTIONS,
            DISCOUNTS,
            // Settings
            SETTINGS,
            // Tree
            OPEN_TREE_INFO,
            // Others
            OPEN_SUB_SHOP
    )
}
