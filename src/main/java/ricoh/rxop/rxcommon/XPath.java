package ricoh.rxop.rxcommon;

import java.util.ArrayList;

import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

/**
 * Evaluates paths of element names separated by '/' on a kDOM tree. The return types follow
 * javax.xml.xpath (NUMBER, STRING, BOOLEAN, NODESET, NODE): 3 is a node list, 4 a single node.
 */
final class XPath
{
	static final int NODESET = 3;

	static final int NODE = 4;

	/**
	 * Only NODESET and NODE are accepted; any other type throws before the tree is searched. NODE
	 * gives the first match in document order, or null.
	 */
	Object evaluate(String expression, Node item, int returnType) throws EvaluationException
	{
		if(returnType != NODESET && returnType != NODE)
			throw new EvaluationException("Unsupported return type " + returnType + " for " + expression);

		ArrayList matches = select(expression, item);
		if(returnType == NODESET) return new XPathNodeList(matches);
		return matches.isEmpty()? null: matches.get(0);
	}

	// The text of the first element matched, or null when none is.
	String evaluate(String expression, Node item) throws EvaluationException
	{
		Element element = (Element)evaluate(expression, item, NODE);
		if(element == null) return null;

		StringBuffer text = new StringBuffer();
		for(int i = 0; i < element.getChildCount(); i++)
		{
			// Only direct text children count, so text inside nested elements is left out.
			if(element.isText(i)) text.append(element.getText(i));
		}
		return text.toString();
	}

	// A relative path starts from the child elements of item, an absolute one from its document.
	private static ArrayList select(String expression, Node item) throws EvaluationException
	{
		boolean absolute = expression.startsWith("/");
		// The -1 limit keeps trailing empty steps, so "list/" is refused instead of read as
		// "list"; "" and "/" give one empty step.
		String[] steps = (absolute? expression.substring(1): expression).split("/", -1);
		// Checked before searching, so a malformed path throws even when item is null.
		for(int s = 0; s < steps.length; s++)
		{
			if("".equals(steps[s])) throw new EvaluationException("Empty step in path " + expression);
		}

		ArrayList nodes = new ArrayList();
		// A null item selects nothing, so the result is an empty list or null.
		if(item != null) nodes.add(absolute && item instanceof Element? ((Element)item).getRoot(): item);
		for(int s = 0; s < steps.length; s++)
		{
			ArrayList next = new ArrayList();
			for(int n = 0; n < nodes.size(); n++)
			{
				Node node = (Node)nodes.get(n);
				// Each step goes down exactly one level and matches names exactly; text children
				// and other node types are skipped.
				for(int i = 0; i < node.getChildCount(); i++)
				{
					if(node.getType(i) == Node.ELEMENT && steps[s].equals(node.getElement(i).getName()))
						next.add(node.getElement(i));
				}
			}
			nodes = next;
		}
		return nodes;
	}
}
