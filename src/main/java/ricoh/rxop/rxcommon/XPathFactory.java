package ricoh.rxop.rxcommon;

/**
 * Makes XPath processors
 */
final class XPathFactory
{
	/**
	 * XPath has no fields, so a new processor costs little and shares nothing.
	 */
	XPath newXPath()
	{
		return new XPath();
	}
}
