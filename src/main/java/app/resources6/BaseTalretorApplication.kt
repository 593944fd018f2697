package app.resources6

import com.evrolor.common.base.BaseApplication
import com.evrolor.common.utils.CommonSPManager

/**
 * The journal app's Application base under its Hilt base (InjectingApplication): the common
 * module's BaseApplication with the journal's shared preferences and user agent name.
 */
abstract class BaseTalretorApplication : BaseApplication() {

    private val commonSPManager by lazy { CommonSPManager(this) }

    override fun commonSPManager(): CommonSPManager = commonSPManager

    override fun appUserAgentPrefix(): String = "talretor"
}
