/*
 * Compose building blocks for a sign-up form: an email field, a password field with a visibility
 * toggle and an optional length counter, a circular profile photo picker, and a Glide-backed image
 * loader. The two text fields keep their values in the caller, which passes the current
 * TextFieldInput in and gets each edit back through a callback; only the password visibility flag
 * lives inside the component. ProfileImage hands its uri to UrlDisplay as a string, and UrlDisplay
 * turns that url into a Glide request.
 */
package app.auth.ui

import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import common.R as CommonR
import resources.R
import customviews.TextFieldInput
import textfield.TextInputField
import textfield.TrailingIconTextInputField
import app.theme2.talretorColors
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * The default FocusRequester is remembered, so it stays the same across recompositions; a caller
 * can pass its own requester to focus this field from outside.
 */
@Composable
fun EmailInput(
    modifier: Modifier = Modifier,
    email: TextFieldInput,
    onEmailChange: (TextFieldInput) -> Unit,
    focusRequester: FocusRequester = remember { FocusRequester() },
) {
    val focusManager = LocalFocusManager.current

    // Pressing Next on the keyboard moves focus to the next focusable element on screen rather
    // than submitting anything.
    TextInputField(
        modifier = modifier.focusRequester(focusRequester),
        label = stringResource(R.string.main_email),
        input = email,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Next
        ),
        keyboardActions = KeyboardActions(
            onNext = { focusManager.moveFocus(FocusDirection.Next) }
        ),
        onValueChange = onEmailChange
    )
}

/**
 * Unlike EmailInput, this field reports a keyboard action through onSubmit, which gets the
 * password value held when this composition ran.
 */
@Composable
fun PasswordInput(
    modifier: Modifier = Modifier,
    password: TextFieldInput,
    showCounter: Boolean = false,
    label: String = stringResource(R.string.main_password),
    imeAction: ImeAction = ImeAction.Done,
    onSubmit: (TextFieldInput) -> Unit = {},
    onPasswordChange: (TextFieldInput) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // Starts hidden; remember keeps the flag across recompositions but not once the component
    // leaves the composition.
    var passwordVisible by remember { mutableStateOf(false) }
    // The caller's input is copied with bottomSuffix set to the text length when showCounter is
    // true, so "hunter2" shows "7"; otherwise the suffix is null.
    TrailingIconTextInputField(
        modifier = modifier,
        label = label,
        input = password.copy(
            bottomSuffix = if (showCounter) password.value.text.length.toString() else null
        ),
        visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Password,
            imeAction = imeAction
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                if (imeAction == ImeAction.Done) {
                    // With the Done action the field gives up focus and then onSubmit runs.
                    focusManager.clearFocus()
                } else if (imeAction == ImeAction.Next) {
                    focusManager.moveFocus(FocusDirection.Next)
                }
                onSubmit(password)
            }
        ),
        onValueChange = onPasswordChange,
        trailingIcon = {
            Icon(
                painter = painterResource(if (passwordVisible) R.drawable.icon_hide_v2 else R.drawable.icon_show_v2),
                contentDescription = null,
                modifier = Modifier
                    .size(with(LocalDensity.current) { 16.sp.toDp() })
                    .clickable(onClick = { passwordVisible = !passwordVisible }),
                tint = talretorColors.icon.secondary,
            )
        }
    )
}

/**
 * Children of the outer Box are drawn in order: the tinted circle with the camera icon, then the
 * photo when a uri is set, then the pen badge on top of both; the whole area is one click target.
 */
@Composable
fun ProfileImage(
    modifier: Modifier = Modifier,
    uri: Uri? = null,
    onPhotoClick: () -> Unit
) {
    Box(
        modifier = modifier.clickable(onClick = { onPhotoClick() }),
        contentAlignment = Alignment.TopStart
    ) {
        // matchParentSize makes this circle follow the size given through the caller's modifier
        // instead of adding to it.
        Box(
            modifier = Modifier
                .matchParentSize()
                .clip(CircleShape)
                .background(talretorColors.accent.light),
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                painter = painterResource(R.drawable.icon_camera_streamline_v2),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .align(Alignment.Center),
                tint = talretorColors.icon.primary
            )
        }
        // With a null uri, nothing covers the camera placeholder.
        uri?.let {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .clip(CircleShape),
                contentAlignment = Alignment.TopStart
            ) {
                // Crop scales the photo to fill the circle, cutting off whatever overflows it.
                UrlDisplay(
                    url = uri.toString(),
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )
            }
        }
        // The badge is not given the parent's size, so it is only as large as the icon plus its
        // 6dp padding and sits at the bottom-end corner.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(talretorColors.accent.main)
                .align(Alignment.BottomEnd),
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                painter = painterResource(R.drawable.icon_pen_v2),
                contentDescription = null,
                modifier = Modifier.padding(6.dp),
                tint = talretorColors.accent.onMain
            )
        }
    }
}

/**
 * Wraps GlideImage so that callers pass a url string and the usual image parameters, and get the
 * svg request tweak described below.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun UrlDisplay(
    url: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null,
    placeholder: Int = CommonR.drawable.welcome_discount_header_20,
) {
    // Previews do not load remote images
    val inspectionMode = LocalInspectionMode.current
    // The transform is remembered per url so GlideImage gets the same lambda across
    // recompositions; only a url change builds a new one. A url ending in ".svg" gets the extra
    // no-disk-cache step on its request, any other url (or null) passes the builder through unchanged.
    val requestBuilder = remember(url) {
        { requestBuilder: RequestBuilder<Drawable> ->
            if (url != null && url.endsWith(".svg"))
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE)
            else requestBuilder
        }
    }
    // In inspection mode the model is null, so no request is made and the previewed layout shows
    // no remote image.
    GlideImage(
        model = if (inspectionMode) null else url,
        contentDescription = contentDescription,
        modifier = modifier,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter,
        requestBuilderTransform = requestBuilder,
    )
}
