package ricoh.rxop.rxcommon;

/**
 * Thrown when XPath cannot evaluate an expression
 */
class EvaluationException extends Exception
{
	/**
	 * Messages from XPath name the failing path or return type.
	 */
	EvaluationException(String message)
	{
		super(message);
	}
}
