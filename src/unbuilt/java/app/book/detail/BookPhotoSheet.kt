/*
 * Binds the inherited selector sheet to the BookViewModel shared at activity scope, alongside the
 * settings sheet.
 */
package app.book.detail

import androidx.fragment.app.activityViewModels
import com.evrolor.print.ui.article.book.BookViewModel

class BookPhotoSheet : LanguageSelectorSheet() {
    override val viewModel: BookViewModel by activityViewModels()

    companion object {
        fun create() = BookPhotoSheet()
    }
}
