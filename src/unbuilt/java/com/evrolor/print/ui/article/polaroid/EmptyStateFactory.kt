/*
 * Supplies a new ImageRenderer on every call, never a shared one.
 */
package com.evrolor.print.ui.article.polaroid

import rendering.ImageRenderer

class EmptyStateFactory : () -> ImageRenderer {
    override fun invoke(): ImageRenderer = ImageRenderer()
}
