// Stand-in for the showviewer filter: reads a slide's p:transition and p:timing XML into the doc model.
package com.tf.showviewer.filter;

import com.tf.showviewer.doc.TransitionInfo;
import com.tf.showviewer.doc.anim.AnimPercentage;
import com.tf.showviewer.doc.anim.AnimTime;
import com.tf.showviewer.doc.anim.CTEmbeddedWAVAudioFile;
import com.tf.showviewer.doc.anim.CTSideDirectionTransition;
import com.tf.showviewer.doc.anim.CTSlideTransition;
import com.tf.showviewer.doc.anim.CTTLAnimateBehavior;
import com.tf.showviewer.doc.anim.CTTLAnimateEffectBehavior;
import com.tf.showviewer.doc.anim.CTTLAnimateMotionBehavior;
import com.tf.showviewer.doc.anim.CTTLAnimateRotationBehavior;
import com.tf.showviewer.doc.anim.CTTLAnimateScaleBehavior;
import com.tf.showviewer.doc.anim.CTTLBehavior;
import com.tf.showviewer.doc.anim.CTTLSetBehavior;
import com.tf.showviewer.doc.anim.CTTLShapeTargetElement;
import com.tf.showviewer.doc.anim.CTTLTimeAnimateValue;
import com.tf.showviewer.doc.anim.CTTLTimeCondition;
import com.tf.showviewer.doc.anim.CTTLTimeConditionList;
import com.tf.showviewer.doc.anim.CTTLTimeNodeSequence;
import com.tf.showviewer.doc.anim.CTTLTimeTargetElement;
import com.tf.showviewer.doc.anim.CTTLTriggerTimeNodeID;
import com.tf.showviewer.doc.anim.CTTransitionEffect;
import com.tf.showviewer.doc.anim.STTLNextActionType;
import com.tf.showviewer.doc.anim.STTLPreviousActionType;
import com.tf.showviewer.doc.anim.STTLTimeNodeFillType;
import com.tf.showviewer.doc.anim.STTLTimeNodePresetClassType;
import com.tf.showviewer.doc.anim.STTLTimeNodeRestartType;
import com.tf.showviewer.doc.anim.STTLTimeNodeType;
import com.tf.showviewer.doc.anim.STTLTriggerEvent;
import com.tf.showviewer.doc.anim.STTransitionSpeed;
import com.tf.showviewer.doc.anim.ShowTimeContainerNode;
import com.tf.showviewer.doc.anim.ShowTimeNode;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

import java.awt.geom.Point2D;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiFunction;

import static com.tf.showviewer.filter.Dom.attr;
import static com.tf.showviewer.filter.Dom.child;
import static com.tf.showviewer.filter.Dom.children;

/**
 * Reads p:transition and p:timing of a p:sld element. Sound references (r:embed) are handed to
 * a resolver that registers the sound and returns its key in the document's sound map.
 */
final class TimingReader {

	/** Effects whose dir is a side (l, r, u, d). */
	private static final List<String> SIDE_EFFECTS = Arrays.asList("push", "wipe");
	/** Effects whose dir defaults to "l". */
	private static final List<String> LEFT_DEFAULT = Arrays.asList("push", "wipe", "cover", "pull");

	private final BiFunction<String, String, String> soundResolver;

	TimingReader(BiFunction<String, String, String> soundResolver) {
		this.soundResolver = soundResolver;
	}

	/** The slide's transition, or null when it has no p:transition. */
	TransitionInfo readTransition(Element sld) {
		Element tr = child(sld, "transition");
		Element fallback = null;
		if (tr == null) {
			// PowerPoint 2010+ wraps newer transitions: prefer the p14 choice, keep the fallback
			for (Element ac : children(sld, "AlternateContent")) {
				Element choice = child(ac, "Choice");
				Element fb = child(ac, "Fallback");
				if (child(choice, "transition") != null || child(fb, "transition") != null) {
					tr = child(choice, "transition");
					fallback = child(fb, "transition");
					if (tr == null) {
						tr = fallback;
					}
					break;
				}
			}
		}
		if (tr == null) {
			return null;
		}
		TransitionInfo info = new TransitionInfo();
		info.setAdvanceOnClick(Dom.bool(attr(tr, "advClick")));
		info.setAdvanceTime(Dom.toLong(attr(tr, "advTm")));
		Element effect = effectOf(tr);
		if (effect != null && Dom.P14_NS.equals(effect.getNamespaceURI()) && effectOf(fallback) != null) {
			effect = effectOf(fallback);
		}
		if (effect != null) {
			CTSlideTransition slideTransition = new CTSlideTransition("transition");
			slideTransition.setSpeed(STTransitionSpeed.forXml(attr(tr, "spd")));
			Long dur = Dom.toLong(attr(tr, Dom.P14_NS, "dur"));
			slideTransition.setDuration(dur != null ? dur : Dom.toLong(attr(tr, "dur")));
			String name = Dom.name(effect);
			CTTransitionEffect e = SIDE_EFFECTS.contains(name) ? new CTSideDirectionTransition(name)
					: new CTTransitionEffect(name);
			NamedNodeMap attrs = effect.getAttributes();
			for (int i = 0; i < attrs.getLength(); i++) {
				Attr a = (Attr) attrs.item(i);
				e.getAttributes().put(Dom.name(a), a.getValue());
			}
			String dir = attr(effect, "dir");
			e.setDirection(dir == null && LEFT_DEFAULT.contains(name) ? "l" : dir);
			slideTransition.setTransition(e);
			info.setEffect(slideTransition);
		}
		return info;
	}

	private static Element effectOf(Element tr) {
		for (Element e : children(tr)) {
			String n = Dom.name(e);
			if (!n.equals("sndAc") && !n.equals("extLst")) {
				return e;
			}
		}
		return null;
	}

	/** The root time node (tmRoot) of the slide's p:timing, or null. */
	ShowTimeNode readTiming(Element sld) {
		Element tnLst = Dom.path(sld, "timing", "tnLst");
		List<Element> roots = children(tnLst);
		return roots.isEmpty() ? null : readNode(roots.get(0));
	}

	private ShowTimeNode readNode(Element e) {
		String name = Dom.name(e);
		ShowTimeNode node;
		Element cTn;
		switch (name) {
		case "par":
		case "excl":
			node = new ShowTimeContainerNode(name);
			cTn = child(e, "cTn");
			break;
		case "seq":
			CTTLTimeNodeSequence seq = new CTTLTimeNodeSequence();
			seq.setNextAction(STTLNextActionType.forXml(attr(e, "nextAc")));
			seq.setPreviousAction(STTLPreviousActionType.forXml(attr(e, "prevAc")));
			seq.setNextConditions(readConditions(child(e, "nextCondLst")));
			seq.setPreviousConditions(readConditions(child(e, "prevCondLst")));
			node = seq;
			cTn = child(e, "cTn");
			break;
		case "audio":
		case "video":
			node = readBehavior(new CTTLBehavior(name), child(e, "cMediaNode"));
			cTn = null;
			break;
		default:
			CTTLBehavior b = createBehavior(e, name);
			if (b == null) {
				return null;
			}
			node = readBehavior(b, child(e, "cBhvr"));
			cTn = null;
		}
		if (cTn != null) {
			readCommon(cTn, node);
			for (Element c : children(child(cTn, "childTnLst"))) {
				ShowTimeNode childNode = readNode(c);
				if (childNode != null) {
					((ShowTimeContainerNode) node).addChildNode(childNode);
				}
			}
		}
		return node;
	}

	private CTTLBehavior createBehavior(Element e, String name) {
		switch (name) {
		case "set":
			CTTLSetBehavior set = new CTTLSetBehavior();
			set.setTo(variant(child(e, "to")));
			return set;
		case "anim":
			CTTLAnimateBehavior anim = new CTTLAnimateBehavior();
			anim.setBy(attr(e, "by"));
			anim.setTo(attr(e, "to"));
			for (Element tav : children(child(e, "tavLst"), "tav")) {
				anim.getValues().add(new CTTLTimeAnimateValue(AnimPercentage.parse(attr(tav, "tm")),
						variant(child(tav, "val")), attr(tav, "fmla")));
			}
			return anim;
		case "animEffect":
			CTTLAnimateEffectBehavior effect = new CTTLAnimateEffectBehavior();
			effect.setTransition(attr(e, "transition"));
			effect.setFilter(attr(e, "filter"));
			return effect;
		case "animMotion":
			CTTLAnimateMotionBehavior motion = new CTTLAnimateMotionBehavior();
			motion.setPath(attr(e, "path"));
			motion.setBy(point(child(e, "by")));
			motion.setTo(point(child(e, "to")));
			return motion;
		case "animScale":
			CTTLAnimateScaleBehavior scale = new CTTLAnimateScaleBehavior();
			scale.setBy(point(child(e, "by")));
			scale.setTo(point(child(e, "to")));
			return scale;
		case "animRot":
			CTTLAnimateRotationBehavior rot = new CTTLAnimateRotationBehavior();
			rot.setBy(angle(attr(e, "by")));
			rot.setTo(angle(attr(e, "to")));
			return rot;
		case "animClr":
		case "cmd":
			return new CTTLBehavior(name);
		default:
			return null;
		}
	}

	/** Reads p:cBhvr (or p:cMediaNode): its p:cTn, target and attribute names. */
	private CTTLBehavior readBehavior(CTTLBehavior b, Element common) {
		Element cTn = child(common, "cTn");
		if (cTn != null) {
			readCommon(cTn, b);
		}
		b.getBehavior().setTarget(readTarget(child(common, "tgtEl")));
		for (Element a : children(child(common, "attrNameLst"), "attrName")) {
			b.getBehavior().getAttributeNames().add(Dom.text(a).trim());
		}
		return b;
	}

	/** Reads the attributes and condition lists of a p:cTn. */
	private void readCommon(Element cTn, ShowTimeNode n) {
		n.setId(Dom.toLong(attr(cTn, "id")));
		n.setPresetId(attr(cTn, "presetID"));
		n.setPresetSubtype(Dom.toInt(attr(cTn, "presetSubtype")));
		n.setPresetClass(STTLTimeNodePresetClassType.forXml(attr(cTn, "presetClass")));
		n.setNodeType(STTLTimeNodeType.forXml(attr(cTn, "nodeType")));
		n.setFill(STTLTimeNodeFillType.forXml(attr(cTn, "fill")));
		n.setRestart(STTLTimeNodeRestartType.forXml(attr(cTn, "restart")));
		n.setDuration(AnimTime.parse(attr(cTn, "dur")));
		n.setSpeed(AnimPercentage.parse(attr(cTn, "spd")));
		n.setAcceleration(AnimPercentage.parse(attr(cTn, "accel")));
		n.setDeceleration(AnimPercentage.parse(attr(cTn, "decel")));
		n.setAutoReverse(Dom.bool(attr(cTn, "autoRev")));
		n.setStartConditions(readConditions(child(cTn, "stCondLst")));
		n.setEndConditions(readConditions(child(cTn, "endCondLst")));
	}

	private CTTLTimeConditionList readConditions(Element list) {
		if (list == null) {
			return null;
		}
		CTTLTimeConditionList conditions = new CTTLTimeConditionList();
		for (Element c : children(list, "cond")) {
			CTTLTimeCondition cond = new CTTLTimeCondition();
			cond.setDelay(AnimTime.parse(attr(c, "delay")));
			Long tn = Dom.toLong(attr(child(c, "tn"), "val"));
			if (tn != null) {
				cond.setTimeNodeId(new CTTLTriggerTimeNodeID(tn));
			}
			cond.setTarget(readTarget(child(c, "tgtEl")));
			Element rtn = child(c, "rtn");
			cond.setRuntimeNode(rtn != null ? attr(rtn, "val") : null);
			String evt = attr(c, "evt");
			if (evt != null) {
				STTLTriggerEvent event = STTLTriggerEvent.forXml(evt);
				if (event == null) {
					continue;
				}
				boolean byNode = event == STTLTriggerEvent.ON_BEGIN || event == STTLTriggerEvent.ON_END
						|| event == STTLTriggerEvent.BEGIN_SYNC || event == STTLTriggerEvent.END_SYNC;
				if (byNode && tn == null) {
					continue;
				}
				if (cond.getTarget() == null) {
					cond.setTarget(new CTTLTimeTargetElement());
				}
				cond.setEvent(event);
			}
			conditions.add(cond);
		}
		return conditions;
	}

	private CTTLTimeTargetElement readTarget(Element tgtEl) {
		if (tgtEl == null) {
			return null;
		}
		CTTLTimeTargetElement target = new CTTLTimeTargetElement();
		Element sp = child(tgtEl, "spTgt");
		if (sp == null) {
			sp = child(tgtEl, "inkTgt");
		}
		Element snd = child(tgtEl, "sndTgt");
		if (sp != null) {
			target.setShapeTarget(new CTTLShapeTargetElement(Dom.toLong(attr(sp, "spid"))));
		} else if (snd != null) {
			String rId = attr(snd, Dom.R_NS, "embed");
			String key = rId != null ? soundResolver.apply(rId, attr(snd, "name")) : null;
			target.setSoundTarget(new CTEmbeddedWAVAudioFile(key, attr(snd, "name")));
		} else if (child(tgtEl, "sldTgt") != null) {
			target.setSlideTarget(Boolean.TRUE);
		}
		return target;
	}

	/** A p:to / p:val variant as text; colours as RRGGBB or the scheme colour name. */
	private static String variant(Element v) {
		for (Element e : children(v)) {
			if (Dom.name(e).equals("clrVal")) {
				Element c = children(e).isEmpty() ? null : children(e).get(0);
				return c != null ? attr(c, "val") : null;
			}
			return attr(e, "val");
		}
		return null;
	}

	/** An angle in 60000ths of a degree as degrees. */
	private static Double angle(String s) {
		Long l = Dom.toLong(s);
		return l != null ? l / 60000.0 : null;
	}

	/** A point of percentages (100000 = 100%) as fractions. */
	private static Point2D point(Element e) {
		if (e == null) {
			return null;
		}
		AnimPercentage x = AnimPercentage.parse(attr(e, "x"));
		AnimPercentage y = AnimPercentage.parse(attr(e, "y"));
		return new Point2D.Double(x != null ? x.getFraction() : 0, y != null ? y.getFraction() : 0);
	}
}
