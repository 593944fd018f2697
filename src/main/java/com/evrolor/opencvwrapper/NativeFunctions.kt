/*
 * Native declarations: createMat returns a Long handle that deleteMat takes back.
 */
package com.evrolor.opencvwrapper

external fun createMat(): Long
external fun deleteMat(ptr : Long)
