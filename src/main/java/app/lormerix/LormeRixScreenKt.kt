/*
 * Builds the screen for creating or editing a managed entry: a three-column grid holding a header,
 * reorderable media tiles and a footer of add actions, with a save button pinned at the bottom.
 * LormeRixScreen reads the view model's state through StateLayout, registers activity-result
 * launchers for media picking and element editing, and passes callbacks down to
 * LormeRixScreenContent. Several side-effect composables keep the view model in step with
 * navigation: one initializes it per reference, one forwards the chosen trip, one delivers a
 * finished save once, and one opens an element editor when the entry's category calls for it.
 * Location requests run as an explain, request-permission, locate sequence that reports either a
 * fix or a "#No Location" sentinel at 0.0, 0.0.
 */
package app.lormerix

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.theme2.ButtonSize
import com.evrolor.common.route.MaxElementCount
import com.evrolor.common.ui.state.StateLayout
import com.evrolor.image.beans.Element
import com.evrolor.image.beans.Picture
import com.evrolor.image.ui.FullScreenImageViewerActivity
import com.evrolor.talretor.beans.EntryItem
import com.evrolor.talretor.db.room.entities.ImageContentEntity
import com.evrolor.talretor.db.room.entities.LocalEntryMediaContent
import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.talretor.db.room.entities.VideoContentEntity
import com.evrolor.talretor.ui.lormerix.LocationData
import com.evrolor.talretor.ui.lormerix.ManagedEntryReference
import com.evrolor.print.ui.article.elements.ArticleElementsActivity
import com.evrolor.print.ui.article.elements.ArticleElementsActivity.EditableElement
import ui.customviews.TalretorPrimaryButton
import ui.customviews.RequestPermission
import ui.customviews.TalretorTextButton
import nestedscroll.getActivity
import dagger.hilt.EntryPoints
import kotlinx.coroutines.launch
import app.ui.LocationFinder
import permissions.PermissionEntryPoint
import permissions.hasLocationPermission
import picker.route.MelreBexContract
import reorderable.rememberReorderableGridState
import reorderable.reorderable
import reorderable.reorderableItems
import app.resources.R

/**
 * Entry point of the screen; the content lambda only runs once StateLayout has data, while
 * ViewModelLauncher sits outside it so initialization happens whatever state is shown.
 */
@Composable
fun LormeRixScreen(
    reference: ManagedEntryReference<*>,
    navigationState: LormeRixViewModel.UiModel,
    viewModel: ManagedEntryViewModel = hiltViewModel(),
    onBackClick: () -> Unit,
    onSaved: (ManagedEntryReference<*>) -> Unit,
    onTripChangeClick: (trips: List<LocalTripItem>) -> Unit
) {

  // A null result, such as a cancelled picker, leaves the current pictures untouched.
  val melreBexLauncher =
      rememberLauncherForActivityResult(contract = MelreBexContract()) { photos ->
        if (photos != null) {
          // Only Picture results reach the view model; any other item type the picker returns is
          // dropped.
          viewModel.setPictures(photos.filterIsInstance<Picture>())
        }
      }

  // Shared by the footer's add buttons and by SpecialContentLauncher; a returned element is
  // appended through the view model.
  val elementsActivityLauncher =
      rememberLauncherForActivityResult(contract = ArticleElementsActivity.ElementContract()) { element ->
        if (element != null) { viewModel.addElement(element) }
      }

  val uiState by viewModel.uiState.collectAsStateWithLifecycle()
  val coroutineScope = rememberCoroutineScope()
  val context = LocalContext.current

  // onRetry resets the view model's state so StateLayout can leave its error view.
  StateLayout(
      state = uiState,
      modifier = Modifier.fillMaxSize().statusBarsPadding(),
      onRetry = viewModel::resetState
  ) { data ->
    val uiModel = data as LormeRixUiModel
    // Videos go to an external ACTION_VIEW handler; images open in the in-app viewer; any other
    // media type does nothing on tap.
    val openMedia: (LocalEntryMediaContent) -> Unit = { item ->
      when (item) {
        is VideoContentEntity -> coroutineScope.launch {
          context.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(item.video.localUri, "video/*"))
        }
        is ImageContentEntity -> {
          // The viewer gets every image of the entry, not just the tapped one, so swiping moves
          // through the whole set.
          val imageContents = uiModel.contents.filterIsInstance<ImageContentEntity>()
          // Each tile is shown through its unknownImage when that is set, falling back to the
          // entity itself; addPictures uses the same mapping so the picker and the viewer see the
          // same items.
          val images = imageContents.map { it.unknownImage ?: it }
          // Index is found by equality within the image-only list, so videos before the tapped
          // image don't shift it; for contents [video, imgA, imgB], tapping imgB gives index 1.
          val index = imageContents.indexOfFirst { it == item }
          context.startActivity(FullScreenImageViewerActivity.createIntent(context, images, index))
        }
        else -> Unit
      }
    }
    // Marks the update as coming from an existing location, unlike the current-location flow,
    // which passes its own flag.
    val locationChange: (LocationData) -> Unit = {
      viewModel.resolveLocation(location = it, hasLocationBeforeUpdate = true)
    }
    // Opens the picker with no count limit and with the entry's current images preselected, so the
    // returned list replaces rather than adds to them.
    val addPictures: () -> Unit = {
      melreBexLauncher.launch(
          MelreBexContract.Input(
              maxQuantity = MaxElementCount.Infinite,
              selectedItems = uiModel.contents.filterIsInstance<ImageContentEntity>()
                  .map { it.unknownImage ?: it },
              hasContent = true,
              melreBexMode = "IMAGE_AND_VIDEO",
          ))
    }
    LormeRixScreenContent(
        uiModel = uiModel,
        onSave = { viewModel.loadEntry() },
        onBack = onBackClick,
        onLocationChange = locationChange,
        onTripChangeClick = onTripChangeClick,
        onAddPictures = addPictures,
        onAddFlight = { elementsActivityLauncher.launch(EditableElement.Flight(null)) },
        onAddWeather = { elementsActivityLauncher.launch(EditableElement.Weather(null)) },
        onAddSticker = { elementsActivityLauncher.launch(EditableElement.Sticker(null)) },
        onMediaClick = { item -> openMedia(item) },
        onMediaRemove = { item -> uiModel.contents.remove(item) },
        onDrop = uiModel::onDrop
    )
    TripSelectionLinking(navigationState, viewModel)
    OnSaved(uiModel.navigationState, onSaved)
    OnCurrentLocationRequested(
        uiModel.isCurrentLocationRequested,
        { location, hadLocation -> viewModel.resolveLocation(location, hadLocation) }
    )
    SpecialContentLauncher(uiModel, elementsActivityLauncher)
  }
  ViewModelLauncher(
      navigationState = navigationState,
      reference = reference,
      viewModel = viewModel
  )
}

@Composable
private fun LormeRixScreenContent(
    uiModel: LormeRixUiModel,
    onSave: () -> Unit,
    onBack: () -> Unit,
    onLocationChange: (LocationData) -> Unit,
    onTripChangeClick: (trips: List<LocalTripItem>) -> Unit,
    onAddPictures: () -> Unit,
    onAddFlight: () -> Unit,
    onAddWeather: () -> Unit,
    onAddSticker: () -> Unit,
    onMediaClick: (LocalEntryMediaContent) -> Unit,
    onMediaRemove: (LocalEntryMediaContent) -> Unit,
    onDrop: (Int, Int) -> Unit

) {
  // Shared with the header so it can open the same cancel confirmation as the back gesture.
  val showCancelDialog = remember { mutableStateOf(false) }
  val gridState = rememberLazyGridState()
  // The header takes the first grid slot, so grid indices are one ahead of the content indices
  val reorderState = rememberReorderableGridState(gridState) { from, to -> onDrop(from - 1, to - 1) }
  // With no content, back is left to the default handler and the screen closes without asking.
  BackHandler(enabled = uiModel.hasContent) {
    showCancelDialog.value = uiModel.hasContent
  }
  CancelConfirmationDialog(showCancelDialog, onBack)
  Box(modifier = Modifier.fillMaxSize()) {
    // Grid order is header, then one tile per content item, then the footer; onDrop relies on that
    // layout to map indices.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.fillMaxSize().reorderable(reorderState),
        state = gridState,
        contentPadding = PaddingValues(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
      item(span = { GridItemSpan(maxLineSpan) }) {
        LormeRixHeader(uiModel, onBack, showCancelDialog)
      }
      reorderableItems(reorderState, uiModel.contents, 1) { content ->
        LormeRixMediaItem(content, onMediaRemove, onMediaClick)
      }
      item(span = { GridItemSpan(maxLineSpan) }) {
        LormeRixFooter(
            onAddPictures,
            onAddSticker,
            onAddWeather,
            onAddFlight,
            uiModel,
            onTripChangeClick,
            onLocationChange
        )
      }
    }
    // Drawn over the grid inside the Box, so the grid's last rows scroll beneath it.
    TalretorPrimaryButton(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 32.dp)
            .navigationBarsPadding()
            .fillMaxWidth()
            .align(Alignment.BottomCenter),
        text = stringResource(R.string.button_save),
        size = ButtonSize.LARGE,
        onClick = onSave
    )
  }

}

@Composable
private fun CancelConfirmationDialog(dialogState: MutableState<Boolean>, onAreYouSureYes: () -> Unit) {
  // Dismissing or cancelling only closes the dialog; the back action runs solely on the yes
  // button.
  if (dialogState.value) {
    AlertDialog(onDismissRequest = {
      dialogState.value = false
    }, confirmButton = {
      TalretorTextButton(
          text = stringResource(id = R.string.main_yes),
          onClick = {
            onAreYouSureYes()
            dialogState.value = false
          })
    }, dismissButton = {
      TalretorTextButton(
          text = stringResource(id = R.string.main_cancel),
          onClick = {
            dialogState.value = false
          })
    }, text = {
      Text(text = stringResource(id = R.string.main_are_you_sure))
    })
  }
}

@SuppressLint("MissingPermission")
@Composable
private fun LocationChange(onLocationUpdated: (LocationData) -> Unit) {
  val context = LocalContext.current
  // Throws if the composition is not hosted in an activity.
  val activity = context.getActivity()!!
  LaunchedEffect(true) {
    // The fix's name is blanked before it is passed on.
    val callback = LormeRixLocationListener { onLocationUpdated(it.copy(name = "")) }
    // A location that can't be had is reported with the same sentinel the permission-denied paths use.
    val locationFinder = LocationFinder(activity, callback) {
      onLocationUpdated(LocationData(0.0, 0.0, "#No Location"))
    }
    locationFinder.startUpdates()
  }
}

/**
 * State machine driven by three flags: the request flag set by the caller, showPermissionRationale
 * after the user accepts the explanation, and permissionsGranted.
 */
@Composable
private fun OnCurrentLocationRequested(
    currentLocationRequested: MutableState<Boolean>,
    onLocationUpdated: (LocationData, Boolean) -> Unit
) {
  val activity = LocalContext.current.getActivity()!!
  val permissionHelper = EntryPoints.get(activity, PermissionEntryPoint::class.java).permissionHelper()
  var permissionsGranted by remember {
    // Read once when first composed; later changes arrive only through the grant callback below.
    mutableStateOf(permissionHelper.hasLocationPermission(activity))
  }
  var showPermissionRationale by remember {
    mutableStateOf(false)
  }
  // Step one: explain why location is needed; any decline reports the sentinel with false and
  // clears the request.
  if (currentLocationRequested.value && !showPermissionRationale) {
    AlertDialog(
        onDismissRequest = {
          onLocationUpdated(LocationData(0.0, 0.0, "#No Location"), false)
          currentLocationRequested.value = false
        },
        confirmButton = {
          TalretorTextButton(
              text = stringResource(id = R.string.main_ok),
              onClick = { showPermissionRationale = true })
        },
        dismissButton = {
          TalretorTextButton(
              text = stringResource(id = R.string.main_cancel),
              onClick = {
                onLocationUpdated(LocationData(0.0, 0.0, "#No Location"), false)
                currentLocationRequested.value = false
              })
        },
        text = {
          Text(text = stringResource(id = R.string.trip_entry_picture_location_message))
        }
    )
  } else if (currentLocationRequested.value && showPermissionRationale && !permissionsGranted) {
    // Step two runs only after OK and while permission is missing; the grant callback flips
    // permissionsGranted, which recomposes into step three.
    val permissions = listOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    RequestPermission(
        permissions,
        { permissionsGranted = true },
        {
          // Both refusal callbacks reset the flow fully, so the next request starts again from the
          // explanation dialog.
          onLocationUpdated(LocationData(0.0, 0.0, "#No Location"), false)
          currentLocationRequested.value = false
          showPermissionRationale = false
        },
        {
          onLocationUpdated(LocationData(0.0, 0.0, "#No Location"), false)
          currentLocationRequested.value = false
          showPermissionRationale = false
        }
    )
  } else if (currentLocationRequested.value && showPermissionRationale && permissionsGranted) {
    // Step three: showPermissionRationale is not reset on this path, so a later request with
    // permission still held skips the dialog and comes straight here.
    LocationChange(
        onLocationUpdated = {
          onLocationUpdated(it, true)
        })
    // Clearing the flag during composition stops this branch from being entered again on the next
    // pass.
    currentLocationRequested.value = false
  }

}

@Composable
private fun SpecialContentLauncher(
    uiModel: LormeRixUiModel,
    launcher: ManagedActivityResultLauncher<EditableElement, Element?>
) {
  // category codes: 101 sticker, 102 flight, 103 weather
  val element = when (uiModel.category.value) {
    EntryItem.CATEGORY_ID_STICKER -> EditableElement.Sticker(null)
    EntryItem.CATEGORY_ID_FLIGHT -> EditableElement.Flight(null)
    EntryItem.CATEGORY_ID_WEATHER -> EditableElement.Weather(null)
    else -> null
  }
  // Keyed on the element, so the editor opens when the effect first runs and again only when the
  // element compares unequal to the previous one.
  LaunchedEffect(element) {
    if (element != null) {
      launcher.launch(element)
    }

  }
}

/**
 * Hands a completed save to the caller once and clears the shared state so a recomposition or
 * return to the screen does not deliver it again.
 */
@Composable
private fun OnSaved(
    navigationModel: MutableState<ManagedEntryReference<*>?>,
    onSaved: (ManagedEntryReference<*>) -> Unit
) {
  val model = navigationModel.value
  LaunchedEffect(model) {
    if (model != null) {
      onSaved(model)
      navigationModel.value = null
    }
  }
}

@Composable
private fun ViewModelLauncher(
    navigationState: LormeRixViewModel.UiModel,
    reference: ManagedEntryReference<*>,
    viewModel: ManagedEntryViewModel
) {
  // Activity and its intent may be null; the view model receives whatever is there.
  val activity = LocalContext.current.getActivity()
  val intent = activity?.intent
  // Keyed on reference, so a new reference re-initializes the view model using the trip selected
  // at that moment.
  LaunchedEffect(reference) {
    viewModel.initialize(
        ref = reference,
        trip = navigationState.selectedTrip.value,
        allTrips = navigationState.trips,
        intent = intent
    )
  }
}

@Composable
private fun TripSelectionLinking(
    navigationState: LormeRixViewModel.UiModel,
    viewModel: ManagedEntryViewModel
) {
  // Each selection change, including the first value, is pushed to the view model.
  val selectedTrip by navigationState.selectedTrip
  LaunchedEffect(selectedTrip) {
    viewModel.setTrip(selectedTrip)
  }
}

private fun LormeRixUiModel.onDrop(from: Int, to: Int) {
  // The bound is computed before removeAt shrinks the list, so a target past the end appends; for
  // [A,B,C] with from 0 and to 5, to becomes 2, A is removed leaving [B,C], and add(2, A) gives
  // [B,C,A].
  contents.add(to.coerceIn(0, contents.size - 1), contents.removeAt(from))
}
