// Stand-in for the showviewer filter: small DOM lookups over POI's XML (by local name).
package com.tf.showviewer.filter;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.util.ArrayList;
import java.util.List;

final class Dom {

	static final String R_NS = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
	static final String P14_NS = "http://schemas.microsoft.com/office/powerpoint/2010/main";
	static final String P_NS = "http://schemas.openxmlformats.org/presentationml/2006/main";

	private Dom() {
	}

	/** The child elements of the node. */
	static List<Element> children(Node parent) {
		List<Element> list = new ArrayList<Element>();
		for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				list.add((Element) n);
			}
		}
		return list;
	}

	/** The child elements with the local name. */
	static List<Element> children(Node parent, String localName) {
		List<Element> list = children(parent);
		list.removeIf(e -> !localName.equals(name(e)));
		return list;
	}

	/** The first child element with the local name, or null. */
	static Element child(Node parent, String localName) {
		for (Element e : children(parent)) {
			if (localName.equals(name(e))) {
				return e;
			}
		}
		return null;
	}

	/** Follows a path of child local names; null when a step is missing. */
	static Element path(Node parent, String... names) {
		Node n = parent;
		for (String name : names) {
			n = child(n, name);
			if (n == null) {
				return null;
			}
		}
		return (Element) n;
	}

	static String name(Node n) {
		return n.getLocalName() != null ? n.getLocalName() : n.getNodeName().replaceFirst(".*:", "");
	}

	/** The attribute without namespace, or null when absent. */
	static String attr(Element e, String name) {
		return e != null && e.hasAttribute(name) ? e.getAttribute(name) : null;
	}

	static String attr(Element e, String ns, String name) {
		return e != null && e.hasAttributeNS(ns, name) ? e.getAttributeNS(ns, name) : null;
	}

	static Boolean bool(String s) {
		return s == null ? null : Boolean.valueOf("1".equals(s) || "true".equalsIgnoreCase(s) || "on".equals(s));
	}

	static Long toLong(String s) {
		try {
			return s == null ? null : Long.valueOf(s.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	static Integer toInt(String s) {
		Long l = toLong(s);
		return l == null ? null : Integer.valueOf(l.intValue());
	}

	/** The element's text (XMLBeans' DOM has no getTextContent), or null. */
	static String text(Element e) {
		if (e == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
				sb.append(n.getNodeValue());
			}
		}
		return sb.toString();
	}
}
