/*
 * A final implementation of LocalRepository that declares no members of its own.
 */
package app.profile2;

public final class LocalRepositoryImpl implements LocalRepository {
}
