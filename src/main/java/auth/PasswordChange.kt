package auth

/** The password changed request */
class PasswordChange(val oldpassword: String, val password: String)
