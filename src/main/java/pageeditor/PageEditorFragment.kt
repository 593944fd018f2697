/*
 * Shows three buttons that change the book through the activity-scoped BookViewModel and then pop
 * this fragment. None of them passes a page, so which page is affected is left to the view model.
 */
package pageeditor

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.model.Side
import com.evrolor.print.ui.article.book.BookViewModel

/** The focused page's settings: a blank page before or after it, or the page taken out of the book. */
class PageEditorFragment : Fragment() {

    private val viewModel: BookViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            // Buttons are added in list order, each label paired with its action.
            listOf<Pair<String, () -> Unit>>(
                "Blank page left" to { viewModel.addBlankPage(Side.LEFT) },
                "Blank page right" to { viewModel.addBlankPage(Side.RIGHT) },
                "Remove page" to { viewModel.removePage() },
            ).forEach { (label, action) ->
                addView(Button(context).apply {
                    text = label
                    setOnClickListener {
                        // The action runs before the pop, so the book has already changed when the
                        // previous screen shows again.
                        action()
                        parentFragmentManager.popBackStack()
                    }
                })
            }
        }

    companion object {
        fun newInstance() = PageEditorFragment()
    }
}
