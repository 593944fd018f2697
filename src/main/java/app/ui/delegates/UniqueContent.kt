package app.ui.delegates

interface UniqueContent {
    val uniqueId: String
    abstract class IdentifiableHelper {
        companion object {
            /**
             * Returns the same instance unchanged and adds no wrapper.
             */
            @JvmStatic
            fun wrap(uniqueContent: UniqueContent): UniqueContent {
                return uniqueContent
            }
        }
    }
}
