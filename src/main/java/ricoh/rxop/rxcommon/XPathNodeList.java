package ricoh.rxop.rxcommon;

import java.util.ArrayList;

import org.kxml2.kdom.Node;

/**
 * The elements that an XPath expression matched, in document order
 */
final class XPathNodeList
{
	private final ArrayList nodes;

	/**
	 * The list is kept, not copied, so later changes to it show through here.
	 */
	XPathNodeList(ArrayList nodes)
	{
		this.nodes = nodes;
	}

	int getLength()
	{
		return nodes.size();
	}

	Node item(int index)
	{
		return (Node)nodes.get(index);
	}
}
