/*
 * Adds nothing to EntryCommentsView; @JvmOverloads generates the one-, two- and three-argument
 * constructors that Java callers and layout inflation use.
 */
package payment.onlinebanking

import android.content.Context
import android.util.AttributeSet
import payment.base.EntryCommentsView

class OnlineBankingPLView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : EntryCommentsView(context, attrs, defStyleAttr)
