package util

// Moves the first `positions` elements to the end of the list.
fun <T> List<T>.rotateList(positions: Int): List<T> {
    // A positions value outside 0..size makes slice throw; for example, rotating [a,b,c] by 1
    // gives [b,c,a].
    if (positions == 0) return this

    val newList = mutableListOf<T>()
    val rightPart = slice(positions until size)
    val leftPart = slice(0 until positions)

    newList.addAll(rightPart)
    newList.addAll(leftPart)

    return newList
}
