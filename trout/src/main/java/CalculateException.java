/**
 * Unchecked exception for evaluation failures, which the graph adapters turn into NaN.
 */
public class CalculateException extends RuntimeException {
	public CalculateException(String message) {
		super(message);
	}
}
