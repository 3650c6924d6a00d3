/*
 * Builds small test decks with POI and writes them to a file, splicing extra slide XML into the
 * saved package. Slides, boxes, text boxes and tables come from POI calls on the shared
 * XMLSlideShow. xml() records per-slide fragments, and transition() and clickEntrances() build
 * such fragments as strings. write() saves the show to memory, copies every zip entry to the file
 * and, for slides with recorded XML, inserts that XML after p:clrMapOvr. Fragments only reach the
 * file through write(), so xml() must be called before it.
 */
package com.tf.xshow;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.geom.Rectangle2D;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.poi.sl.usermodel.ShapeType;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFAutoShape;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.apache.poi.xslf.usermodel.XSLFTable;
import org.apache.poi.xslf.usermodel.XSLFTextBox;

/**
 * Writes the small decks the tests open: POI makes the slides, and slide XML that POI does not
 * write (p:transition, p:timing) is put in after saving.
 */
public final class Decks {

	/**
	 * There is one show per Decks, and getShow hands out this same instance, so callers can add
	 * slides to it directly.
	 */
	private final XMLSlideShow show = new XMLSlideShow();
	/**
	 * Keyed by 1-based slide number, which matches the number in the slide part name.
	 */
	private final Map<Integer, String> extra = new HashMap<>();

	public Decks() {
		// A page of 720 by 540 points.
		show.setPageSize(new Dimension(720, 540));
	}

	public XSLFSlide slide(Color background) {
		XSLFSlide slide = show.createSlide();
		if (background != null) {
			// The slide's own p:bg: POI's getBackground() would change the shared layout's.
			org.openxmlformats.schemas.presentationml.x2006.main.CTBackgroundProperties bg =
					slide.getXmlObject().getCSld().addNewBg().addNewBgPr();
			// RGB bytes taken from the colour; alpha is not written.
			bg.addNewSolidFill().addNewSrgbClr().setVal(new byte[] { (byte) background.getRed(),
					(byte) background.getGreen(), (byte) background.getBlue() });
			bg.addNewEffectLst();
		}
		return slide;
	}

	public static XSLFAutoShape box(XSLFSlide slide, Color fill, double x, double y, double w, double h) {
		XSLFAutoShape box = slide.createAutoShape();
		box.setShapeType(ShapeType.RECT);
		box.setAnchor(new Rectangle2D.Double(x, y, w, h));
		box.setFillColor(fill);
		return box;
	}

	public static XSLFTextBox text(XSLFSlide slide, String text, double x, double y) {
		XSLFTextBox box = slide.createTextBox();
		box.setAnchor(new Rectangle2D.Double(x, y, 300, 40));
		box.setText(text);
		return box;
	}

	public static XSLFTable table(XSLFSlide slide, Color cellFill, double x, double y) {
		XSLFTable table = slide.createTable(2, 2);
		table.setAnchor(new Rectangle2D.Double(x, y, 200, 80));
		for (int r = 0; r < 2; r++) {
			table.getRows().get(r).setHeight(40);
			for (int c = 0; c < 2; c++) {
				// Set on every pass of the row loop; each column ends at 100 points, which gives
				// 200 by 80 to match the anchor.
				table.setColumnWidth(c, 100);
				table.getCell(r, c).setText("R" + (r + 1) + "C" + (c + 1));
				table.getCell(r, c).setFillColor(cellFill);
			}
		}
		return table;
	}

	/** Adds slide XML after p:clrMapOvr of the slide with the given (1-based) number. */
	public Decks xml(int slideNumber, String xml) {
		// Repeated calls for the same slide concatenate their fragments in call order.
		extra.merge(slideNumber, xml, String::concat);
		return this;
	}

	public static String transition(String attributes, String effect) {
		// A null effect gives a transition element that carries only the attributes.
		return "<p:transition " + attributes + ">" + (effect == null ? "" : effect) + "</p:transition>";
	}

	/** A main sequence of click steps, each showing the shape with that id (an appear entrance). */
	public static String clickEntrances(long... shapeIds) {
		// A root par, then a main-sequence seq whose children are the click steps built below.
		StringBuilder sb = new StringBuilder("<p:timing><p:tnLst><p:par><p:cTn id=\"1\" dur=\"indefinite\""
				+ " restart=\"never\" nodeType=\"tmRoot\"><p:childTnLst><p:seq concurrent=\"1\" nextAc=\"seek\">"
				+ "<p:cTn id=\"2\" dur=\"indefinite\" nodeType=\"mainSeq\"><p:childTnLst>");
		// cTn ids start at 10 and each shape uses four; for example, shapes 5 and 7 get 10 to 13
		// and 14 to 17.
		int id = 10;
		for (long shapeId : shapeIds) {
			// The outer par waits on an indefinite delay, which makes it a click step; the nested
			// pars start at once, and the set makes the target visible.
			sb.append("<p:par><p:cTn id=\"").append(id++).append("\" fill=\"hold\"><p:stCondLst><p:cond delay=\"indefinite\"/>"
					+ "</p:stCondLst><p:childTnLst><p:par><p:cTn id=\"").append(id++).append("\" fill=\"hold\"><p:stCondLst>"
					+ "<p:cond delay=\"0\"/></p:stCondLst><p:childTnLst><p:par><p:cTn id=\"").append(id++)
					.append("\" presetID=\"1\" presetClass=\"entr\" presetSubtype=\"0\" fill=\"hold\" nodeType=\"clickEffect\">"
					+ "<p:stCondLst><p:cond delay=\"0\"/></p:stCondLst><p:childTnLst><p:set><p:cBhvr><p:cTn id=\"")
					.append(id++).append("\" dur=\"1\" fill=\"hold\"><p:stCondLst><p:cond delay=\"0\"/></p:stCondLst></p:cTn>"
					+ "<p:tgtEl><p:spTgt spid=\"").append(shapeId).append("\"/></p:tgtEl><p:attrNameLst>"
					+ "<p:attrName>style.visibility</p:attrName></p:attrNameLst></p:cBhvr><p:to><p:strVal val=\"visible\"/>"
					+ "</p:to></p:set></p:childTnLst></p:cTn></p:par></p:childTnLst></p:cTn></p:par></p:childTnLst></p:cTn></p:par>");
		}
		// Prev and next conditions on the slide close the sequence.
		return sb.append("</p:childTnLst></p:cTn><p:prevCondLst><p:cond evt=\"onPrev\" delay=\"0\"><p:tgtEl><p:sldTgt/>"
				+ "</p:tgtEl></p:cond></p:prevCondLst><p:nextCondLst><p:cond evt=\"onNext\" delay=\"0\"><p:tgtEl>"
				+ "<p:sldTgt/></p:tgtEl></p:cond></p:nextCondLst></p:seq></p:childTnLst></p:cTn></p:par></p:tnLst>"
				+ "</p:timing>").toString();
	}

	public XMLSlideShow getShow() {
		return show;
	}

	public File write(File file) throws Exception {
		ByteArrayOutputStream plain = new ByteArrayOutputStream();
		show.write(plain);
		try (ZipInputStream in = new ZipInputStream(new java.io.ByteArrayInputStream(plain.toByteArray()));
				ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
			// Every entry is copied, changed or not, because the whole package is rewritten.
			for (ZipEntry e; (e = in.getNextEntry()) != null;) {
				byte[] data = in.readAllBytes();
				// Matches only whole slide part names such as ppt/slides/slide2.xml, not their
				// relationship files.
				java.util.regex.Matcher m = java.util.regex.Pattern.compile("ppt/slides/slide(\\d+)\\.xml").matcher(e.getName());
				if (m.matches() && extra.containsKey(Integer.valueOf(m.group(1)))) {
					String xml = new String(data, StandardCharsets.UTF_8);
					int at = xml.indexOf("</p:clrMapOvr>");
					// Without p:clrMapOvr, the fragment goes just before the closing p:sld tag.
					at = at < 0 ? xml.lastIndexOf("</p:sld>") : at + "</p:clrMapOvr>".length();
					data = (xml.substring(0, at) + extra.get(Integer.valueOf(m.group(1))) + xml.substring(at))
							.getBytes(StandardCharsets.UTF_8);
				}
				// A fresh entry with the same name, so only the name is carried over from the
				// source entry.
				out.putNextEntry(new ZipEntry(e.getName()));
				out.write(data);
			}
		}
		return file;
	}
}
