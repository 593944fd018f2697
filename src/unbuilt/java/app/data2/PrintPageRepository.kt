/*
 * Implements PageService by passing each page call for a book on to PrintService and returning its
 * TypedResult. Most methods hand their arguments straight through. The two methods with a nullable
 * index pick between two PrintService overloads. getAldaVel keeps only the aldaVel list from the
 * response and carries a failure's error across unchanged. The repository holds no state of its
 * own, so the calls do not depend on each other's order.
 */
package app.data2

import app.model.InscriptionRequest
import app.model.IntroPageRequest
import app.print.api.PrintService
import com.evrolor.common.TypedResult
import print.model.SpecialPageResponse

class PrintPageRepository(private val printApi: PrintService) : PageService {

    override suspend fun insertPage(
        bookId: Int,
        pageIndex: Int,
        request: IntroPageRequest
    ): TypedResult<JournatyPage> =
        printApi.postIntroPageInfo(bookId, pageIndex, request)

    override suspend fun replacePage(
        bookId: Int,
        pageIndex: Int,
        request: IntroPageRequest
    ): TypedResult<JournatyPage> =
        printApi.putIntroPageInfo(bookId, pageIndex, request)

    override suspend fun setPageStatus(
        bookId: Int,
        index: Int?
    ): TypedResult<InscriptionPagesResponse> {
        // A null index calls the overload without an index; any other value, including 0, is
        // passed on as the page index.
        return if (index == null) {
            printApi.getInscriptionPageInfo(bookId)
        } else {
            printApi.getInscriptionPageInfo(bookId, index)
        }
    }

    override suspend fun addPageItem(
        bookId: Int,
        request: InscriptionRequest,
        index: Int?
    ): TypedResult<Unit> {
        // Same null rule as setPageStatus: null posts the inscription request to the book without
        // an index.
        return if (index == null) {
            printApi.postInscriptionPageInfo(bookId, request)
        } else {
            printApi.postInscriptionPageInfo(bookId, index, request)
        }
    }

    override suspend fun deletePage(bookId: Int, pageIndex: Int): TypedResult<Unit> {
        return printApi.deletePage(bookId, pageIndex)
    }

    override suspend fun updatePageItem(
        bookId: Int,
        request: InscriptionRequest,
        pageIndex: Int
    ): TypedResult<Unit> {
        return printApi.putInscriptionPageInfo(bookId, pageIndex, request)
    }

    override suspend fun getIntroPageInfo(
        bookId: Int,
        pageIndex: Int
    ): TypedResult<IntroPagesResponse> {
        return printApi.getIntroPageInfo(bookId, pageIndex)
    }

    override suspend fun getAldaVel(
        bookId: Int
    ): TypedResult<List<SpecialPageResponse>> {
        // The when covers both Success and Failure; a success is rebuilt around the aldaVel list
        // alone, and a failure keeps its original error.
        return when (val result = printApi.getAldaVel(bookId)) {
            is TypedResult.Success -> TypedResult.Success(result.value.aldaVel)
            is TypedResult.Failure -> TypedResult.Failure(result.error)
        }
    }
}
