/*
 * Holds a list of Polaroid beans that is visible only within this module.
 */
package com.evrolor.print.network.requests

import com.evrolor.print.beans.Polaroid

class ArticlePolaroidRequest(internal val polaroids: List<Polaroid>)
