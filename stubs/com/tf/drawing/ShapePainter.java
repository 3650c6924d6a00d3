// Stand-in for the tf drawing library: paints a shape view: fill and picture, outline, then text.
package com.tf.drawing;

import com.tf.common.imageutil.DrawableImage;
import com.tf.drawing.util.ShapeTypes;
import com.tf.showviewer.text.view.ShapeTextView;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/** Paints shape views in view pixels. The editing decorations (indicators, grid) paint nothing here. */
public class ShapePainter {

	/** Background, outline, foreground. */
	public void paint(Graphics2D g, ShapeView view) {
		paintBackground(g, view);
		paintOutline(g, view);
		paintForeground(g, view);
	}

	/** The fill, then the picture of a picture shape, in the shape's geometry (flips and rotation applied). */
	public void paintBackground(Graphics2D g, ShapeView view) {
		DrawingShape shape = view.getShape();
		Rectangle2D box = view.getPlacement().getBox();
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.transform(view.getShapeTransform());
			Shape geometry = view.getGeometry().createShape(box);
			if (shape.getShapeType() != ShapeTypes.LINE) {
				FillPainter.paint(g2, geometry, shape);
			}
			if (ShapeTypes.isPicture(shape.getShapeType())) {
				DrawableImage image = FillPainter.getImage(shape, shape.getPictureFormat().getImageIndex());
				if (image != null) {
					image.draw(g2, (int) Math.round(box.getX()), (int) Math.round(box.getY()),
							(int) Math.round(box.getWidth()), (int) Math.round(box.getHeight()), null);
				}
			}
		} finally {
			g2.dispose();
		}
	}

	/** The line of the shape, in its colour and width. */
	public void paintOutline(Graphics2D g, ShapeView view) {
		DrawingShape shape = view.getShape();
		LineFormat line = shape.getLineFormat();
		Color color = line == null || !line.isVisible() || line.getColor() == null ? null : line.getColor().getColor(shape);
		if (color == null) {
			return;
		}
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.setColor(color);
			g2.setStroke(new BasicStroke((float) view.getLineWidth()));
			g2.draw(view.getOutlinePath());
		} finally {
			g2.dispose();
		}
	}

	/** The text: an attached ShapeTextView paints itself (rotated with the shape), otherwise the text box paragraphs are drawn. */
	public void paintForeground(Graphics2D g, ShapeView view) {
		Object textView = view.getTextView();
		if (textView instanceof ShapeTextView) {
			Rectangle2D frame = view.getPlacement().getBox();
			Graphics2D g2 = (Graphics2D) g.create();
			try {
				g2.rotate(Math.toRadians(view.getRotation()), frame.getCenterX(), frame.getCenterY());
				((ShapeTextView) textView).paint(g2);
			} finally {
				g2.dispose();
			}
			return;
		}
		ClientTextbox text = view.getShape().getClientTextbox();
		if (text != null && !text.isEmpty()) {
			paintText(g, view, text);
		}
	}

	public void paintActionIndicator(Graphics2D g, ShapeView view) {
	}

	public void paintBookmarkIndicator(Graphics2D g, ShapeView view) {
	}

	public void paintGrid(Graphics2D g, ShapeView view) {
	}

	/** Draws the paragraphs word-wrapped in the text area, anchored and aligned, rotated with the shape. */
	protected void paintText(Graphics2D g, ShapeView view, ClientTextbox text) {
		Rectangle2D frame = view.getPlacement().getBox();
		double s = view.getViewScale();
		double x = frame.getX() + text.getInsetLeft() * s, y = frame.getY() + text.getInsetTop() * s;
		double w = Math.max(1, frame.getWidth() - (text.getInsetLeft() + text.getInsetRight()) * s);
		double h = frame.getHeight() - (text.getInsetTop() + text.getInsetBottom()) * s;
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.transform(AffineTransform.getRotateInstance(Math.toRadians(view.getRotation()), frame.getCenterX(), frame.getCenterY()));
			List<Object[]> lines = new ArrayList<>();
			double total = 0;
			for (ClientTextbox.Paragraph p : text.getParagraphs()) {
				int style = (p.isBold() ? Font.BOLD : 0) | (p.isItalic() ? Font.ITALIC : 0);
				Font font = new Font(Font.SANS_SERIF, style, 1).deriveFont((float) Math.max(1, p.getFontSize() * s));
				FontMetrics fm = g2.getFontMetrics(font);
				for (String line : wrap(p.getText(), fm, w)) {
					lines.add(new Object[] { line, fm, p });
					total += fm.getHeight();
				}
			}
			double top = text.getAnchor() == ClientTextbox.ANCHOR_MIDDLE ? y + (h - total) / 2
					: text.getAnchor() == ClientTextbox.ANCHOR_BOTTOM ? y + h - total : y;
			for (Object[] l : lines) {
				String line = (String) l[0];
				FontMetrics fm = (FontMetrics) l[1];
				ClientTextbox.Paragraph p = (ClientTextbox.Paragraph) l[2];
				double lx = x, lw = fm.stringWidth(line);
				if (p.getAlignment() == ClientTextbox.ALIGN_CENTER) {
					lx = x + (w - lw) / 2;
				} else if (p.getAlignment() == ClientTextbox.ALIGN_RIGHT) {
					lx = x + w - lw;
				}
				g2.setFont(fm.getFont());
				g2.setColor(p.getColor() == null ? Color.BLACK : p.getColor());
				g2.drawString(line, (float) lx, (float) (top + fm.getAscent()));
				top += fm.getHeight();
			}
		} finally {
			g2.dispose();
		}
	}

	/** Splits text into lines no wider than width, breaking at spaces (a long word stays whole). */
	private static List<String> wrap(String text, FontMetrics fm, double width) {
		List<String> lines = new ArrayList<>();
		for (String para : text.split("\n", -1)) {
			StringBuilder line = new StringBuilder();
			for (String word : para.split(" ", -1)) {
				String next = line.length() == 0 ? word : line + " " + word;
				if (line.length() > 0 && fm.stringWidth(next) > width) {
					lines.add(line.toString());
					line = new StringBuilder(word);
				} else {
					line = new StringBuilder(next);
				}
			}
			lines.add(line.toString());
		}
		return lines;
	}
}
