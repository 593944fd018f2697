/*
 * Marks Dagger bindings that exist once per LormeRixComponent instance.
 */
package com.evrolor.talretor.ui.lormerix

import javax.inject.Scope

@Scope
@kotlin.annotation.Retention
annotation class MangeEntryScope
