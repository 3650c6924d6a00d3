// Stand-in for the showviewer p:timing model: the cond evt attribute (SHAPE_* when the condition targets a shape).
package com.tf.showviewer.doc.anim;

public enum STTLTriggerEvent {
	ON_BEGIN("onBegin"),
	ON_END("onEnd"),
	BEGIN_SYNC("begin"),
	END_SYNC("end"),
	SHAPE_CLICK("onClick"),
	SHAPE_INK_CLICK("onInkClick"),
	SHAPE_VIDEO_MEDIA_BOOKMARK("onShapeMediaBookmark"),
	SHAPE_VIDEO_MEDIA_START("onShapeMediaStart"),
	VIDEO_MEDIA_BOOKMARK("onMediaBookmark"),
	VIDEO_MEDIA_START("onMediaStart"),
	VIDEO_MEDIA_END("onMediaEnd"),
	ON_DOUBLE_CLICK("onDblClick"),
	ON_MOUSE_OVER("onMouseOver"),
	ON_MOUSE_OUT("onMouseOut"),
	ON_NEXT("onNext"),
	ON_PREVIOUS("onPrev"),
	ON_STOP_AUDIO("onStopAudio");

	private final String xml;

	STTLTriggerEvent(String xml) {
		this.xml = xml;
	}

	/** The attribute value in the XML. */
	public String getXmlValue() {
		return xml;
	}

	/** The constant for an attribute value, or null. */
	public static STTLTriggerEvent forXml(String value) {
		for (STTLTriggerEvent v : values()) {
			if (v.xml.equals(value)) {
				return v;
			}
		}
		return null;
	}
}
