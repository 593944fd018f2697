package common

/**
 * Thrown where code meets a type (of view or of product) that it has no handling for.
 */
class UnknownViewTypeException(message: String) : RuntimeException(message)
