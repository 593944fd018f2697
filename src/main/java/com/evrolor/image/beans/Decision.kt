/*
 * Bundles a condition with optional confirmation resources, tracking texts and style.
 */
package com.evrolor.image.beans

import com.evrolor.common.bean.Condition

class Decision(
    val condition: Condition,
    val confirmation: DialogResIds?,
    val tracking: DialogTexts?,
    val style: DialogStyle? = null,
)
