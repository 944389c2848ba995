/*
 * Checks XPath against a small kDOM tree parsed from a fixed XML string; setUp builds a fresh
 * document before each test and gets the XPath through the provider and factory chain.
 */
package ricoh.rxop.rxcommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.StringReader;

import org.junit.Before;
import org.junit.Test;
import org.kxml2.io.KXmlParser;
import org.kxml2.kdom.Document;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

public class XPathTest
{
	/**
	 * The tabs and newlines become text children, which the element-only matching in XPath skips.
	 */
	private static final String XML = "<list>\n" +
		"\t<header><name>main</name></header>\n" +
		"\t<devices>\n" +
		"\t\t<device><id>1</id><module></module></device>\n" +
		"\t\t<device><id>2</id></device>\n" +
		"\t</devices>\n" +
		"</list>";

	private Document document;

	private XPath xpath;

	@Before
	public void setUp() throws Exception
	{
		KXmlParser parser = new KXmlParser();
		parser.setInput(new StringReader(XML));
		document = new Document();
		document.parse(parser);
		xpath = new XPathFactoryProvider(this).newInstance().newXPath();
	}

	@Test
	public void absolutePathFindsNodeFromDocumentAndFromAnyElement() throws Exception
	{
		Element devices = (Element)xpath.evaluate("/list/devices", document, XPath.NODE);
		assertEquals("devices", devices.getName());
		Node header = (Node)xpath.evaluate("list/header", document, XPath.NODE);
		// From the header element, an absolute path climbs to its root first, so it finds the same
		// devices element.
		assertSame(devices, xpath.evaluate("/list/devices", header, XPath.NODE));
	}

	@Test
	public void relativePathListsEveryMatchingChild() throws Exception
	{
		Node devices = (Node)xpath.evaluate("/list/devices", document, XPath.NODE);
		XPathNodeList list = (XPathNodeList)xpath.evaluate("device", devices, XPath.NODESET);
		assertEquals(2, list.getLength());
		// Item 1 is the second device, whose id text is "2".
		assertEquals("2", xpath.evaluate("id", list.item(1)));
		// A null start node yields an empty list, not an exception.
		assertEquals(0, ((XPathNodeList)xpath.evaluate("device", null, XPath.NODESET)).getLength());
	}

	@Test
	public void textOfFirstMatchEmptyOrMissing() throws Exception
	{
		Node device = (Node)xpath.evaluate("list/devices/device", document, XPath.NODE);
		assertEquals("1", xpath.evaluate("id", device));
		// An element with no text children gives "" rather than null.
		assertEquals("", xpath.evaluate("module", device));
		assertNull(xpath.evaluate("modelname", device));
	}

	@Test
	public void emptyStepOrOtherReturnTypeIsRefused()
	{
		// Each path splits into at least one empty step, e.g. "list/" keeps its trailing empty
		// step because split is given -1.
		String[] paths = {"", "/", "list//header", "list/"};
		for(int i = 0; i < paths.length; i++)
		{
			try
			{
				xpath.evaluate(paths[i], document);
				fail("accepted " + paths[i]);
			}
			catch(EvaluationException expected)
			{
			}
		}
		try
		{
			// 1 is neither NODESET (3) nor NODE (4).
			xpath.evaluate("list", document, 1);
			fail("accepted return type 1");
		}
		catch(EvaluationException expected)
		{
		}
	}
}
