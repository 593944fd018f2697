/*
 * Renders a horizontally centered column with a fixed gap above a square animation. The animation
 * resource and play flag are fixed when the instance is built, so changing either one needs a new
 * instance.
 */
package ui.signupoptions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.animation.TalretorLottieAnimation
import f0.h_2

// Composable content that shows a top spacer and the sign-up animation
internal class SignUpFullScreenContent(
    private val animationRes: Int,
    private val playAnimation: Boolean,
) : @Composable h_2.() -> Unit
{

    @Composable
    override fun invoke(scope: h_2) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // An 81dp gap pushes the 111dp animation down from the top of the column.
            Spacer(modifier = Modifier.height(81.dp))
            TalretorLottieAnimation(
                modifier = Modifier.size(111.dp),
                rawRes = animationRes,
                playAnimation = playAnimation
            )
        }
    }

}
