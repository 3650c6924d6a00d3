/*
 * Represents one slide during a show as a copy of a document slide. The constructor copies the
 * parent's id, slide list, layout, properties, scheme and other fields, moves the parent's shapes
 * onto this node and resets the timeline. The timeline, the transition adapter and the timeline
 * player are built lazily on first use, and only while timing is enabled. Advance conditions come
 * from the transition's click flag and advance time. Opacity is the only property exposed for
 * animation, and filter kind, filter mode and animation changes are sent to the registered
 * listeners. The step methods are synchronized on the node and drive the lazily built player.
 */
package com.tf.xshow.space;

import com.tf.chameleon.PropertyHolder;
import com.tf.chameleon.TimedItem;
import com.tf.chameleon.Transition;
import com.tf.chameleon.space.SpaceEvent;
import com.tf.chameleon.space.SpaceItem;
import com.tf.chameleon.space.SpaceListener;
import com.tf.chameleon.space.filter.FilterType;
import com.tf.chameleon.space.filter.FilterVariant;
import com.tf.chameleon.time.InputTimingType;
import com.tf.chameleon.time.TimeCondition;
import com.tf.chameleon.time.TimeConditions;
import com.tf.chameleon.time.TimeNode;
import com.tf.chameleon.time.TimeNodes;
import com.tf.chameleon.time.anim.AnimationSpec;
import com.tf.chameleon.time.anim.value.PropertyValue;
import com.tf.chameleon.time.anim.value.Values;
import com.tf.chameleon.util.TimeStamp;
import com.tf.common.debug.DebugCategory;
import com.tf.common.debug.DebugLog;
import com.tf.drawing.DrawingShape;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.doc.Slide;
import com.tf.showviewer.doc.SlideCore;
import com.tf.showviewer.doc.SlideList;
import com.tf.showviewer.doc.TransitionInfo;
import com.tf.showviewer.doc.anim.STTLTimeNodePresetClassType;
import com.tf.showviewer.doc.anim.STTLTimeNodeType;
import com.tf.xshow.SlideTransition;
import com.tf.xshow.time.SequenceTimeNode;
import com.tf.xshow.time.ShowTimeNodeAdapter;
import com.tf.xshow.time.TimelineBuilder;
import com.tf.xshow.time.TimelinePlayer;
import com.tf.xshow.time.TimelineUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SlideNode extends Slide
		implements TimedItem, SpaceItem {
	
	/**
	 * Used as the prefix of the key, so a slide with id 7 gets the key slide(7).
	 */
	public static final Object SLIDE_TAG = "slide";

	/** The parent slide. */
	private final Slide parent;
	/**
	 * When false, getAdvanceConditions adds no time-based conditions.
	 */
	private final boolean advanceOnTime;
	/**
	 * When false, there is no timeline or player, so getTimeTarget returns null and the step
	 * methods all return false.
	 */
	private final boolean timingEnabled;
	private SlideTransition adapter;
	private TimeNode timeline;
	private FilterType filterKind;
	private FilterVariant filterMode;
	private AnimationSpec animation;
	/**
	 * Starts at 1.0, the same value getDefaultProperty reports.
	 */
	private float opacity = 1.0f;
	private List listeners = new ArrayList(1);
	/**
	 * Passed to the timeline player as its property holder.
	 */
	private final TargetResolver propertyHolder = new TargetResolver(this, null);
	private TimelinePlayer player;

	/**
	 * The parent must not be null, since the copy step reads from it right away.
	 */
	public SlideNode(Slide parent, TransitionInfo transition, SlideCore slideCore, boolean advance, boolean timing) {
		this.parent = parent;
		core = slideCore;
		this.transition = transition;
		advanceOnTime = advance;
		timingEnabled = timing;
		initialize();
	}

	/**
	 * The order matters: the fields are copied first, the shapes are moved onto this slide next,
	 * and only then is the timeline built and reset through the player.
	 */
	private void initialize() {
		copyFromParent();
		attachParentNodes();
		resetTimeline();
	}
	
	private void copyFromParent() {
		Slide node = this;
		Slide parentNode = parent;

		node.setSlideId(parentNode.getSlideId());
		node.setSlides(parentNode.getSlides());
		node.setLayout(parentNode.getLayout());
		// Properties are copied and the scheme is duplicated, while the slide list, layout,
		// background and extension are shared with the parent.
		node.setProperties(parentNode.getProperties().copy());
		// The copied slide's container is owned by this node, not by the parent.
		node.getContainer().setOwner(node);
		node.setShown(parentNode.isShown());
		node.setBackground(parentNode.getBackground());
		node.setScheme(parentNode.getScheme().duplicate());
		node.setExtension(parentNode.getExtension());
	}

	private void attachParentNodes() {
		// Each of the parent's shapes is moved to this slide, so the shapes now report this node
		// as their slide.
		for (SlideShape childNode : SlideShapes.getShapes(parent)) {
			notifyListeners(childNode);
			childNode.setSlide(this);
		}

		attachTimeConditions();
	}
	
	private void attachTimeConditions() {
		// The method returns early when there is no timeline or no node passes the active-time
		// filter.
		TimeNode timeline = getTimeline();
		if (timeline == null) {
			return;
		}

		List filterNodes = TimeNodes.select(timeline, new ActiveTimeFilter(this));
		if (filterNodes.isEmpty()) {
			return;
		}

		AnimationFilter animFilter = new AnimationFilter(this);
		// One list is shared by every collector, so shapes gathered for all the nodes end up
		// together.
		List nodeShapes = new ArrayList(filterNodes.size());

		for (Iterator iterator = filterNodes.iterator(); iterator.hasNext();) {
			TimeNode timeNode = (TimeNode)iterator.next();
			// Any preset class other than entrance counts as an effect, including a null preset
			// class.
			boolean isEffect = ! STTLTimeNodePresetClassType.ENTRANCE
					.equals(((ShowTimeNodeAdapter)timeNode).getPresetClass());
			AnimationShapeCollector matchProcessor =
					new AnimationShapeCollector(this, nodeShapes, isEffect);
			TimeNodes.process(timeNode, animFilter, matchProcessor);
		}
	}
	
	/**
	 * Walks the time line and refresh internally cached conditions.
	 */
	public void refreshConditions() {
		attachTimeConditions();
	}

	/**
	 * Returns the parent.
	 * @return the parent
	 */
	public Slide getParent() {
		return parent;
	}
	
	public Transition getAdapter() {
		// Without a transition the result is null. Otherwise the adapter is built from the
		// transition's effect on the first call and the same one is returned afterwards.
		if (hasTransition()) {
			if (adapter == null) {
				adapter = new SlideTransition(transition.getEffect());
			}
			return adapter;
		}
		return null;
	}

	public TimeNode getTimeline() {
		// Built once on first use and kept afterwards.
		if (timingEnabled) {
			if (timeline == null) { // lazy
				timeline = TimelineBuilder.build(this);
			}
			return timeline;
		}
		return null;
	}

	public SpaceItem asSpaceItem() {
		return this;
	}

	public Object getTimeTarget() {
		if (timingEnabled) {
			TimeNode rootSequence = getTimeline();
			if (rootSequence != null) {
				// Returns the id of the first sequence node typed as the main sequence, or null
				// when there is none.
				Iterator iterator = TimeNodes.selectByType(rootSequence, SequenceTimeNode.class)
						.iterator();
				while (iterator.hasNext()) {
					SequenceTimeNode seqNode = (SequenceTimeNode)iterator.next();
					STTLTimeNodeType nodeType = seqNode.getNodeType();
					if (STTLTimeNodeType.MAIN_SEQUENCE
							.equals(nodeType)) {
						return seqNode.getId();
					}
				}
			}
		}
		return null;
	}

	public PropertyHolder getPropertyHolder() {
		return propertyHolder;
	}

	public List getAdvanceConditions() {
		List conds = new ArrayList(2);
		
		// advance on click
		boolean click = hasDefaultAdvance();
		if (click) {
			conds.add(TimeConditions.clickCondition(getKey(), TimeStamp.ZERO));
		}

		// advance on time
		if (advanceOnTime) {
			long advanceTime = getAdvanceDelay();
			// A negative delay means the transition sets no advance time; a delay of 0 is still
			// used.
			if (advanceTime >= 0) {
				TimeNode timeline = getTimeline();
				TimeStamp delay = TimeStamp.ofMillis(advanceTime);
				List stamps = TimelineUtil.getAdvanceStamps(timeline, delay);
				// When the timeline yields no stamps, the slide advances at the plain delay.
				if (stamps.isEmpty()) {
					conds.add(new TimeCondition(TimeStamp.ofMillis(advanceTime)));
				} else {
					for (int j = 0, listSize = stamps.size(); j < listSize; ++j) {
						TimeStamp stamp = (TimeStamp)stamps.get(j);
						if (stamp.isResolved()) {
							conds.add(new TimeCondition(stamp));
						} else {
							// An unresolved stamp turns into the end of the main sequence, or the
							// end of the whole timeline when there is no main sequence.
							TimeNode rootSequence = TimelineUtil.findMainSequence(timeline);
							if (rootSequence == null) {
								rootSequence = timeline;
							}
							conds.add(TimeConditions.endCondition(rootSequence.getId(), TimeStamp.ZERO));
						}
					}
				}
			}
		}
		
		DebugLog.log(DebugCategory.SHOW, "Advance Conditions: " + conds);
		return conds;
	}
	
	private boolean hasDefaultAdvance() {
		// Click advance is on without a transition, and also when the transition leaves the flag
		// null; only an explicit false turns it off.
		boolean advance = true;
		if (transition != null) {
			Boolean advanceOnClick = transition.getAdvanceOnClick();
			advance = advanceOnClick == null || advanceOnClick.booleanValue();
		}
		return advance;
	}

	/**
	 * Returns the advance time.
	 */
	private long getAdvanceDelay() {
		// -1 stands for no advance time; getAdvanceConditions tests for it with >= 0.
		long delay = -1;
		if (transition != null) {
			Long advanceTime = transition.getAdvanceTime();
			if (advanceTime != null) {
				delay = advanceTime.longValue();
			}
		}
		return delay;
	}

	public boolean isSupported() {
		return true;
	}

	public Object getKey() {
		return SLIDE_TAG + "(" + getSlideId() + ")";
	}

	/**
	 * Only the opacity's name is handled here; it returns the opacity. Other names and non-String
	 * keys return null.
	 */
	public PropertyValue getProperty(Object property) {
		if (property instanceof String) {
			FilterKind kind = FilterKind.forName((String)property);
			if (kind != null) {
				switch (kind) {
				case OPACITY:
					return Values.of(Float.valueOf(getOpacity()));
				}
			}
		}

		return null;
	}

	public void setProperty(Object property, PropertyValue value) {
		if (property instanceof String) {
			FilterKind kind = FilterKind.forName((String)property);
			if (kind != null) {
				switch (kind) {
				case OPACITY:
					// The value must hold a Float, or the cast fails.
					setOpacity(((Float)value.getValue()).floatValue());
					break;
				}
			}
		}
	}

	public PropertyValue getDefaultProperty(Object property) {
		if (property instanceof String) {
			FilterKind kind = FilterKind.forName((String)property);
			if (kind != null) {
				switch (kind) {
				case OPACITY:
					return Values.of(Float.valueOf(1.0f));
				}
			}
		}
		return null;
	}

	/**
	 * This node never resolves properties on behalf of another owner.
	 */
	public PropertyValue resolveProperty(Object owner, Object property) {
		return null;
	}

	public FilterType getFilterKind() {
		return filterKind;
	}

	public void setFilterKind(FilterType kind) {
		// The comparison allows null on either side, and listeners are told only when the value
		// really changes. Setting the same kind twice notifies them once.
		if (filterKind == null ? kind != null : !filterKind.equals(kind)) {
			filterKind = kind;
			notifyListeners(kind);
		}
	}

	public FilterVariant getFilterMode() {
		return filterMode;
	}

	public void setFilterMode(FilterVariant mode) {
		if (filterMode == null ? mode != null : !filterMode.equals(mode)) {
			filterMode = mode;
			notifyListeners(mode);
		}
	}

	public AnimationSpec getAnimation() {
		return animation;
	}

	public void setAnimation(AnimationSpec anim) {
		if (animation == null ? anim != null : !animation.equals(anim)) {
			animation = anim;
			notifyListeners(anim);
		}
	}

	public float getOpacity() {
		return opacity;
	}

	/**
	 * Unlike the filter and animation setters, this one does not notify listeners.
	 */
	public void setOpacity(float opacity) {
		this.opacity = opacity;
	}

	public boolean isLoaded() {
		return true;
	}

	public boolean acceptsEvent(InputTimingType eventType) {
		boolean accepts = false;
		if (eventType != null) {
			// The click, mouse, next, previous and begin event types are accepted; null is always
			// rejected.
			switch (eventType) {
			case CLICK:
			case DOUBLE_CLICK:
			case MOUSE_OVER:
			case MOUSE_OUT:
			case NEXT:
			case PREVIOUS:
			case BEGIN:
				accepts = true;
				break;
			}
		}
		return accepts;
	}

	public void onEventStart(InputTimingType eventType) {

	}

	public void onEventEnd(InputTimingType eventType) {

	}

	/**
	 * Only shapes that are themselves space items are returned, in shape-list order.
	 */
	public List getSpaceChildren() {
		List list = new ArrayList(shapeList.getShapeCount());
		for (int i = 0; i < shapeList.getShapeCount(); ++i) {
			DrawingShape shape = shapeList.getShape(i);
			if (shape instanceof SpaceItem) {
				list.add(shape);
			}
		}

		return list;
	}

	public void addListener(SpaceListener l) {
		// The same listener can be added twice and is then notified twice; remove drops one
		// occurrence.
		listeners.add(l);
	}

	public void removeListener(SpaceListener l) {
		listeners.remove(l);
	}
	
	public int getIndex() {
		SlideList slides = getSlides();
		// The slide list is searched for the parent, not for this node. The result is -1 when
		// there is no list.
		return slides == null ? -1 : slides.indexOf(parent);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + getKey() + "]";
	}
	
	private void notifyListeners(Object property) {
		SpaceEvent e = new SpaceEvent(this, null, null, property);
		// The loop walks the live list, so a listener must not add or remove listeners from inside
		// onChange.
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
			SpaceListener l = (SpaceListener)iterator.next();
			l.onChange(e);
		}
	}

	/**
	 * A slide with a timeline changes its look step by step, so its snapshot is not kept.
	 */
	public boolean isSnapshotDisposable() {
		return getTimeline() != null;
	}

	/**
	 * Puts the slide in its state before the first step: animated shapes as the document has
	 * them, entrance targets hidden, the steps that start by themselves run. Call it when the
	 * slide becomes the current scene.
	 */
	public synchronized void resetTimeline() {
		// Also called during construction, and that first call builds the player.
		TimelinePlayer p = getPlayer();
		if (p != null) {
			p.reset();
		}
	}

	/** Whether a click step of the main sequence is left. */
	public synchronized boolean hasNextStep() {
		TimelinePlayer p = getPlayer();
		// False when timing is disabled or no timeline could be built.
		return p != null && p.hasNextStep();
	}

	/**
	 * Runs the next click step of the main sequence.
	 * @return false when no step is left
	 */
	public synchronized boolean nextStep() {
		TimelinePlayer p = getPlayer();
		return p != null && p.nextStep();
	}

	/**
	 * Runs the next step of the interactive sequence that the input on the shape triggers.
	 * @param targetId the shape's id, the target of a timing event
	 * @param type the timing event's type
	 * @return false when the shape triggers nothing on that input
	 */
	public synchronized boolean triggerStep(Object targetId, InputTimingType type) {
		TimelinePlayer p = getPlayer();
		return p != null && p.triggerStep(targetId, type);
	}

	/**
	 * The player is built on first use over the timeline and the property holder. Every caller
	 * here is synchronized, so the lazy build runs under the node's lock.
	 */
	private TimelinePlayer getPlayer() {
		if (player == null) {
			TimeNode timeline = getTimeline();
			if (timeline != null) {
				player = new TimelinePlayer(timeline, getPropertyHolder());
			}
		}
		return player;
	}

	// Accessors for the document, layouts and masters, used by the helper classes of this package.
	static ShowDocument getDocument(SlideNode node) {
		// Both resolvers below return the same slide core.
		return node.core.getDocument();
	}

	static SlideCore getLayoutResolver(SlideNode node) {
		return node.core;
	}

	static SlideCore getMasterResolver(SlideNode node) {
		return node.core;
	}
}
