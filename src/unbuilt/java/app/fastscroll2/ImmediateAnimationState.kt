/*
 * Like DelayedAnimationState, except that empty and retry do nothing. A delayed animation that is
 * already pending therefore survives both calls.
 */
package app.fastscroll2

class ImmediateAnimationState(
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
    }

    override fun onRetry() {
    }
}
