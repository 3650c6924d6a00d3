// Stand-in for the showviewer .pptx filter: reads a presentation with Apache POI into the doc and drawing model.
package com.tf.showviewer.filter;

import com.tf.drawing.DrawingShape;
import com.tf.drawing.FillFormat;
import com.tf.drawing.FilledShape;
import com.tf.drawing.GradientStop;
import com.tf.drawing.GroupShape;
import com.tf.drawing.Hyperlink;
import com.tf.drawing.IColor;
import com.tf.drawing.IShapeList;
import com.tf.drawing.LineFormat;
import com.tf.drawing.RectBounds;
import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLColor;
import com.tf.drawing.util.ShapeTypes;
import com.tf.io.DocumentSource;
import com.tf.showviewer.action.ProgressListener;
import com.tf.showviewer.doc.ColorScheme;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.doc.ShowSlide;
import com.tf.showviewer.doc.Slide;
import com.tf.showviewer.doc.SlideCore;
import com.tf.showviewer.doc.SlideLayout;
import com.tf.showviewer.doc.beltran.Beltran;
import com.tf.showviewer.doc.beltran.TableCell;
import com.tf.showviewer.doc.beltran.TableProperties;
import com.tf.showviewer.doc.beltran.TableRow;
import com.tf.showviewer.doc.beltran.context.FillContext;
import com.tf.showviewer.doc.beltran.style.context.TablePart;
import com.tf.showviewer.doc.beltran.style.context.TableStyleContext;
import com.tf.showviewer.doc.beltran.style.template.DefaultTableStyle;
import com.tf.showviewer.doc.drawingmodel.ShowClientTextbox;
import com.tf.showviewer.doc.sound.Sound;
import com.tf.showviewer.text.TextAttributes;
import com.tf.showviewer.text.TextDocument;
import com.tf.showviewer.text.TextStyles;

import org.apache.poi.ooxml.POIXMLDocumentPart;
import org.apache.poi.openxml4j.opc.PackagePart;
import org.apache.poi.openxml4j.opc.PackageRelationship;
import org.apache.poi.openxml4j.opc.TargetMode;
import org.apache.poi.sl.draw.DrawPaint;
import org.apache.poi.sl.usermodel.ColorStyle;
import org.apache.poi.sl.usermodel.PaintStyle;
import org.apache.poi.sl.usermodel.PlaceableShape;
import org.apache.poi.sl.usermodel.TextParagraph.TextAlign;
import org.apache.poi.sl.usermodel.VerticalAlignment;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFBackground;
import org.apache.poi.xslf.usermodel.XSLFColor;
import org.apache.poi.xslf.usermodel.XSLFConnectorShape;
import org.apache.poi.xslf.usermodel.XSLFGraphicFrame;
import org.apache.poi.xslf.usermodel.XSLFGroupShape;
import org.apache.poi.xslf.usermodel.XSLFPictureData;
import org.apache.poi.xslf.usermodel.XSLFPictureShape;
import org.apache.poi.xslf.usermodel.XSLFShape;
import org.apache.poi.xslf.usermodel.XSLFSheet;
import org.apache.poi.xslf.usermodel.XSLFSimpleShape;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.apache.poi.xslf.usermodel.XSLFSlideLayout;
import org.apache.poi.xslf.usermodel.XSLFSlideMaster;
import org.apache.poi.xslf.usermodel.XSLFTable;
import org.apache.poi.xslf.usermodel.XSLFTableCell;
import org.apache.poi.xslf.usermodel.XSLFTableRow;
import org.apache.poi.xslf.usermodel.XSLFTableStyle;
import org.apache.poi.xslf.usermodel.XSLFTableStyles;
import org.apache.poi.xslf.usermodel.XSLFTextBox;
import org.apache.poi.xslf.usermodel.XSLFTextParagraph;
import org.apache.poi.xslf.usermodel.XSLFTextRun;
import org.apache.poi.xslf.usermodel.XSLFTextShape;
import org.apache.poi.xslf.usermodel.XSLFTheme;
import org.apache.xmlbeans.XmlObject;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTablePartStyle;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTableStyle;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTableStyleCellStyle;
import org.openxmlformats.schemas.presentationml.x2006.main.CTSlideIdListEntry;
import org.w3c.dom.Element;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import static com.tf.showviewer.filter.Dom.attr;
import static com.tf.showviewer.filter.Dom.child;

/**
 * Reads a .pptx with POI's XMLSlideShow: slide size (points), masters and layouts (background,
 * own shapes), slides (id, hidden flag, background, shapes, transition, timing). Shapes carry id,
 * name, bounds in points, rotation, flips, fill, line, text, pictures, groups (children mapped to
 * slide coordinates), tables and hyperlinks; frames without a drawing are HOST_FRAME shapes.
 */
public class PptxFilter extends DocumentFilter {

	static {
		// POI logs through log4j-api; without this it complains on stderr that no provider exists.
		if (System.getProperty("log4j2.loggerContextFactory") == null) {
			System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
		}
	}

	private ShowDocument doc;
	private XMLSlideShow ppt;
	private final Map<XSLFSlide, Integer> slideIds = new IdentityHashMap<XSLFSlide, Integer>();
	private final Map<String, Integer> imageIndexes = new HashMap<String, Integer>();
	private final Map<String, Integer> soundIds = new HashMap<String, Integer>();
	private final Map<String, DefaultTableStyle> tableStyles = new HashMap<String, DefaultTableStyle>();

	@Override
	public ShowDocument load(DocumentSource source) throws IOException {
		String name = source.getName();
		XMLSlideShow show;
		try (InputStream in = source.getInputStream()) {
			show = new XMLSlideShow(in);
		} catch (IOException e) {
			throw new IOException("Cannot read " + name + ": " + e.getMessage(), e);
		} catch (Exception e) {
			throw new IOException("Not a PowerPoint presentation, or a damaged one: " + name, e);
		}
		try {
			return read(show);
		} catch (RuntimeException e) {
			throw new IOException("Cannot read the presentation " + name + ": " + e, e);
		} finally {
			show.close();
		}
	}

	private ShowDocument read(XMLSlideShow show) {
		ppt = show;
		doc = new ShowDocument();
		Dimension size = show.getPageSize();
		doc.setSlideSize(size);
		fireProgressType(ProgressListener.DETERMINATE);
		List<XSLFSlide> slides = show.getSlides();
		int total = slides.size() + 1;
		fireProgress(0, total);

		Map<XSLFSheet, SlideLayout> layouts = new IdentityHashMap<XSLFSheet, SlideLayout>();
		int layoutId = 0;
		for (XSLFSlideMaster m : show.getSlideMasters()) {
			SlideLayout master = new SlideLayout(doc, null, layoutId++);
			readSheet(m, master);
			doc.getMasters().add(master);
			for (XSLFSlideLayout l : m.getSlideLayouts()) {
				SlideLayout layout = new SlideLayout(doc, master, layoutId++);
				readSheet(l, layout);
				layouts.put(l, layout);
			}
		}
		if (show.getCTPresentation().getSldIdLst() != null) {
			for (CTSlideIdListEntry e : show.getCTPresentation().getSldIdLst().getSldIdArray()) {
				POIXMLDocumentPart part = show.getRelationById(e.getId2());
				if (part instanceof XSLFSlide) {
					slideIds.put((XSLFSlide) part, (int) e.getId());
				}
			}
		}
		fireProgress(1, total);
		for (int i = 0; i < slides.size(); i++) {
			XSLFSlide x = slides.get(i);
			Slide s = new Slide();
			s.setCore(new SlideCore(doc));
			Integer id = slideIds.get(x);
			s.setSlideId(id != null ? id : 256 + i);
			s.setSlides(doc.getSlideList());
			s.setShown(!x.isHidden());
			s.setLayout(layouts.get(x.getSlideLayout()));
			Element sld = (Element) x.getXmlObject().getDomNode();
			Boolean showMaster = Dom.bool(attr(sld, "showMasterSp"));
			s.getProperties().put("name", attr(child(sld, "cSld"), "name"));
			s.getProperties().put("showMasterShapes", showMaster == null || showMaster);
			s.setScheme(readScheme(x.getTheme()));
			readSheet(x, s);
			TimingReader timing = new TimingReader((rId, soundName) -> registerSound(x, rId, soundName));
			s.setTransition(timing.readTransition(sld));
			s.setTiming(timing.readTiming(sld));
			doc.getSlideList().add(s);
			fireProgress(i + 2, total);
		}
		fireProgressDone();
		return doc;
	}

	/** Reads the background and the shapes of a slide, layout or master. */
	private void readSheet(XSLFSheet sheet, ShowSlide target) {
		Element cSld = child(sheet.getXmlObject().getDomNode(), "cSld");
		if (cSld != null && child(cSld, "bg") != null) {
			target.setBackground(readBackground(sheet.getBackground()));
		}
		if (target instanceof SlideLayout) {
			((SlideLayout) target).setName(attr(cSld, "name"));
		}
		boolean skipPlaceholders = !(sheet instanceof XSLFSlide);
		readShapes(sheet, sheet.getShapes(), target.getShapeList(), null, new AffineTransform(), skipPlaceholders);
	}

	private FilledShape readBackground(XSLFBackground bg) {
		FilledShape fill = new FilledShape();
		fill.setShapeType(ShapeTypes.RECTANGLE);
		fill.setFillFormat(toFill(bg.getFillStyle().getPaint()));
		Dimension size = doc.getSlideSize();
		fill.setBounds(new RectBounds(0, 0, size.width, size.height));
		return fill;
	}

	private ColorScheme readScheme(XSLFTheme theme) {
		ColorScheme scheme = new ColorScheme();
		Element clrScheme = theme == null ? null : Dom.path(theme.getXmlObject().getDomNode(), "themeElements", "clrScheme");
		for (Element c : Dom.children(clrScheme)) {
			Element v = Dom.children(c).isEmpty() ? null : Dom.children(c).get(0);
			String hex = v == null ? null : attr(v, "lastClr") != null ? attr(v, "lastClr") : attr(v, "val");
			if (hex != null && hex.matches("[0-9A-Fa-f]{6}")) {
				scheme.put(Dom.name(c), new Color(Integer.parseInt(hex, 16)));
			}
		}
		return scheme;
	}

	/**
	 * Converts shapes into the list (or group). The transform maps the shapes' coordinates (a
	 * group's child space) to slide points.
	 */
	private void readShapes(XSLFSheet sheet, List<XSLFShape> shapes, IShapeList list, GroupShape group,
			AffineTransform tx, boolean skipPlaceholders) {
		for (XSLFShape sh : shapes) {
			Element node = (Element) sh.getXmlObject().getDomNode();
			String ph = placeholderType(node);
			if (skipPlaceholders && ph != null) {
				continue;
			}
			DrawingShape d = readShape(sheet, sh, tx, skipPlaceholders);
			if (d == null) {
				continue;
			}
			d.setPlaceholderType(ph);
			Element cNvPr = Dom.path(Dom.children(node).isEmpty() ? null : Dom.children(node).get(0), "cNvPr");
			d.setShapeId(sh.getShapeId());
			d.setName(sh.getShapeName());
			d.setHidden(Boolean.TRUE.equals(Dom.bool(attr(cNvPr, "hidden"))));
			d.setClickHyperlink(readLink(sheet, child(cNvPr, "hlinkClick")));
			d.setHoverHyperlink(readLink(sheet, child(cNvPr, "hlinkHover")));
			if (sh instanceof PlaceableShape) {
				PlaceableShape<?, ?> p = (PlaceableShape<?, ?>) sh;
				Rectangle2D a = p.getAnchor();
				if (a != null) {
					d.setBounds(toBounds(tx.createTransformedShape(a).getBounds2D()));
				}
				d.setRotation(p.getRotation());
				d.setFlipHorizontal(p.getFlipHorizontal());
				d.setFlipVertical(p.getFlipVertical());
			}
			if (group != null) {
				group.addShape(d);
			} else {
				list.addShape(d);
			}
		}
	}

	private DrawingShape readShape(XSLFSheet sheet, XSLFShape sh, AffineTransform tx, boolean skipPlaceholders) {
		if (sh instanceof XSLFGroupShape) {
			XSLFGroupShape g = (XSLFGroupShape) sh;
			GroupShape group = new GroupShape();
			group.setShapeType(ShapeTypes.NOT_PRIMITIVE);
			readShapes(sheet, g.getShapes(), null, group, childTransform(tx, g.getAnchor(), g.getInteriorAnchor()),
					skipPlaceholders);
			return group;
		} else if (sh instanceof XSLFTable) {
			return readTable(sheet, (XSLFTable) sh);
		} else if (sh instanceof XSLFPictureShape) {
			DrawingShape d = new DrawingShape();
			d.setShapeType(ShapeTypes.PICTURE);
			d.getPictureFormat().setImageIndex(imageIndex(((XSLFPictureShape) sh).getPictureData()));
			readLine(d, (XSLFSimpleShape) sh);
			return d;
		} else if (sh instanceof XSLFGraphicFrame) {
			DrawingShape d = new DrawingShape();
			d.setShapeType(ShapeTypes.HOST_FRAME);
			return d;
		} else if (sh instanceof XSLFSimpleShape) {
			XSLFSimpleShape s = (XSLFSimpleShape) sh;
			DrawingShape d = new DrawingShape();
			Element prst = Dom.path(s.getXmlObject().getDomNode(), "spPr", "prstGeom");
			d.setShapeType(sh instanceof XSLFConnectorShape ? ShapeTypes.LINE
					: sh instanceof XSLFTextBox && prst == null ? ShapeTypes.TEXT_BOX
					: ShapeTypes.fromPresetName(attr(prst, "prst")));
			d.setFillFormat(toFill(s.getFillStyle() == null ? null : s.getFillStyle().getPaint()));
			readLine(d, s);
			if (sh instanceof XSLFTextShape) {
				d.setClientTextbox(readText((XSLFTextShape) sh));
			}
			return d;
		}
		return null;
	}

	/** Maps a group's child space (interior anchor) onto its anchor, after the parent transform. */
	private static AffineTransform childTransform(AffineTransform parent, Rectangle2D anchor, Rectangle2D interior) {
		AffineTransform t = new AffineTransform(parent);
		if (anchor != null && interior != null && interior.getWidth() > 0 && interior.getHeight() > 0) {
			t.translate(anchor.getX(), anchor.getY());
			t.scale(anchor.getWidth() / interior.getWidth(), anchor.getHeight() / interior.getHeight());
			t.translate(-interior.getX(), -interior.getY());
		} else if (anchor != null && interior != null) {
			t.translate(anchor.getX() - interior.getX(), anchor.getY() - interior.getY());
		}
		return t;
	}

	private static RectBounds toBounds(Rectangle2D r) {
		return new RectBounds((int) Math.round(r.getX()), (int) Math.round(r.getY()), (int) Math.round(r.getWidth()),
				(int) Math.round(r.getHeight()));
	}

	private static String placeholderType(Element shape) {
		for (Element nv : Dom.children(shape)) {
			Element ph = Dom.path(nv, "nvPr", "ph");
			if (ph != null) {
				String type = attr(ph, "type");
				return type != null ? type : "obj";
			}
		}
		return null;
	}

	private void readLine(DrawingShape d, XSLFSimpleShape s) {
		Color c = s.getLineColor();
		LineFormat line = new LineFormat();
		line.setVisible(c != null);
		if (c != null) {
			line.setColor(new DrawingMLColor(c));
			double w = s.getLineWidth();
			line.setWidth(w > 0 ? w : 0.75);
		}
		d.setLineFormat(line);
	}

	/** A fill for a POI paint; no paint gives an unfilled format. */
	private FillFormat toFill(PaintStyle paint) {
		FillFormat f = new FillFormat();
		if (paint instanceof PaintStyle.SolidPaint) {
			Color c = color(((PaintStyle.SolidPaint) paint).getSolidColor());
			f.setFillType(FillFormat.SOLID);
			f.setColor(new DrawingMLColor(c));
			f.setFillOpacity(c.getAlpha() / 255f);
		} else if (paint instanceof PaintStyle.GradientPaint) {
			PaintStyle.GradientPaint g = (PaintStyle.GradientPaint) paint;
			ColorStyle[] colors = g.getGradientColors();
			float[] fractions = g.getGradientFractions();
			GradientStop[] stops = new GradientStop[colors.length];
			for (int i = 0; i < colors.length; i++) {
				stops[i] = new GradientStop(new DrawingMLColor(color(colors[i])), fractions[i] * 100000f);
			}
			switch (g.getGradientType()) {
			case circular:
				f.setFillType(FillFormat.SHADE_CENTER);
				break;
			case shape:
				f.setFillType(FillFormat.SHADE_SHAPE);
				break;
			default:
				f.setFillType(FillFormat.SHADE);
			}
			f.setGradientStops(stops);
			f.setGradientAngle(g.getGradientAngle());
			f.setColor(stops.length > 0 ? stops[0].getColor() : null);
		} else if (paint instanceof PaintStyle.TexturePaint) {
			PaintStyle.TexturePaint t = (PaintStyle.TexturePaint) paint;
			f.setFillType(t.getScale() != null && t.getStretch() == null ? FillFormat.TEXTURE : FillFormat.PICTURE);
			try (InputStream in = t.getImageData()) {
				f.setImageIndex(in == null ? -1 : imageIndex(in.readAllBytes()));
			} catch (IOException e) {
				f.setImageIndex(-1);
			}
			f.setColor(new DrawingMLColor(Color.WHITE));
			f.setFillOpacity(t.getAlpha() / 100000f);
		} else {
			f.setFilled(false);
		}
		return f;
	}

	private static Color color(ColorStyle style) {
		Color c = style == null ? null : DrawPaint.applyColorTransform(style);
		return c != null ? c : Color.BLACK;
	}

	private int imageIndex(XSLFPictureData data) {
		return data == null ? -1 : imageIndex(data.getData());
	}

	/** The store index of the picture bytes; equal bytes share one index. */
	private int imageIndex(byte[] data) {
		String key = data.length + ":" + Arrays.hashCode(data);
		Integer index = imageIndexes.get(key);
		if (index == null) {
			index = doc.getImageStore().addImage(data);
			imageIndexes.put(key, index);
		}
		return index;
	}

	/** The text of a shape as plain paragraphs and as a styled document; null without text. */
	private ShowClientTextbox readText(XSLFTextShape shape) {
		String all = shape.getText();
		if (all == null || all.trim().isEmpty()) {
			return null;
		}
		ShowClientTextbox box = new ShowClientTextbox();
		TextDocument td = readTextDocument(shape, box);
		box.setDocument(td);
		box.setAnchor(td.getVerticalAnchor());
		double[] in = td.getInsets();
		box.setInsets(in[0], in[1], in[2], in[3]);
		return box;
	}

	/** The styled text of a text shape or cell; also fills box's plain paragraphs when given. */
	private TextDocument readTextDocument(XSLFTextShape shape, ShowClientTextbox box) {
		TextDocument td = new TextDocument();
		td.setInsets(shape.getLeftInset(), shape.getTopInset(), shape.getRightInset(), shape.getBottomInset());
		VerticalAlignment va = shape.getVerticalAlignment();
		td.setVerticalAnchor(va == VerticalAlignment.MIDDLE ? TextDocument.ANCHOR_MIDDLE
				: va == VerticalAlignment.BOTTOM ? TextDocument.ANCHOR_BOTTOM : TextDocument.ANCHOR_TOP);
		td.setWrap(shape.getWordWrap());
		for (XSLFTextParagraph p : shape.getTextParagraphs()) {
			TextAlign align = p.getTextAlign();
			int alignment = align == TextAlign.CENTER ? TextStyles.ALIGN_CENTER
					: align == TextAlign.RIGHT ? TextStyles.ALIGN_RIGHT : TextStyles.ALIGN_LEFT;
			TextAttributes pa = new TextAttributes();
			TextStyles.setAlignment(pa, alignment);
			td.addParagraph(pa);
			StringBuilder text = new StringBuilder();
			TextAttributes first = null;
			for (XSLFTextRun r : p.getTextRuns()) {
				String t = r.getRawText();
				if (t == null) {
					continue;
				}
				TextAttributes ra = runAttributes(r);
				if ("\n".equals(t) || "\u000b".equals(t)) {
					// a line break starts a new paragraph with the same alignment
					addPlain(box, text, first, alignment);
					text.setLength(0);
					td.addParagraph(new TextAttributes(pa));
					continue;
				}
				if (first == null && !t.isEmpty()) {
					first = ra;
				}
				text.append(t);
				td.addRun(t, ra);
			}
			addPlain(box, text, first, alignment);
		}
		return td;
	}

	private static void addPlain(ShowClientTextbox box, CharSequence text, TextAttributes a, int alignment) {
		if (box == null) {
			return;
		}
		com.tf.drawing.ClientTextbox.Paragraph p = box.addParagraph(text.toString());
		p.setAlignment(alignment);
		if (a != null) {
			p.setFontSize(TextStyles.getFontSize(a));
			p.setColor(TextStyles.getColor(a));
			p.setBold(TextStyles.isBold(a));
			p.setItalic(TextStyles.isItalic(a));
		}
	}

	private static TextAttributes runAttributes(XSLFTextRun r) {
		TextAttributes a = new TextAttributes();
		Double size = r.getFontSize();
		TextStyles.setFontSize(a, size != null ? (int) Math.round(size) : TextStyles.DEFAULT_FONT_SIZE);
		PaintStyle c = r.getFontColor();
		if (c instanceof PaintStyle.SolidPaint) {
			TextStyles.setColor(a, color(((PaintStyle.SolidPaint) c).getSolidColor()));
		}
		TextStyles.setBold(a, r.isBold());
		TextStyles.setItalic(a, r.isItalic());
		TextStyles.setUnderline(a, r.isUnderlined());
		if (r.getFontFamily() != null) {
			TextStyles.setFontFamily(a, r.getFontFamily());
		}
		return a;
	}

	/** A table with its rows, cells (spans, own fills, text) and its style's part fills. */
	private Beltran readTable(XSLFSheet sheet, XSLFTable t) {
		Beltran b = new Beltran();
		b.setShapeType(ShapeTypes.RECTANGLE);
		double[] widths = new double[t.getNumberOfColumns()];
		for (int i = 0; i < widths.length; i++) {
			widths[i] = t.getColumnWidth(i);
		}
		b.setColumnWidths(widths);
		for (XSLFTableRow r : t.getRows()) {
			TableRow row = new TableRow();
			row.setHeight(r.getHeight());
			for (XSLFTableCell c : r.getCells()) {
				Element tc = (Element) c.getXmlObject().getDomNode();
				TableCell cell = new TableCell();
				cell.setGridSpan(c.getGridSpan());
				cell.setRowSpan(c.getRowSpan());
				cell.setHorizontalMerge(Boolean.TRUE.equals(Dom.bool(attr(tc, "hMerge"))));
				cell.setVerticalMerge(Boolean.TRUE.equals(Dom.bool(attr(tc, "vMerge"))));
				cell.getTableCellProperties().setFillContext(cellFill(c, child(tc, "tcPr")));
				cell.getTableCellProperties().setMargins(c.getLeftInset(), c.getTopInset(), c.getRightInset(),
						c.getBottomInset());
				TextDocument td = readTextDocument(c, null);
				cell.getTableCellProperties().setVerticalAnchor(td.getVerticalAnchor());
				cell.setTextDocument(td);
				row.addCell(cell);
			}
			b.addRow(row);
		}
		Element tblPr = Dom.path(t.getCTTable().getDomNode(), "tblPr");
		TableProperties props = b.getTableProperties();
		props.setFirstRow(Boolean.TRUE.equals(Dom.bool(attr(tblPr, "firstRow"))));
		props.setLastRow(Boolean.TRUE.equals(Dom.bool(attr(tblPr, "lastRow"))));
		props.setFirstColumn(Boolean.TRUE.equals(Dom.bool(attr(tblPr, "firstCol"))));
		props.setLastColumn(Boolean.TRUE.equals(Dom.bool(attr(tblPr, "lastCol"))));
		props.setBandedRows(Boolean.TRUE.equals(Dom.bool(attr(tblPr, "bandRow"))));
		props.setBandedColumns(Boolean.TRUE.equals(Dom.bool(attr(tblPr, "bandCol"))));
		String styleId = Dom.text(child(tblPr, "tableStyleId"));
		if (styleId != null) {
			props.setStyleId(styleId.trim());
			props.setTableStyle(tableStyle(styleId.trim(), sheet));
		}
		return b;
	}

	/** A cell's own fill (solid; other fills give their first colour), or null without one. */
	private FillContext cellFill(XSLFTableCell c, Element tcPr) {
		boolean own = false;
		for (Element e : Dom.children(tcPr)) {
			String n = Dom.name(e);
			if (n.equals("noFill")) {
				return null;
			}
			own |= n.endsWith("Fill");
		}
		if (!own) {
			return null;
		}
		FillFormat f = toFill(c.getFillPaint());
		if (!f.isFilled() || f.getColor() == null) {
			return null;
		}
		Color color = f.getColor().getColor(null);
		return FillContext.solid(f.getColor(), color != null ? color.getAlpha() : 255);
	}

	/** The document's table style with the id, its part fills resolved against the sheet; null when unknown. */
	private DefaultTableStyle tableStyle(String id, XSLFSheet sheet) {
		if (tableStyles.containsKey(id)) {
			return tableStyles.get(id);
		}
		DefaultTableStyle style = null;
		XSLFTableStyles styles;
		try {
			styles = ppt.getTableStyles();
		} catch (RuntimeException e) {
			styles = null;
		}
		for (XSLFTableStyle ts : styles == null ? List.<XSLFTableStyle>of() : styles.getStyles()) {
			if (id.equals(ts.getStyleId())) {
				style = new DefaultTableStyle(ts.getStyleName());
				CTTableStyle x = ts.getXmlObject();
				partFill(style, TablePart.Whole_Table, x.getWholeTbl(), sheet);
				partFill(style, TablePart.Band_1_Horizontal, x.getBand1H(), sheet);
				partFill(style, TablePart.Band_2_Horizontal, x.getBand2H(), sheet);
				partFill(style, TablePart.Band_1_Vertical, x.getBand1V(), sheet);
				partFill(style, TablePart.Band_2_Vertical, x.getBand2V(), sheet);
				partFill(style, TablePart.First_Colume, x.getFirstCol(), sheet);
				partFill(style, TablePart.Last_Colume, x.getLastCol(), sheet);
				partFill(style, TablePart.First_Row, x.getFirstRow(), sheet);
				partFill(style, TablePart.Last_Row, x.getLastRow(), sheet);
				break;
			}
		}
		tableStyles.put(id, style);
		return style;
	}

	private static void partFill(DefaultTableStyle style, TablePart part, CTTablePartStyle ps, XSLFSheet sheet) {
		CTTableStyleCellStyle tc = ps != null && ps.isSetTcStyle() ? ps.getTcStyle() : null;
		XmlObject colorHolder = null;
		if (tc != null && tc.isSetFill() && tc.getFill().isSetSolidFill()) {
			colorHolder = tc.getFill().getSolidFill();
		} else if (tc != null && tc.isSetFillRef()) {
			colorHolder = tc.getFillRef();
		}
		if (colorHolder != null) {
			Color c = new XSLFColor(colorHolder, sheet.getTheme(), null, sheet).getColor();
			if (c != null) {
				style.setPartStyle(part, new TableStyleContext(new DrawingMLColor(c)));
			}
		}
	}

	/** A click or hover hyperlink (a:hlinkClick / a:hlinkHover), or null. */
	private Hyperlink readLink(XSLFSheet sheet, Element h) {
		if (h == null) {
			return null;
		}
		Hyperlink link = new Hyperlink();
		String action = attr(h, "action");
		if (action != null && !action.isEmpty()) {
			link.setAction(toUri(action));
		}
		String rId = attr(h, Dom.R_NS, "id");
		if (rId != null && !rId.isEmpty()) {
			PackageRelationship rel = sheet.getPackagePart().getRelationship(rId);
			if (rel != null) {
				POIXMLDocumentPart part = rel.getTargetMode() == TargetMode.EXTERNAL ? null : sheet.getRelationById(rId);
				Integer slideId = part instanceof XSLFSlide ? slideIds.get(part) : null;
				link.setTarget(slideId != null ? URI.create("presentation://slide?id=" + slideId) : rel.getTargetURI());
			}
		}
		String tooltip = attr(h, "tooltip");
		link.setTooltip(tooltip != null && !tooltip.isEmpty() ? tooltip : null);
		Element snd = child(h, "snd");
		if (snd != null && attr(snd, Dom.R_NS, "embed") != null) {
			String key = registerSound(sheet, attr(snd, Dom.R_NS, "embed"), attr(snd, "name"));
			link.setSoundId(key != null ? soundIds.get(key) : null);
		}
		if (link.getAction() == null && link.getTarget() == null && link.getSoundId() == null) {
			return null;
		}
		return link;
	}

	private static URI toUri(String s) {
		try {
			return new URI(s.replace(" ", "%20"));
		} catch (URISyntaxException e) {
			return null;
		}
	}

	/**
	 * Puts the embedded sound into the sound map under its key (the sheet's part name, '#' and the
	 * relationship id) and under an Integer media id; returns the key, null when it cannot be read.
	 */
	private String registerSound(XSLFSheet sheet, String rId, String name) {
		PackagePart src = sheet.getPackagePart();
		String key = src.getPartName().getName() + "#" + rId;
		if (soundIds.containsKey(key)) {
			return key;
		}
		try {
			PackageRelationship rel = src.getRelationship(rId);
			if (rel == null || rel.getTargetMode() == TargetMode.EXTERNAL) {
				return null;
			}
			PackagePart part = src.getRelatedPart(rel);
			byte[] data;
			try (InputStream in = part.getInputStream()) {
				data = in.readAllBytes();
			}
			Sound sound = new Sound(name != null ? name : part.getPartName().getName(), data);
			Integer id = soundIds.size() + 1;
			soundIds.put(key, id);
			doc.getSoundMap().put(key, sound);
			doc.getSoundMap().put(id, sound);
			return key;
		} catch (Exception e) {
			return null;
		}
	}
}
