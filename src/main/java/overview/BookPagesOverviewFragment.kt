/*
 * Builds a plain list of buttons once, from the preview state of the activity-scoped
 * BookViewModel. Each button focuses its page and pops this fragment off the back stack.
 */
package overview

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.evrolor.print.ui.article.book.BookViewModel

/** All the book's pages, one row each; a tap focuses that page in the editor and goes back to it. */
class BookPagesOverviewFragment : Fragment() {

    private val viewModel: BookViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // The state is read once here and not observed. A missing preview or page list gives an
        // empty list, and later changes don't redraw it.
        viewModel.previewState.value?.data?.bookPreview?.pages.orEmpty().forEach { page ->
            list.addView(Button(requireContext()).apply {
                text = "${page.index}: ${page.pageType}"
                setOnClickListener {
                    // Focus is set before popping, so the editor underneath already sees the new
                    // page when it shows again.
                    viewModel.focusPage(page.index)
                    parentFragmentManager.popBackStack()
                }
            })
        }
        return ScrollView(requireContext()).apply {
            setBackgroundColor(Color.WHITE)
            addView(list)
        }
    }

    companion object {
        fun newInstance() = BookPagesOverviewFragment()
    }
}
