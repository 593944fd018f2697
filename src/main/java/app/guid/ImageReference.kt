/*
 * Pairs an image guid with its url, both visible only inside the module.
 */
package app.guid

class ImageReference(
    internal val guid: String,
    internal val url: String,
)
