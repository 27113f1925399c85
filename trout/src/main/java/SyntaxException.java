/**
 * Unchecked exception carrying a syntax error message, so methods that throw it need not declare
 * it.
 */
public class SyntaxException extends RuntimeException {
	public SyntaxException(String message) {
		super(message);
	}
}
