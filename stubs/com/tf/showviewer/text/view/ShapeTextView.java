// Stand-in for the showviewer text views: lays a text document out in lines (wrapped to a width) and paints them.
package com.tf.showviewer.text.view;

import com.tf.drawing.DrawingShapeView;
import com.tf.showviewer.documentview.DocumentView;
import com.tf.showviewer.text.TextAttributes;
import com.tf.showviewer.text.TextDocument;
import com.tf.showviewer.text.TextElement;
import com.tf.showviewer.text.TextStyles;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * The text view of a shape: the document's paragraphs in lines wrapped to the text area, in view
 * coordinates (points scaled by the document view). Subclasses say where the text area is.
 */
public class ShapeTextView {
	private static final FontRenderContext FRC = new FontRenderContext(null, true, true);

	protected final DocumentView documentView;
	protected final DrawingShapeView view;
	protected final TextDocument document;

	private List<Line> lines;
	private int layoutVersion;
	private double layoutWidth = -1;
	private double layoutScale;

	public ShapeTextView(DocumentView documentView, DrawingShapeView view, TextDocument document) {
		this.documentView = documentView;
		this.view = view;
		this.document = document;
	}

	public TextDocument getDocument() {
		return document;
	}

	/** View units per point. */
	protected double getScale() {
		if (view != null) {
			return view.getViewScale();
		}
		return documentView != null ? documentView.logToDeviceUnit(1.0) : 1.0;
	}

	/** The box the text sits in, in view coordinates, before insets; null paints nothing. */
	protected Rectangle2D getBoxBounds() {
		return view != null ? view.getTextBoxBounds() : null;
	}

	/** Left, top, right and bottom insets in points. */
	protected double[] getInsets() {
		return document.getInsets();
	}

	protected int getVerticalAnchor() {
		return document.getVerticalAnchor();
	}

	/** The area the lines are laid out in, in view coordinates. */
	protected Rectangle2D getTextBounds() {
		Rectangle2D box = getBoxBounds();
		if (box == null) {
			return null;
		}
		double s = getScale();
		double[] in = getInsets();
		return new Rectangle2D.Double(box.getX() + in[0] * s, box.getY() + in[1] * s,
				Math.max(0, box.getWidth() - (in[0] + in[2]) * s), Math.max(0, box.getHeight() - (in[1] + in[3]) * s));
	}

	/** The height in points the text needs in a box of the width (points), insets included; 0 without text. */
	public double getPreferredHeight(double boxWidth) {
		if (document.getLength() == 0) {
			return 0;
		}
		double s = getScale();
		double[] in = getInsets();
		ensureLayout(Math.max(0, (boxWidth - in[0] - in[2]) * s));
		double h = 0;
		for (Line l : lines) {
			h += l.ascent + l.descent;
		}
		return h / s + in[1] + in[3];
	}

	/** Drops the current layout; the next paint lays the text out again. */
	public void invalidateLayout() {
		lines = null;
	}

	public void paint(Graphics2D g) {
		Rectangle2D b = getTextBounds();
		if (b == null || document.getLength() == 0) {
			return;
		}
		ensureLayout(b.getWidth());
		double height = 0;
		for (Line l : lines) {
			height += l.ascent + l.descent;
		}
		double y = b.getY();
		int anchor = getVerticalAnchor();
		if (anchor == TextDocument.ANCHOR_MIDDLE) {
			y += (b.getHeight() - height) / 2;
		} else if (anchor == TextDocument.ANCHOR_BOTTOM) {
			y += b.getHeight() - height;
		}
		Font oldFont = g.getFont();
		Color oldColor = g.getColor();
		for (Line l : lines) {
			double x = b.getX();
			if (l.alignment == TextStyles.ALIGN_CENTER) {
				x += (b.getWidth() - l.width) / 2;
			} else if (l.alignment == TextStyles.ALIGN_RIGHT) {
				x += b.getWidth() - l.width;
			}
			float base = (float) (y + l.ascent);
			for (Segment s : l.segments) {
				g.setFont(s.font);
				g.setColor(s.color);
				g.drawString(s.text, (float) (x + s.x), base);
				if (s.underline) {
					g.draw(new Line2D.Double(x + s.x, base + 1, x + s.x + s.width, base + 1));
				}
			}
			y += l.ascent + l.descent;
		}
		g.setFont(oldFont);
		g.setColor(oldColor);
	}

	private void ensureLayout(double width) {
		double scale = getScale();
		if (lines == null || layoutVersion != document.getVersion() || layoutWidth != width || layoutScale != scale) {
			lines = layout(width, scale);
			layoutVersion = document.getVersion();
			layoutWidth = width;
			layoutScale = scale;
		}
	}

	private List<Line> layout(double width, double scale) {
		List<Line> result = new ArrayList<>();
		boolean wrap = document.isWrap();
		TextElement root = document.getRootElement();
		for (int i = 0; i < root.getElementCount(); i++) {
			TextElement para = root.getElement(i);
			TextAttributes pa = new TextAttributes(document.getDefaultAttributes());
			pa.putAll(para.getAttributes());
			Line line = new Line(TextStyles.getAlignment(pa));
			line.measure(font(pa, scale), " ");
			for (int j = 0; j < para.getElementCount(); j++) {
				TextElement run = para.getElement(j);
				TextAttributes ra = new TextAttributes(pa);
				ra.putAll(run.getAttributes());
				Font f = font(ra, scale);
				Color c = TextStyles.getColor(ra);
				boolean ul = TextStyles.isUnderline(ra);
				for (String tok : run.getText().split("(?<=[ \\t])|(?=[\\n\\u000B])|(?<=[\\n\\u000B])")) {
					if (tok.isEmpty()) {
						continue;
					}
					if (tok.equals("\n") || tok.equals("\u000B")) {
						result.add(line);
						line = new Line(line.alignment);
						line.measure(f, " ");
						continue;
					}
					double w = f.getStringBounds(tok, FRC).getWidth();
					if (wrap && !line.segments.isEmpty() && line.width + w > width) {
						result.add(line);
						line = new Line(line.alignment);
						line.measure(f, " ");
						if (tok.isBlank()) {
							continue;
						}
					}
					line.add(new Segment(tok, f, c, ul, line.width, w));
				}
			}
			result.add(line);
		}
		return result;
	}

	private static Font font(TextAttributes a, double scale) {
		int style = (TextStyles.isBold(a) ? Font.BOLD : 0) | (TextStyles.isItalic(a) ? Font.ITALIC : 0);
		double size = TextStyles.getFontSize(a) * TextStyles.getFontScale(a) / 1000.0 * scale;
		return new Font(TextStyles.getFontFamily(a), style, 12).deriveFont((float) Math.max(1, size));
	}

	private static final class Segment {
		final String text;
		final Font font;
		final Color color;
		final boolean underline;
		final double x;
		final double width;

		Segment(String text, Font font, Color color, boolean underline, double x, double width) {
			this.text = text;
			this.font = font;
			this.color = color;
			this.underline = underline;
			this.x = x;
			this.width = width;
		}
	}

	private static final class Line {
		final List<Segment> segments = new ArrayList<>();
		final int alignment;
		double width;
		double ascent;
		double descent;

		Line(int alignment) {
			this.alignment = alignment;
		}

		void measure(Font f, String text) {
			LineMetrics m = f.getLineMetrics(text, FRC);
			ascent = Math.max(ascent, m.getAscent());
			descent = Math.max(descent, m.getDescent() + m.getLeading());
		}

		void add(Segment s) {
			if (segments.isEmpty()) {
				ascent = 0;
				descent = 0;
			}
			segments.add(s);
			width = s.x + s.width;
			measure(s.font, s.text);
		}
	}
}
