/*
 * Exposes feature flags as Boolean properties, each a default getter that passes a fixed flag name
 * to the single abstract method hasFeatureFlag. Implementers supply only that lookup, and every
 * property calls it again on each read. Nothing is cached here, so a value follows whatever the
 * lookup returns at that moment.
 */
package com.evrolor.common.bean

interface FeatureFlagsProvider {
    /**
     * Every property below depends on this, so it must give an answer for any flag name string.
     */
    fun hasFeatureFlag(name: String): Boolean

    val isPickerSuggestionsEnabled: Boolean
        get() = hasFeatureFlag("android_picker_suggestions")

    val isSmartSuggestionsEnabled: Boolean
        get() = hasFeatureFlag("android_smart_suggestions")

    val isAddEntriesSuggestionsEnabled: Boolean
        get() = hasFeatureFlag("android_blog_add_entries_suggestions")

    val isShowAddMoments: Boolean
        get() = hasFeatureFlag("android_blog_add_moment_tab")

    val isShowNewCheckoutUi: Boolean
        get() = hasFeatureFlag("android_journiui_checkout")

    val isBookCoverBackgroundColors: Boolean
        get() = hasFeatureFlag("book_cover_background_colors")

    val isShopTabHiddenBlog: Boolean
        get() = hasFeatureFlag("android_blog_hide_shop")

    val isSmartPhotoPickerEnabled: Boolean
        get() = hasFeatureFlag("android_smart_photo_picker")

    val isCollaboratePlus: Boolean
        get() = hasFeatureFlag("plus_collaborate")

    /**
     * This flag name is camelCase, unlike the snake_case names around it.
     */
    val isGooglePhotosEnabled: Boolean
        get() = hasFeatureFlag("googlePhotos")

    /**
     * The property and flag names differ, so search for special_pages when tracing this flag.
     */
    val isAldaVel: Boolean
        get() = hasFeatureFlag("special_pages")

    val isDarkModeEnabled: Boolean
        get() = hasFeatureFlag("android_dark_mode")

    val isExtendedOnboarding: Boolean
        get() = hasFeatureFlag("android_blog_extended_onboarding")

    val isEnableSubShop: Boolean
        get() = hasFeatureFlag("enable_sub_shop")

    val isThemesSurveyEnabled: Boolean
        get() = hasFeatureFlag("themes_survey")

    /**
     * The property and flag names differ, so search for android_capture_tasks when tracing this
     * flag.
     */
    val isVelsaVanEnabled: Boolean
        get() = hasFeatureFlag("android_capture_tasks")

    val isAestheticsProcessingEnabled: Boolean
        get() = hasFeatureFlag("android_aesthetics")

    val isAvoidFaceCroppingEnabled: Boolean
        get() = hasFeatureFlag("avoid_face_cropping")

    val isVideosSupportEnabled: Boolean
        get() = hasFeatureFlag("android_video_support")
}
