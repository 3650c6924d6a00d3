/*
 * Caches one end-scene Spacegraph per screen size in a static map that all shows in the JVM share;
 * the map is guarded by the synchronized getSpace. Each space paints a black fill with one line of
 * localized text near the top, centered horizontally.
 */
package com.tf.xshow;

import com.tf.chameleon.space.Spacegraph;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;

/**
 * 슬라이드가 아닌 장면의 공간을 크기별로 보관한다. 쇼의 끝 장면: 검은 바탕에 한 줄의 안내 문구.
 */
public final class SpaceRegistry {

	/** 크기별 끝 장면 공간. */
	private static final Map<Dimension, Spacegraph> spaces = new HashMap<Dimension, Spacegraph>();

	private SpaceRegistry() {
	}

	/**
	 * 주어진 크기의 끝 장면 공간을 돌려준다.
	 *
	 * @param size 크기
	 * @return 스페이스 그래프
	 */
	public static synchronized Spacegraph getSpace(Dimension size) {
		// Copied because Dimension is mutable: if the caller changes its own object afterwards,
		// the map key and the stored space's size stay as they were.
		Dimension key = new Dimension(size);
		Spacegraph space = spaces.get(key);
		if (space == null) {
			space = new EndSpace(key, endText());
			spaces.put(key, space);
		}
		return space;
	}

	/**
	 * 끝 장면의 문구.
	 */
	private static String endText() {
		try {
			// A missing bundle or key falls back to the built-in English text.
			return LocalizedStrings.getString("IDS_XSHOW_END_OF_SHOW");
		} catch (MissingResourceException e) {
			return "End of slide show, click to exit.";
		}
	}

	/**
	 * 검은 바탕의 위쪽 가운데에 문구 한 줄을 그리는 공간.
	 */
	private static final class EndSpace implements Spacegraph {

		private final Dimension size;
		private final String text;

		EndSpace(Dimension size, String text) {
			this.size = size;
			this.text = text;
		}

		public Dimension getSize() {
			return new Dimension(size);
		}

		public void paint(Graphics2D g) {
			g.setColor(Color.BLACK);
			g.fillRect(0, 0, size.width, size.height);
			// The font follows the space: 18 points on a 720-point wide slide.
			g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, Math.max(8, size.width / 40)));
			FontMetrics fm = g.getFontMetrics();
			g.setColor(Color.WHITE);
			g.drawString(text, (size.width - fm.stringWidth(text)) / 2, size.height / 10 + fm.getAscent());
		}

		@Override
		public String toString() {
			return "EndSpace[" + size.width + "x" + size.height + "]";
		}
	}
}
