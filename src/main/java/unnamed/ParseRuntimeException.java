/*
 * Unchecked exception with an optional message and no cause, so methods that throw it need not
 * declare it.
 */
package unnamed;

public class ParseRuntimeException extends RuntimeException {
  private static final long serialVersionUID = -7288819855864183578L;

  public ParseRuntimeException() {}

  public ParseRuntimeException(String message) {
    super(message);
  }
}
