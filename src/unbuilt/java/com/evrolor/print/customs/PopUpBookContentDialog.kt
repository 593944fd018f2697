/*
 * Creates an AppCompat dialog and passes the given content selection to init, which leaves the
 * dialog unchanged.
 */
package com.evrolor.print.customs

import android.content.Context

import androidx.appcompat.app.AppCompatDialog

import com.evrolor.print.beans.ContentSelection

class PopUpBookContentDialog : AppCompatDialog {

    constructor(context: Context, content: ContentSelection) :  super(context) {
        init(content)
    }

    private fun init(content: ContentSelection) {
    }

}
