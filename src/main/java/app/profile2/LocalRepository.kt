package app.profile2

/**
 * The local store the entry editor is handed; LocalRepositoryImpl is the one the app provides.
 * It declares no members of its own.
 */
interface LocalRepository
