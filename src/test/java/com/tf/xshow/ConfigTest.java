/*
 * Checks that each Config property, read from a prefixed system property, parses and clamps as
 * expected, loading Config afresh in an isolated class loader for every case.
 */
package com.tf.xshow;

import static org.junit.Assert.assertEquals;

import java.net.URL;
import java.net.URLClassLoader;

import org.junit.Test;

public class ConfigTest {

	@Test
	public void propertiesParseAndClamp() throws Exception {
		Class.forName(Config.class.getName());
		URL classes = Config.class.getProtectionDomain().getCodeSource().getLocation();
		// Each case reads "suffix,value,field,expected", and an empty value leaves the property
		// unset to test the default; for example, resolution 5000 clamps to 1000 and 0 clamps to
		// 1.
		String[] cases = { "debug,,DEBUG,false", "debug,TRUE,DEBUG,true", "use.preloading,,USE_PRELOADING,true",
				"use.preloading,false,USE_PRELOADING,false", "experiment,true,EXPERIMENT,true",
				"experiment,yes,EXPERIMENT,false", "touch,,TOUCH,false", "touch,True,TOUCH,true",
				"antialias,,ANTIALIAS,true", "antialias,FALSE,ANTIALIAS,false", "antialias,no,ANTIALIAS,true",
				"resolution,,RESOLUTION,30", "resolution,60,RESOLUTION,60", "resolution,5000,RESOLUTION,1000",
				"resolution,0,RESOLUTION,1", "resolution,abc,RESOLUTION,30", "speed,,SPEED,1.0", "speed,2.5,SPEED,2.5",
				"speed,0.01,SPEED,0.1", "speed,20,SPEED,10.0", "speed,fast,SPEED,1.0" };
		for (String c : cases) {
			String[] s = c.split(",");
			String name = Config.PREFIX + s[0];
			if (!s[1].isEmpty()) {
				System.setProperty(name, s[1]);
			}
			// Config reads its properties once, when a class loader initialises it.
			try (URLClassLoader loader = new URLClassLoader(new URL[] { classes }, null)) {
				// The null parent loader forces a new Config class from the classes location
				// instead of the one already loaded.
				assertEquals(c, s[3], String.valueOf(Class.forName(Config.class.getName(), true, loader).getField(s[2]).get(null)));
			} finally {
				// Cleared in finally so that one case's property cannot leak into the next.
				System.clearProperty(name);
			}
		}
	}
}
