// Stand-in for the showviewer table styles: a table style (a:tblStyle) with the fills of its parts.
package com.tf.showviewer.doc.beltran.style.template;

import com.tf.drawing.IColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.PictureFillContext;
import com.tf.showviewer.doc.beltran.handler.TableStyleHandler;
import com.tf.showviewer.doc.beltran.style.context.TablePart;
import com.tf.showviewer.doc.beltran.style.context.TableStyleContext;

import java.util.EnumMap;
import java.util.Map;

public class DefaultTableStyle {
	private final Map<TablePart, TableStyleContext> parts = new EnumMap<>(TablePart.class);
	private String name;
	private Integer styleId;
	private IColor userColor;
	private PictureFillContext backgroundFill;

	public DefaultTableStyle() {
	}

	public DefaultTableStyle(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** Never null: a part the style does not format has an empty context (no fill colour). */
	public TableStyleContext getPartStyle(TablePart part) {
		TableStyleContext c = parts.get(part);
		return c != null ? c : new TableStyleContext();
	}

	public void setPartStyle(TablePart part, TableStyleContext context) {
		parts.put(part, context);
	}

	/** Id under which the style's background fill is found (ShowUtils.findTableStyleFill), or null. */
	public Integer getStyleId() {
		return styleId;
	}

	public IColor getUserColor() {
		return userColor;
	}

	public void setUserColor(IColor userColor) {
		this.userColor = userColor;
	}

	public PictureFillContext getBackgroundFill() {
		return backgroundFill;
	}

	/** Sets the table background (a:tblBg) fill and registers the style so the fill can be found. */
	public void setBackgroundFill(PictureFillContext fill) {
		this.backgroundFill = fill;
		if (styleId == null && fill != null) {
			styleId = TableStyleHandler.register(this);
		}
	}
}
