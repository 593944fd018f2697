/*
 * Marker interface that declares no members for implementers to provide.
 */
package com.evrolor.print.beans

interface ProductionPage
