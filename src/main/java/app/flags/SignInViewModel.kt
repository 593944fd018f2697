/*
 * Holds the sign-in form as a UiState-wrapped model and enables the sign-in button only when both
 * the email and password text are non-empty. Each field update copies the loaded model with the
 * new input and the recomputed flag, and updates are ignored while the state is not Loaded. signIn
 * starts loading, stops early if there is no data or the button is disabled, and otherwise calls
 * the auth helper, then sets isLoading to true before finishing loading. The screen is reported
 * for analytics under the login event name.
 */
package app.flags

import analytics.EventTracker
import analytics.Trackable
import androidx.lifecycle.ViewModel
import app.auth.AuthHelper
import app.base.SafeStateFlow
import com.evrolor.auth.AuthConst
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.finishLoading
import com.evrolor.common.ui.state.resetState
import com.evrolor.common.ui.state.startLoading
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import customviews.TextFieldInput
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SignInViewModel @Inject constructor(
    	   private val trackingHelper: EventTracker,
    	   private val authHelper: AuthHelper,
) : ViewModel(), Trackable {
    	   /**
    	    * Starts already Loaded with empty inputs and a disabled button, so field updates apply
    	    * immediately.
    	    */
    	   private val mutableUiState = SafeStateFlow(MutableStateFlow<UiState<SignInScreenUiModel>>(
        	   UiState.Loaded(
            	   SignInScreenUiModel(
                	   email = TextFieldInput(),
                	   password = TextFieldInput(),
                	   isSignInButtonEnabled = false,
            	   ),
        	   )
    	   ))
    	   val uiState = mutableUiState.asStateFlow()

    	   private val mutableIsLoading = MutableStateFlow(false)
    	   val isLoading = mutableIsLoading.asStateFlow()

    	   /**
    	    * Example: email "a" with an empty password gives false, while both fields of one
    	    * character or longer give true.
    	    */
    	   private fun hasCredentials(email: String, password: String): Boolean {
        	   return (email.length > 0 && password.length > 0)
    	   }

    	   fun resetForm() {
        	   mutableUiState.resetState(null)
    	   }

    	   fun updateEmail(email: TextFieldInput) {
        	   mutableUiState.update { state ->
            	   when (state) {
                	   is UiState.Loaded -> {
                    	   val newState = state.data.copy(
                        	   email = email,
                        	   isSignInButtonEnabled = hasCredentials(email.value.text, state.data.password.value.text),
                    	   )
                    	   UiState.Loaded(newState)
                	   }
                	   else -> state
            	   }
        	   }
    	   }

    	   fun updatePassword(password: TextFieldInput) {
        	   mutableUiState.update { state ->
            	   when (state) {
                	   is UiState.Loaded -> {
                    	   val newState = state.data.copy(
                        	   password = password,
                        	   isSignInButtonEnabled = hasCredentials(state.data.email.value.text, password.value.text),
                    	   )
                    	   UiState.Loaded(newState)
                	   }
                
                	   else -> state
            	   }
        	   }
    	   }

    	   fun signIn(): Job {
        	   return mutableUiState.launchInScope {
            	   mutableUiState.startLoading()

            	   // Data is null when the state carries no model. Each early return still calls
            	   // finishLoading to balance the startLoading above.
            	   val currentState = mutableUiState.value.data ?: run {
                	   mutableUiState.finishLoading()
                	   return@launchInScope
            	   }
            	   // Rechecks the flag stored in state rather than the fields, so a sign-in
            	   // request that arrives with an empty field does nothing.
            	   if (!currentState.isSignInButtonEnabled) {
                	   mutableUiState.finishLoading()
                	   return@launchInScope
            	   }

            	   val result = authHelper.login(currentState.email.value.text, currentState.password.value.text)
            	   result.map()
            	   // isLoading is a separate flow from the UiState loading flag, and is set only
            	   // after login returns.
            	   mutableIsLoading.value = true
            	   mutableUiState.finishLoading()
        	   }
    	   }

    	   /**
    	    * Trackable members: the event name comes from AuthConst, and no extra properties are
    	    * sent.
    	    */
    	   override fun getEventName(): String = AuthConst.ANALYTICS_VALUE_SCREEN_LOGIN
    	   override fun getTracker(): EventTracker = trackingHelper
    	   override fun getProperties(): Map<String, Any>? = null
}
