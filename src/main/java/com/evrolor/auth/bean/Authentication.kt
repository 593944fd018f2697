/*
 * One entry of a profile's authentications list: a service name, its user id and rights.
 */
package com.evrolor.auth.bean

class Authentication(var service: String, var serviceUserId: String, var rights: Int)
