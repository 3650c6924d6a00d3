// Stand-in for the showviewer slide model: one slide (id, shapes, background, transition, timing, hidden flag).
package com.tf.showviewer.doc;

import com.tf.drawing.ClientTextbox;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.FillFormat;
import com.tf.drawing.FilledShape;
import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLColor;
import com.tf.showviewer.doc.anim.ShowTimeNode;
import com.tf.showviewer.doc.drawingmodel.ShowClientTextbox;
import com.tf.showviewer.slideview.BaseSlideView;
import com.tf.showviewer.text.TextContent;
import com.tf.showviewer.text.TextLocationException;
import com.tf.showviewer.util.PlaceholderUtil;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * A slide. The filter fills it; com.tf.xshow's SlideNode copies it for the show, sharing the
 * core (document, timing), the transition, the layout and the slide list.
 */
public class Slide extends ShowSlide implements SlideModel {

	/** The default background: plain white. */
	private static FilledShape whiteBackground;

	protected SlideCore core;
	protected TransitionInfo transition;
	protected SlideList slideList;

	private int slideId;
	private SlideLayout layout;
	private SlideProperties properties = new SlideProperties();
	private boolean shown = true;
	private boolean overlayVisible = true;
	private ColorScheme scheme = new ColorScheme();
	private Object extension;
	private BaseSlideView slideView;

	public Slide() {
	}

	@Override
	public ShowDocument getDocument() {
		return core != null ? core.getDocument() : null;
	}

	public SlideCore getCore() {
		return core;
	}

	public void setCore(SlideCore core) {
		this.core = core;
	}

	public TransitionInfo getTransition() {
		return transition;
	}

	public void setTransition(TransitionInfo transition) {
		this.transition = transition;
	}

	/** True when the slide has a transition effect. */
	public boolean hasTransition() {
		return transition != null && transition.getEffect() != null;
	}

	/** The p:sldId id. */
	public int getSlideId() {
		return slideId;
	}

	public void setSlideId(int slideId) {
		this.slideId = slideId;
	}

	public SlideList getSlides() {
		return slideList;
	}

	public void setSlides(SlideList slides) {
		this.slideList = slides;
	}

	public SlideLayout getLayout() {
		return layout;
	}

	public void setLayout(SlideLayout layout) {
		this.layout = layout;
	}

	public SlideProperties getProperties() {
		return properties;
	}

	public void setProperties(SlideProperties properties) {
		this.properties = properties;
	}

	/** The holder of the slide's shapes; its owner is the slide. */
	public SlideShapeList getContainer() {
		return (SlideShapeList) shapeList;
	}

	/** False for a hidden slide (show="0"). */
	public boolean isShown() {
		return shown;
	}

	public void setShown(boolean shown) {
		this.shown = shown;
	}

	public ColorScheme getScheme() {
		return scheme;
	}

	public void setScheme(ColorScheme scheme) {
		this.scheme = scheme;
	}

	public Object getExtension() {
		return extension;
	}

	public void setExtension(Object extension) {
		this.extension = extension;
	}

	/** The slide's p:timing root (tmRoot), or null. */
	public ShowTimeNode getTiming() {
		return core != null ? core.getTiming() : null;
	}

	public void setTiming(ShowTimeNode timing) {
		core.setTiming(timing);
	}

	public BaseSlideView getSlideView() {
		return slideView;
	}

	public void setSlideView(BaseSlideView slideView) {
		this.slideView = slideView;
	}

	public FilledShape getBackgroundFill() {
		FilledShape fill = getBackground();
		if (fill == null && layout != null) {
			fill = layout.getBackgroundFill();
		}
		if (fill == null) {
			synchronized (Slide.class) {
				if (whiteBackground == null) {
					whiteBackground = new FilledShape();
					FillFormat white = new FillFormat();
					white.setColor(new DrawingMLColor(Color.WHITE));
					whiteBackground.setFillFormat(white);
				}
				fill = whiteBackground;
			}
		}
		return fill;
	}

	public boolean usesMasterBackground() {
		return getBackground() == null;
	}

	public Integer getMasterId() {
		SlideLayout owner = getBackground() == null && layout != null ? layout.getBackgroundOwner() : null;
		return owner != null ? owner.getLayoutId() : null;
	}

	public boolean isOverlayVisible() {
		return overlayVisible;
	}

	public void setOverlayVisible(boolean visible) {
		this.overlayVisible = visible;
	}

	/**
	 * The text of the slide's text placeholders: index 0 is the title (null when the slide has
	 * none), the others follow in shape order.
	 */
	public TextContent getTextContent(int index) {
		TextContent title = null;
		List<TextContent> others = new ArrayList<TextContent>();
		for (int i = 0; i < shapeList.getShapeCount(); i++) {
			DrawingShape shape = shapeList.getShape(i);
			ClientTextbox box = shape.getClientTextbox();
			if (box instanceof ShowClientTextbox && PlaceholderUtil.isPlaceholder(shape)) {
				TextContent text = ((ShowClientTextbox) box).getTextDocument();
				if (title == null && PlaceholderUtil.isTitleShape(shape)) {
					title = text;
				} else if (text != null) {
					others.add(text);
				}
			}
		}
		return index == 0 ? title : index > 0 && index <= others.size() ? others.get(index - 1) : null;
	}

	/** The title placeholder's text, or null. */
	public String getTitle() {
		TextContent t = getTextContent(0);
		try {
			return t != null ? t.getText(0, t.getLength()) : null;
		} catch (TextLocationException e) {
			return null;
		}
	}

	@Override
	public String toString() {
		return "Slide[" + slideId + (shown ? "" : ", hidden") + "]";
	}
}
