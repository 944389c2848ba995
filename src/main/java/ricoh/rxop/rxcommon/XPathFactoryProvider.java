package ricoh.rxop.rxcommon;

/**
 * Hands out XPathFactory instances to the object that asks for them
 */
final class XPathFactoryProvider
{
	/**
	 * The owner is not kept; any object may be passed.
	 */
	XPathFactoryProvider(Object owner)
	{
	}

	XPathFactory newInstance()
	{
		return new XPathFactory();
	}
}
