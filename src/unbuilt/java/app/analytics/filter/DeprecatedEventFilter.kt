/*
 * Strips analytics data that the app settings mark as deprecated: whole events whose names are
 * listed, and listed parameters of other events. enable turns filtering on and loads the rules;
 * until then both filter methods leave their input alone. Each entry point returns early when
 * rg.CrashShield.isObjectCrashing reports true and hands thrown errors to
 * rg.CrashShield.handleError.
 */
package app.analytics.filter

import org.json.JSONObject

object DeprecatedEventFilter {
        private var enabled = false
        /**
         * Parameter-stripping rules, one per event in the config that is not marked as deprecated
         * whole.
         */
        private val deprecatedEvents: MutableList<DeprecatedEvent> = mutableListOf()
        /**
         * Names of events dropped whole; filled by loadConfig and reset on each reload there.
         */
        private val deprecatedEventNames = mutableSetOf<String>()

        @JvmStatic
        public fun enable(){
            if (rg.CrashShield.isObjectCrashing(DeprecatedEventFilter::class.java)) {
            return
        }

        try {
            enabled = true
            // Calling enable again reloads the rules from the current settings.
            loadConfig()
        } catch (e :Throwable) {
            rg.CrashShield.handleError(e, DeprecatedEventFilter::class.java)
        }
        }

        @JvmStatic
        public fun removeDeprecatedParams(parameters:MutableMap<String,String>,eventName:String){
        if (rg.CrashShield.isObjectCrashing(DeprecatedEventFilter::class.java)) {
            return
        }

        try {
            if (!enabled) return

            // Keys are copied so removing from parameters does not disturb the loop, and the rules
            // are copied so the loop reads a snapshot instead of the list loadConfig clears.
            val parameterKeys = parameters.keys.toList()
            val iterator = deprecatedEvents.toList().iterator()

            while (iterator.hasNext()) {
                val deprecatedEvent = iterator.next()
                if (deprecatedEvent.eventName != eventName) continue

                // Example: with a rule for purchase listing coupon, parameters {coupon, value} on
                // a purchase event become {value}; other events are untouched.
                for (key in parameterKeys) {
                    if (deprecatedEvent.deprecateParams.contains(key)) {
                        parameters.remove(key)
                    }
                }
            }

        } catch (e :Throwable) {
            rg.CrashShield.handleError(e, DeprecatedEventFilter::class.java)
        }
        }

        @JvmStatic
        public fun removeDeprecatedEvents(events: MutableList<zf.AppEvent>) {
            if (rg.CrashShield.isObjectCrashing(DeprecatedEventFilter::class.java)) {
                return
            }

            try {
                if (!enabled) return

                // Matching events are removed from the caller's list in place, so that list must
                // support removal through its iterator.
                val iterator = events.iterator()
                while (iterator.hasNext()) {
                    val event = iterator.next()
                    if (deprecatedEventNames.contains(event.name)) {
                        iterator.remove()
                    }
                }

            } catch (e :Throwable) {
                rg.CrashShield.handleError(e, DeprecatedEventFilter::class.java)
            }
        }

        @Synchronized
        private fun loadConfig(){
            if (rg.CrashShield.isObjectCrashing(this)) {
            return
        }

        try {
            // With no settings or an empty raw JSON the previous rules stay; the lists are cleared
            // only after the JSON string has parsed.
            val settings = mg.Face.getAppSettings(yf.ProductFormat.applicationId(), false) ?: return

            val rawJsonString = settings.rawJson
            if (rawJsonString?.isNotEmpty() == true) {
                val json = JSONObject(rawJsonString)

                // Both the parameter rules and the event names are reset on each reload.
                deprecatedEvents.clear()
                deprecatedEventNames.clear()

                // Each top-level key is an event name: is_deprecated_event set to true drops the
                // whole event, otherwise deprecated_param lists the parameters to strip, with none
                // when it is absent.
                for(key in json.keys()){
                    // getJSONObject throws for a non-object value; that exception ends the loop in
                    // the empty Exception handler, keeping the rules read so far, and only other
                    // Throwables reach handleError.
                    val eventJsonObject = json.getJSONObject(key)
                    if(eventJsonObject !=null){
                        if(eventJsonObject.optBoolean("is_deprecated_event")){
                            deprecatedEventNames.add(key)
                        }else{
                            val deprecatedParamJsonArray = eventJsonObject.optJSONArray("deprecated_param")
                            val deprecatedParamArray = mutableListOf<String>()
                            val deprecatedEvent = DeprecatedEvent(key,deprecatedParamArray)
                            if(deprecatedParamJsonArray != null){
                                deprecatedEvent.deprecateParams = mg.JsonUtils.toStringList(deprecatedParamJsonArray)
                            }
                            deprecatedEvents.add(deprecatedEvent)
                        }
                    }
                }
            }

        } catch (ex:Exception){

        } catch (e :Throwable) {
            rg.CrashShield.handleError(e, this)
        }

        }

    /**
     * deprecateParams is a var because loadConfig replaces it after construction when
     * deprecated_param is present.
     */
    class DeprecatedEvent(val eventName:String,var deprecateParams:List<String>) {

    }
}
