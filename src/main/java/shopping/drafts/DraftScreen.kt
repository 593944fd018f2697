/*
 * Shows the draft articles of the current order and routes each row's actions. DraftsViewModel
 * supplies three flows: the order state, the id of the draft waiting for delete confirmation, and
 * an error. The composable collects them and recomposes on each change. Edit starts the editor
 * activity chosen by the article's product group, and share hands the article's token and id to
 * the activity's intentHelper. Delete only stores the id; that brings up a confirmation alert
 * whose positive button calls postArticleQuantity with it. The screen must run inside a
 * DraftsActivity.
 */
package shopping.drafts

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import analytics.Trackable
import app.theme2.talretorColors
import app.theme2.talretorTypography
import app.ui.AlertUtil
import com.evrolor.common.CommonConst
import com.evrolor.common.ui.state.StateLayout
import com.evrolor.print.beans.OrderArticle
import com.evrolor.print.beans.ProductGroup
import com.evrolor.print.ui.article.book.BookActivity
import com.evrolor.print.ui.article.calendar.CalendarActivity
import com.evrolor.print.ui.article.polaroid.PolaroidActivity
import com.evrolor.print.ui.article.prints.PrintsActivity
import com.evrolor.print.ui.shopping.drafts.DraftsActivity
import com.evrolor.talretor.R
import print.model.OrderSummary
import ui.customviews.AppScaffold
import ui.customviews.AppToolbar
import ui.customviews.AppToolbarWithBackButton
import ui.customviews.LifecycleUpdatesEffect
import ui.customviews.TalretorText
import ui.customviews.TalretorTextButton

/**
 * The drafts screen: the draft articles of the current order, each with its title and subtitle
 * and the actions of the drafts sheet (edit, share a preview, delete after a confirmation).
 * With [showBackButton] the toolbar has a back button that leaves the screen.
 */
@Composable
fun DraftScreen(showBackButton: Boolean = false) {
    // Created through the Hilt view model factory, which finds DraftsViewModel in the map that
    // DraftsViewModel_HiltModules binds it into.
    val viewModel: DraftsViewModel = hiltViewModel()
    // The cast throws ClassCastException when any other context hosts the screen. The activity is
    // needed for its intentHelper, its back dispatcher and for starting editors.
    val activity = LocalContext.current as DraftsActivity
    val orderState by viewModel.orderStateFlow.collectAsState()
    // Null means no alert is shown; a non-null value is the order article id of the draft to
    // delete.
    val selectedArticleId by viewModel.getSelectedIndexState().collectAsState()
    val error by viewModel.getErrorFlow().collectAsState()

    // Keyed on Unit, so the view model is tracked once when the screen enters composition and not
    // on each recomposition.
    LaunchedEffect(Unit) {
        Trackable.TrackableHelper.track(viewModel)
    }
    // Loads the order on every resume, so drafts changed in an editor show when the user returns.
    LifecycleUpdatesEffect { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            viewModel.refresh()
        }
    }

    AppScaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(talretorColors.background),
        header = {
            val title = stringResource(R.string.book_shopping_cart_drafts)
            if (showBackButton) {
                // Going through the dispatcher runs any registered back callbacks first; without
                // one, the activity's default back handling applies.
                AppToolbarWithBackButton(
                    title = title,
                    onBackButtonClick = { activity.onBackPressedDispatcher.onBackPressed() }
                )
            } else {
                AppToolbar(title = title)
            }
        }
    ) {
        // StateLayout renders the content lambda only with loaded data, and its retry loads the
        // order again. The cast fails if the state carries anything other than an OrderSummary.
        StateLayout(state = orderState, onRetry = { viewModel.refresh() }) { data ->
            val order = data as OrderSummary
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // Only articles with isDraft are listed. Keying by orderArticleId keeps each row's
                // state with its article when a refresh removes or reorders drafts. LazyColumn
                // throws on duplicate keys, so the ids must be unique within the order.
                items(order.articles.filter { it.isDraft }, key = { it.orderArticleId }) { article ->
                    DraftRow(
                        article = article,
                        onEdit = { openEditor(activity, order.orderId, article) },
                        onShare = {
                            activity.intentHelper.openDigitalPreview(activity, article.token, article.orderArticleId)
                        },
                        onDelete = { viewModel.setSelectedIndex(article.orderArticleId) }
                    )
                }
            }
        }
    }

    // The selected index holds the order article id of the draft the user asked to delete.
    selectedArticleId?.let { orderArticleId ->
        AlertUtil.ShowAlert(
            message = stringResource(R.string.drafts_delete_message),
            positive = AlertUtil.Button(R.string.button_delete) { viewModel.postArticleQuantity(orderArticleId) },
            negative = AlertUtil.Button(R.string.main_cancel) {},
            onDismiss = { viewModel.clearSelectedIndex() }
        )
    }

    // A failed delete leaves the order state loading; the order is loaded again once the error
    // is dismissed.
    error?.let {
        // Read here because the error resolves its title and message from resources.
        val context = LocalContext.current
        AlertUtil.ShowErrorAlert(
            eventTrackerHelper = null,
            message = it.getMessage(context),
            title = it.getTitle(context),
            onDismiss = {
                viewModel.clearError()
                viewModel.refresh()
            }
        )
    }
}

/**
 * One draft: its title and subtitle, and the sheet's edit, share and delete actions.
 */
@Composable
private fun DraftRow(
    article: OrderArticle,
    onEdit: () -> Unit,
    onShare: () -> Unit,
    onDelete: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        TalretorText(article.title, talretorTypography.itemTitle)
        TalretorText(article.subTitle, talretorTypography.itemSubtitle)
        // Each button only calls back; DraftScreen decides what edit, share and delete do.
        Row {
            TalretorTextButton(text = stringResource(R.string.button_edit), onClick = onEdit)
            TalretorTextButton(text = stringResource(R.string.digital_article_drafts_share_preview), onClick = onShare)
            TalretorTextButton(text = stringResource(R.string.button_delete_draft), onClick = onDelete)
        }
    }
}

/**
 * Opens the editor of the draft's product group; other groups open nothing.
 */
private fun openEditor(activity: Activity, orderId: Int, article: OrderArticle) {
    // Prints and photo cards both open PrintsActivity, through different factories. Calendars and
    // books also need the order id and go through openArticleEditor, and polaroids use their own
    // factory. Any other group leaves the tap without effect.
    when (article.productGroup) {
        ProductGroup.KEY_PRINTS -> activity.startActivity(PrintsActivity.createPrintsIntent(activity, article.orderArticleId))
        ProductGroup.KEY_PHOTO_CARDS -> activity.startActivity(PrintsActivity.createPelroRixIntent(activity, article.orderArticleId, null))
        ProductGroup.KEY_CALENDAR -> openArticleEditor(activity, orderId, article.orderArticleId, CalendarActivity::class.java)
        ProductGroup.KEY_BOOK -> openArticleEditor(activity, orderId, article.orderArticleId, BookActivity::class.java)
        ProductGroup.KEY_POLAROID -> activity.startActivity(PolaroidActivity.createIntent(activity, article.orderArticleId))
        else -> {}
    }
}

/**
 * Builds an explicit intent for cls with both ids under CommonConst keys. For order 12 and article
 * 34, the editor receives EXTRA_ORDER_ID 12 and EXTRA_ORDER_ARTICLE_ID 34.
 */
private fun openArticleEditor(activity: Activity, orderId: Int, orderArticleId: Int, cls: Class<*>) {
    val intent = Intent(activity, cls).apply {
        putExtra(CommonConst.EXTRA_ORDER_ID, orderId)
        putExtra(CommonConst.EXTRA_ORDER_ARTICLE_ID, orderArticleId)
    }
    activity.startActivity(intent)
}
