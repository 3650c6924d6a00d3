package com.tf.xshow;

/**
 * 슬라이드쇼의 구성을 담고 있는 스태틱 고정값이다. 컨피그레이션 값은 시스템 속성으로 지정할 수 있다.
 */
public class Config {
	
	/** 내부 속성의 접두어. */
	public static final String PREFIX = "tfo.xshow.";
	/** 디버깅 모드. */
	public static final boolean DEBUG = getBooleanProperty("debug", false);
	/** 프리로딩 사용 여부. */
	public static final boolean USE_PRELOADING = getBooleanProperty("use.preloading", true);
	/** 실험 모드. */
	public static final boolean EXPERIMENT = getBooleanProperty("experiment", false);
	/** 터치 모드. */
	public static final boolean TOUCH = getBooleanProperty("touch", false);
	/** 앤티에일리어싱 여부. */
	public static final boolean ANTIALIAS = getBooleanProperty("antialias", true);
	/** 해상도. */
	public static final int RESOLUTION = getIntProperty("resolution", 30, 1, 1000);
	/** 슬라이드쇼 속도. */
	public static final float SPEED = getFloatProperty("speed", 1.0f, 0.1f, 10.0f);

	/**
	 * 부울린 속성을 읽어들인다.
	 *
	 * @param key 프로퍼티 이름
	 * @param defaultValue 기본값
	 * @return 부울린 값
	 */
	private static boolean getBooleanProperty(String key, boolean defaultValue) {
		boolean result = defaultValue;
		String prop = getProperty(key);
		if (prop != null) {
			// Matching ignores case. Any value other than true or false, such as "yes", keeps the
			// default.
			prop = prop.toLowerCase();
			if ("true".equals(prop)) {
				result = true;
			} else if ("false".equals(prop)) {
				result = false;
			}
		}
		return result;
	}

	/**
	 * 정수 속성을 읽어들인다.
	 *
	 * @param key 프로퍼티 이름
	 * @param defaultValue 기본값
	 * @param min 최소값
	 * @param max 최대값
	 * @return 정수 값
	 */
	private static int getIntProperty(String key, int defaultValue, int min, int max) {
		int result = defaultValue;
		String prop = getProperty(key);
		if (prop != null) {
			try {
				// Out-of-range values are clamped, and unparseable ones keep the default. For
				// resolution, "5000" gives 1000, "0" gives 1 and "abc" gives 30.
				result = Math.max(min, Math.min(Integer.parseInt(prop), max));
			} catch (Exception e) {
			}
		}
		return result;
	}

	/**
	 * 실수 속성을 읽어들인다.
	 *
	 * @param key 프로퍼티 이름
	 * @param defaultValue 기본값
	 * @param min 최소값
	 * @param max 최대값
	 * @return 실수 값
	 */
	private static float getFloatProperty(String key, float defaultValue, float min, float max) {
		float result = defaultValue;
		String prop = getProperty(key);
		if (prop != null) {
			try {
				// The same clamping applies here: a speed of "0.01" gives 0.1 and "20" gives 10.0.
				result = Math.max(min, Math.min(Float.parseFloat(prop), max));
			} catch (Exception e) {
			}
		}
		return result;
	}

	/**
	 * 프로퍼티를 돌려준다. 실제 프로퍼티 이름에는 내부 접두어가 붙는다.
	 *
	 * @param key 프로퍼티 이름
	 * @return 프로퍼티 값
	 */
	private static String getProperty(String key) {
		// The key "speed" reads the system property "tfo.xshow.speed". Each constant is read once
		// when the class is initialised, so later property changes have no effect.
		return System.getProperty(PREFIX + key);
	}
}
