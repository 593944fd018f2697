/*
 * Contract for any object that can supply a PrintSubComponent instance.
 */
package com.evrolor.print.di

interface PrintSubComponentProvider {
    fun providesPrintSubComponent(): PrintSubComponent
}
