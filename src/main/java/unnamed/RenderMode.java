/*
 * Enum of three constants, AUTOMATIC, HARDWARE and SOFTWARE, with no state.
 */
package unnamed;

public enum RenderMode {
  AUTOMATIC,
  HARDWARE,
  SOFTWARE,
}
