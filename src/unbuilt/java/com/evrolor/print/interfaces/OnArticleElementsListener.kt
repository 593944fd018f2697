package com.evrolor.print.interfaces

import com.evrolor.print.beans.elements.ElementItem

interface OnArticleElementsListener {

    /**
     * Raise event when user adds an element
     */
    fun onAddElement(type: ElementItem.ElementType)
}
