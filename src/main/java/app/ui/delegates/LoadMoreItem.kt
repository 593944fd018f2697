/*
 * All instances share one unique id, the class name, so diffs match them.
 */
package app.ui.delegates

class LoadMoreItem : UniqueContent {
    override fun getUniqueId(): String = LoadMoreItem::class.java.simpleName
}
