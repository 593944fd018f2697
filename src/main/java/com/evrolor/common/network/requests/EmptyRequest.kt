/*
 * Request class with no fields or members, so its instances carry no data.
 */
package com.evrolor.common.network.requests

class EmptyRequest
