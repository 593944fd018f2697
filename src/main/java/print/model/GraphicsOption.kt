/*
 * Models whether graphic elements are present: WithGraphics wraps a response, NoGraphics is a
 * singleton, and hasGraphics tells them apart.
 */
package print.model

sealed class GraphicsOption {

  val hasGraphics
    get() = when (this) {
      is WithGraphics -> true
      is NoGraphics -> false
    }

  class WithGraphics(val value: GraphicElementsResponse) : GraphicsOption()
  object NoGraphics : GraphicsOption()

  companion object {

    fun mock(withGraphics: Boolean) = if (withGraphics) WithGraphics(GraphicElementsResponse.mock()) else NoGraphics
  }
}
