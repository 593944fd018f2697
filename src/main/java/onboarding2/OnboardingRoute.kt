/*
 * Lists the onboarding destinations as a closed set of singletons, each holding its own path
 * string. Because the class is sealed, a when over OnboardingRoute can cover every destination
 * without an else branch.
 */
package onboarding2

/**
 * Every path starts with "onboarding/" and each one is distinct, so a path identifies exactly one
 * route.
 */
sealed class OnboardingRoute(val path: String) {
    data object Start : OnboardingRoute(
        "onboarding/start"
    )

    data object SignIn : OnboardingRoute(
        "onboarding/sign-in"
    )

    data object SignUp : OnboardingRoute(
        "onboarding/sign-up"
    )

    data object TripCountry : OnboardingRoute(
        "onboarding/trip-country"
    )

    data object TripDate : OnboardingRoute(
        "onboarding/trip-date"
    )

    data object FirstJournal : OnboardingRoute(
        "onboarding/first-journal"
    )

    data object InviteLink : OnboardingRoute(
        "onboarding/invite-link"
    )

    data object JournalTitle : OnboardingRoute(
        "onboarding/journal-title"
    )

    data object JournalCreatedCelebration : OnboardingRoute(
        "onboarding/journal-created"
    )

    data object CreateEntry : OnboardingRoute(
        "onboarding/create-entry"
    )

    data object SetupReminders : OnboardingRoute(
        "onboarding/setup-reminders"
    )
}
