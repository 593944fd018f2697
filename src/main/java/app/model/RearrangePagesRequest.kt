/*
 * Pairs a last-update timestamp with an ordered list of page rearrangement instructions.
 */
package app.model

data class RearrangePagesRequest(
  private val lastUpdate: Long,
  private val instructions: List<RearrangePageInstruction>
)
