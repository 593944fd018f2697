/*
 * Page operations on a trip, addressed by trip, page and item ids; every method takes a trailing
 * m00.a_2 argument and returns an untyped Object.
 */
package app.data2;

import app.model.InscriptionRequest;
import app.model.IntroPageRequest;

public interface PageService {
    /**
     * pageId is a boxed Integer here, unlike the int ids elsewhere, so callers can pass null.
     */
    Object setPageStatus(int tripId, Integer pageId, m00.a_2 provider);

    Object replacePage(int tripId, int pageId, IntroPageRequest introPageRequest, m00.a_2 provider);

    Object insertPage(int tripId, int pageId, IntroPageRequest introPageRequest, m00.a_2 provider);

    Object addPageItem(int pageId, InscriptionRequest page, Integer second, m00.a_2 provider);

    Object deletePage(int tripId, int pageId, m00.a_2 provider);

    Object updatePageItem(int pageId, InscriptionRequest body, int itemId, m00.a_2 provider);

    Object getIntroPageInfo(int tripId, int pageId, m00.a_2 continuation);

    Object getAldaVel(int tripId, m00.a_2 continuation);
}
