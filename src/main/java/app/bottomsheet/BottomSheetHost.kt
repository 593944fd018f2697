/*
 * Composable host that wraps screen content in a modal bottom sheet layout and publishes a
 * BottomSheetController through LocalBottomSheetState, so descendants can drive the sheet. The
 * controller reports the chosen Marker through onBottomSheetUpdated, which stores it in remembered
 * state. The sheet then renders bottomSheetLayout for that marker. The default sheet state starts
 * hidden, skips the half-expanded stop and refuses any change to HalfExpanded.
 */
package app.bottomsheet

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import app.theme2.Radius

/**
 * Defaults to null, so code reading it outside a BottomSheetHost gets no controller and must
 * handle that case.
 */
val LocalBottomSheetState = compositionLocalOf<BottomSheetController?> { null }

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheetHost(
    	   modifier: Modifier = Modifier,
    	   coroutineScope: CoroutineScope = rememberCoroutineScope(),
    	   sheetState: ModalBottomSheetState = rememberModalBottomSheetState(
        	   initialValue = ModalBottomSheetValue.Hidden,
        	   confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
        	   skipHalfExpanded = true
    	   ),
    	   bottomSheetLayout: @Composable (marker: Marker) -> Unit,
    	   content: @Composable () -> Unit,
) {
    	   var sheetContent by remember {
        	   mutableStateOf<Marker?>(null)
    	   }
    	   // Pass this down to the sheet caller
    	   val bottomSheetState = BottomSheetController(
        	   bottomSheetState = sheetState,
        	   coroutineScope = coroutineScope,
        	   onBottomSheetUpdated = { sheetContent = it },
    	   )

    	   CompositionLocalProvider(LocalBottomSheetState provides bottomSheetState) {
        	   ModalBottomSheetLayout(
            	   sheetContent = {
                	   sheetContent?.let {
                    	   bottomSheetLayout(it)
                    	   // Back presses are intercepted only while the sheet is visible, and are
                    	   // handed to the controller's runWhenHidden.
                    	   BackHandler(
                        	   enabled = sheetState.isVisible,
                    	   ) {
                        	   bottomSheetState.runWhenHidden()
                    	   }
                	   } ?: Spacer(Modifier.height(1.dp))
            	   },
            	   modifier = modifier.fillMaxWidth(),
            	   sheetShape = RoundedCornerShape(topStart = Radius.XL.dp, topEnd = Radius.XL.dp),
            	   sheetState = sheetState,
        	   ) {
            	   content()
        	   }
    	   }

}
