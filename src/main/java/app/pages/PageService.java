/*
 * Declares page operations for a trip in Kotlin suspend form: each method takes a Continuation and
 * returns Object, which is either the result or the coroutine-suspended marker. Trip ids are long
 * in insertPageWithTitle and updatePageTitle and int everywhere else.
 */
package app.pages;

import app.model.IntroPageRequest;

import kotlin.coroutines.Continuation;

public interface PageService {
    Object updatePageLayout(
            int tripId,
            int pageId,
            IntroPageRequest introPageRequest,
            Continuation continuation);

    Object insertPageWithTitle(
            long tripId,
            int pageId,
            String title,
            int position,
            Continuation continuation);

    /**
     * chapterId is a nullable Integer, so callers may pass null.
     */
    Object getPagesByTrip(
            int tripId,
            Integer chapterId,
            Continuation continuation);

    Object insertPage(
            int tripId,
            int pageId,
            IntroPageRequest introPageRequest,
            Continuation continuation);

    /**
     * position is a nullable Integer here, unlike the int position of insertPageWithTitle.
     */
    Object updatePageTitle(
            long tripId,
            int pageId,
            String title,
            Integer position,
            Continuation continuation);

    Object getIntroPageInfo(
            int tripId,
            int pageId,
            Continuation continuation);

    Object deletePage(int tripId, int pageId, Continuation continuation);

    Object getAldaVel(int tripId, Continuation continuation);
}
