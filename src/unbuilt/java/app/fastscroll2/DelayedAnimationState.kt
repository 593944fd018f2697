/*
 * Maps callbacks onto ViewAnimator2. Loading and retry animate the view in, success jumps straight
 * to the target state, and error and empty animate there after the delay.
 */
package app.fastscroll2

class DelayedAnimationState(
    private val animationManager: ViewAnimator2
) : ViewCallbacks {

    override fun onLoading() {
        animationManager.animateIn()
    }

    override fun onSuccess() {
        animationManager.applyState()
    }

    override fun onError() {
        animationManager.animateAfterDelay()
    }

    override fun onEmpty() {
        animationManager.animateAfterDelay()
    }

    override fun onRetry() {
        animationManager.animateIn()
    }
}
